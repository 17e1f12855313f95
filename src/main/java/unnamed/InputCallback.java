/*
 * Receives the confirmed text of an input dialog; it has a single method, so a lambda can stand in
 * for it.
 */
package unnamed;

/**
 * Gets the text typed into an InputDialog when it is confirmed.
 */
public interface InputCallback {
    void onInput(String text);
}
