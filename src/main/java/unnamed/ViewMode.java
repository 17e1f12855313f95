/*
 * Holds two process-wide mode flags as volatile statics, so a change made on one thread is seen by
 * readers on any other.
 */
package unnamed;

/**
 * Whether the reader is showing the document or editing it.
 */
public final class ViewMode {
    public enum Mode {
        VIEW, EDIT
    }

    public static volatile Mode current = Mode.VIEW;

    /** Whether a dialog fragment is up over the screen. */
    public enum DisplayMode {
        VIEW, DIALOG_FRAGMENT
    }

    public static volatile DisplayMode displayMode = DisplayMode.VIEW;

    private ViewMode() {
    }
}
