package unnamed;

/**
 * Whether the reader is showing the document or editing it.
 */
public final class ViewMode {
    public enum Mode {
        VIEW, EDIT
    }

    public static volatile Mode current = Mode.VIEW;

    private ViewMode() {
    }
}
