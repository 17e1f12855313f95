/*
 * Turns raw touch events into scroll, fling and scale callbacks on a GestureListener. onTouchEvent
 * hands each event first to a ScaleGestureDetector, whose listener reports the scale factor and
 * focus movement, and then to handleTouch. handleTouch tracks one active pointer, a
 * VelocityTracker and a dragging flag across the DOWN, MOVE, POINTER_UP, UP and CANCEL stream. A
 * drag starts only once movement reaches the touch slop, and a fling is reported on UP only if a
 * drag was in progress and the velocity reaches the system minimum. The state is per gesture, so
 * the events of one touch stream must reach one instance in order.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detects drag, fling and pinch gestures and reports them to a {@link GestureListener}.
 */
class GestureHandler {

    private final float minFlingVelocity;
    private final float touchSlop;
    private final ScaleGestureDetector scaleDetector;

    private GestureListener listener;
    private float lastX;
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is down; the index is recomputed at the end of every handleTouch, so the
     * next event reads the active pointer's coordinates.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;
    /**
     * Cleared on each DOWN and set once the distance from the last position reaches touchSlop; it
     * stays true until the next DOWN, including after UP.
     */
    private boolean dragging;

    /**
     * @param context used for the view configuration and the scale detector
     * @param listener receives the detected gestures
     */
    GestureHandler(final Context context, final GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            // Focus of the previous callback, kept so that each onScale can report how far the
            // focus moved; onScaleBegin resets it, so the first delta is measured from where the
            // pinch began.
            private float lastFocusX;
            private float lastFocusY = 0;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();
                // Returning false tells ScaleGestureDetector that the event was not handled, so it
                // keeps accumulating instead of treating the bad factor as applied.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                if (scaleFactor >= 0) {
                    // The last two arguments are the focus movement since the previous callback;
                    // for example a focus moving from (100,200) to (110,195) gives 10 and -5.
                    GestureHandler.this.listener.onScale(scaleFactor,
                        detector.getFocusX(), detector.getFocusY(),
                        detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * If the stored index is invalid for this event, for example -1 from findPointerIndex, the
     * exception is caught and the first pointer's coordinate is used instead.
     */
    private float getPointerX(MotionEvent event) {
        float pointerX;
        try {
            pointerX = event.getX(activePointerIndex);
        } catch (Exception e) {
            pointerX = event.getX();
        }
        return pointerX;
    }

    private float getPointerY(MotionEvent event) {
        float pointerY;
        try {
            pointerY = event.getY(activePointerIndex);
        } catch (Exception e) {
            pointerY = event.getY();
        }
        return pointerY;
    }

    private boolean handleTouch(final MotionEvent event) {
        // Masking removes the pointer-index bits, so POINTER_UP is matched whichever pointer
        // lifted.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // A fresh tracker for each gesture; it is recycled and set to null on UP or
                // CANCEL.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getPointerX(event);
                lastY = getPointerY(event);
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = getPointerX(event);
                final float y = getPointerY(event);

                // lastX and lastY are not updated before dragging starts, so the slop test
                // measures total distance from the down point rather than per-event movement.
                float dx = x - lastX, dy = y - lastY;
                if (!dragging) {
                    // Straight-line distance: with a slop of 8, a move of (6,6) gives about 8.49
                    // and starts the drag.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }

                if (dragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Velocity samples are added only after dragging starts, so pre-slop jitter
                    // does not affect the fling speed.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to pointer 0, or to pointer 1
                    // if 0 lifted, and lastX and lastY jump to it so the next MOVE gives no sudden
                    // delta.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = -1;

                if (dragging && velocityTracker != null) {
                    lastX = getPointerX(event);
                    lastY = getPointerY(event);

                    velocityTracker.addMovement(event);
                    // 1000 makes the velocities pixels per second, the same unit as
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity(),
                        vY = velocityTracker.getYVelocity();

                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // The listener receives the negated velocities, so a finger moving right
                        // at 2000 px/s is reported as -2000.
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // The id is turned into an index valid for this event; once no pointer is active, id 0 is
        // looked up instead.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees every event before handleTouch, so isScaling already reflects this
     * event; an IllegalArgumentException from either step is absorbed and the event still counts
     * as consumed.
     */
    public boolean onTouchEvent(final MotionEvent event) {
        boolean ret;
        try {
            scaleDetector.onTouchEvent(event);

            ret = handleTouch(event);
        } catch (IllegalArgumentException e) {
            ret = true;
        }
        return ret;
    }
}
