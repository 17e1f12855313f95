package unnamed;

/**
 * Receives the drag, fling and pinch gestures that GestureHandler detects.
 */
interface GestureListener {
    /**
     * A pinch step: the scale factor of this step, the focus point, and how far the focus moved
     * since the last step.
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

    /**
     * A drag step, in pixels since the last reported step.
     */
    void onScroll(float dx, float dy);

    /**
     * A fling at the end of a drag: where the finger lifted and the velocity, in pixels per
     * second, already negated by GestureHandler.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
