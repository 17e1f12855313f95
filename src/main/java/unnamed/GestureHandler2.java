/*
 * Routes touches on a PDFView through an Android GestureDetector first and, when the detector does
 * not consume an event, through handleTouch for text selection. A press resets the selection
 * flags, each move passes the touch point to the shared StrikeoutTool, and lifting asks the same
 * tool to highlight the selection. A single tap up is forwarded to the shared
 * AnnotationUndoManager, while every gesture callback returns false or does nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

public class GestureHandler2 implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{

    private static final String TAG = "b33";
    private boolean scrolling = false;
    private boolean scrollEnabled = true;
    private PDFView pdfView;
    private GestureDetector gestureDetector;

    public GestureHandler2 (PDFView pdfView) {
        this.pdfView = pdfView;
        // The detector reports back to this object, so its callbacks below decide what
        // onTouchEvent returns.
        gestureDetector = new GestureDetector(pdfView.getContext() , this);
    }

    public boolean onTouch (View view, MotionEvent moveEvent){
        boolean onTouchEvent = gestureDetector.onTouchEvent(moveEvent);

        // Because the listener callbacks return false, onTouchEvent normally reports false here
        // and the event falls through to handleTouch.
        return !onTouchEvent ? handleTouch(view, moveEvent) : onTouchEvent;
    }

    public boolean handleTouch (View v, MotionEvent event){
        float x = event.getX();
        float y = event.getY();

        int action = event.getActionMasked();

        switch (action){
            case MotionEvent.ACTION_DOWN:{
                Logger2.debug(TAG, "ACTION_DOWN");
                // Each new gesture starts with selection re-enabled and the scroll flag cleared;
                // the down event itself is not claimed.
                scrolling = false;
                scrollEnabled = true;
                return false;
            }
            case MotionEvent.ACTION_MOVE:{
                Logger2.debug(TAG, "ACTION_MOVE");
                // While both flags allow it, each move event sends the current coordinates to
                // selectTextAt.
                if (!scrolling && scrollEnabled) {
                    StrikeoutTool.getInstance().selectTextAt(pdfView, x, y);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                // No break follows, but this is the last case, so control simply leaves the
                // switch.
                StrikeoutTool.getInstance().highlightSelection(pdfView);
                Logger2.debug(TAG, "ACTION_UP");
            }
        }

        // Moves, ups and any other action return !scrolling, which is true unless scrolling has
        // been set.
        return !scrolling;
    }

    @Override
    public boolean onDoubleTap (MotionEvent arg0){
        return false;
    }

    @Override
    public boolean onDoubleTapEvent (MotionEvent arg0){
        return false;
    }

    @Override
    public boolean onDown (MotionEvent arg0){
        return false;
    }

    @Override
    public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
        return false;
    }

    @Override
    public void onLongPress (MotionEvent arg0){

    }

    @Override
    public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
        return false;
    }

    @Override
    public void onShowPress (MotionEvent arg0){

    }

    @Override
    public boolean onSingleTapConfirmed (MotionEvent arg0){
        return false;
    }

    @Override
    public boolean onSingleTapUp (MotionEvent e){
        // The tap point goes to the undo manager; returning false still leaves the event for
        // handleTouch.
        AnnotationUndoManager.getInstance().onTapAction(pdfView, e.getX(), e.getY());
        return false;
    }
}
