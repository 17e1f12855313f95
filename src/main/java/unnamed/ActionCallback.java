/*
 * Single-method callback that receives the text produced by an action.
 */
package unnamed;

/**
 * Gets the text read for an action (e.g. all text of the page).
 */
public interface ActionCallback {
    void onResult(String text);
}
