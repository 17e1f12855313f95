/*
 * There is one shared instance, made on the first getInstance call through the holder class, which
 * the JVM initialises only once.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Where the two handles of the text selection are on screen, so a touch can grab one, and where
 * the finger last was (pressed while it is down).
 */
public class StateManager {
    public boolean pressed;
    public int x;
    public int y;
    private final RectF startHandleRect = new RectF();
    private final RectF endHandleRect = new RectF();

    private static class InstanceHolder {
        private static final StateManager INSTANCE = new StateManager();
    }

    public static StateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private StateManager() {
    }

    /**
     * Returns the live rectangle, not a copy. Callers set its bounds in place, and reset() empties
     * that same object.
     */
    public RectF getStartHandleRect() {
        return startHandleRect;
    }

    public RectF getEndHandleRect() {
        return endHandleRect;
    }

    /**
     * No selection: no handles.
     */
    public void reset() {
        // Only the handle rectangles are cleared; pressed, x and y keep their last values.
        startHandleRect.setEmpty();
        endHandleRect.setEmpty();
    }
}
