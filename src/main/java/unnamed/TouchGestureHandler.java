/*
 * Turns raw touch events on a view into pinch-scale, double-tap and confirmed single-tap callbacks
 * on an optional ZoomListener. onTouch hands each event to the ScaleGestureDetector first and
 * passes it to the GestureDetector only while no pinch is in progress, so taps are not reported
 * mid-pinch. Long presses and flings are consumed without any callback.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TouchGestureHandler implements View.OnTouchListener {


    public interface ZoomListener {
        void onDoubleTap2(float x, float y);

        void onScale2(float p);

        void onSingleTapConfirmed2(float x, float y);
    }

    /**
     * May stay null; gestures are still detected but dropped until setListener supplies one.
     */
    private ZoomListener listener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The factor is relative to the previous event, so fingers spreading from 100 px to
            // 110 px apart report about 1.1.
            float factor = scaleGestureDetector.getScaleFactor();
            if (listener!=null)
                listener.onScale2(factor);
            // Returning true lets the detector measure the next step from this span.
            return true;
        }
    };

    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            if (listener!=null)
                listener.onDoubleTap2(e.getX(), e.getY());

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener!=null)
                listener.onSingleTapConfirmed2(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };


    /**
     * The listener fields are initialized before this body runs, so both detectors receive
     * non-null listeners.
     */
    public TouchGestureHandler(final Context context) {
        this.gestureDetector = new GestureDetector(context, gestureListener);
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the view receiving the rest of the gesture after
        // ACTION_DOWN; returning false would cut off the moves and taps that follow.
        return true;
    }


}
