/*
 * Receives separate callbacks for undo and redo availability, each carrying the new state.
 */
package unnamed;

/**
 * Told when undo or redo becomes possible or not.
 */
public interface UndoRedoListener {
    void onUndoStateChanged(boolean enabled);

    void onRedoStateChanged(boolean enabled);
}
