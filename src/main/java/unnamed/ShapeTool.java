/*
 * A lazily created singleton: the holder class loads on the first getInstance call, and the
 * private constructor allows no other instance.
 */
package unnamed;

/**
 * The selected shape annotation (its annotation list and handle) and whether its edit overlay is
 * shown.
 */
public class ShapeTool {
    private long annotationHandle;
    private long annotationListHandle;
    private boolean overlayShown;

    private static class InstanceHolder {
        private static final ShapeTool INSTANCE = new ShapeTool();
    }

    public static ShapeTool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ShapeTool() {
    }

    /**
     * No shape selected.
     */
    public void reset() {
        // Both handles go to 0 before the overlay is hidden.
        annotationHandle = 0;
        annotationListHandle = 0;
        hideOverlay();
    }

    public void hideOverlay() {
        overlayShown = false;
    }
}
