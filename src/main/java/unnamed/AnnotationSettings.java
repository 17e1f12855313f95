/*
 * A single instance, created lazily by the holder class on the first getInstance call, carries the
 * eraser's size and mode from the eraser panel's setters to AnnotationHandler's erase, which reads
 * both on every event.
 */
package unnamed;

/**
 * The eraser: its size (points) and mode (0 removes the strokes it touches, 1 erases the points
 * under it), which the eraser panel sets, and the gesture under way. AnnotationUndoManager.eraseTouch
 * does the erasing step by step.
 */
public class AnnotationSettings {
    /**
     * Where an eraser gesture is: finger down, moving, up.
     */
    public enum EraseStep {
        START, MOVE, END
    }

    /**
     * The start values come from PrefKeys constants; the setters change them only in memory.
     */
    private float eraserSize = PrefKeys.eraserSizeKey;
    private int eraserMode = PrefKeys.eraserModeKey;
    private EraseStep step;
    private boolean overlayShown;

    private static class InstanceHolder {
        private static final AnnotationSettings INSTANCE = new AnnotationSettings();
    }

    public static AnnotationSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AnnotationSettings() {
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public int getEraserMode() {
        return eraserMode;
    }

    public void setEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setEraserMode(int eraserMode) {
        this.eraserMode = eraserMode;
    }

    /**
     * Ends the gesture under way.
     */
    public void reset() {
        // Clears the step and the overlay flag together, so a reset also hides the circle.
        step = null;
        hideOverlay();
    }

    /**
     * Hides the eraser circle.
     */
    public void hideOverlay() {
        overlayShown = false;
    }
}
