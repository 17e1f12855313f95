/*
 * One callback with no arguments; the outcome itself is not passed.
 */
package unnamed;

/**
 * Told when a save of the open document has ended, whether it succeeded or not.
 */
public interface SaveCallback {
    void onFinish();
}
