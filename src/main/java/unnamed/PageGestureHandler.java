/*
 * Receives callbacks from a GestureDetector and turns them into PDFView actions. onDown stops any
 * running fling so a new touch catches the pages. Scrolls move the view directly and update the
 * current page. Flings pass the view's scroll bounds to LayoutController's fling animation. Taps
 * and long presses are forwarded to the view's event listeners, and double taps step through the
 * zoom levels.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rendalix.pdf.view.PDFView;

/**
 * Taps, drags, flings and double taps on the pages of a PDFView: a drag scrolls, a fling scrolls
 * on with the finger's speed, a double tap zooms in (to the middle, then the largest zoom) and
 * back out, a tap goes to the view's tap listener.
 */
public class PageGestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final PDFView pdfView;
    private final LayoutController layoutController;
    private final PdfTouchListener touchListener;

    public PageGestureHandler(PDFView pdfView, LayoutController layoutController, PdfTouchListener touchListener) {
        this.pdfView = pdfView;
        this.layoutController = layoutController;
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layoutController.stopFling();
        // Returning true from onDown is what lets GestureDetector go on to deliver scroll, fling
        // and tap callbacks for this gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Single taps are handled in onSingleTapConfirmed instead, which fires only once a double
        // tap has been ruled out.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return pdfView.eventListeners.onTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // When swiping is off or scrolling is locked, the drag is left unconsumed.
        if (!pdfView.isSwipeEnabled() || pdfView.isScrollLocked()) {
            return false;
        }
        // Tells touchListener that this gesture has scrolled.
        touchListener.setPendingRelease(true);
        // Zoomed pages or a vertical strip pan on both axes. An unzoomed horizontal strip only
        // moves sideways, so it cannot drift vertically. The distances are old minus new
        // positions, hence the negation.
        if (pdfView.isZoomed() || pdfView.isSwipeVertical()) {
            pdfView.scrollBy(-distanceX, -distanceY);
        } else {
            pdfView.scrollBy(-distanceX, 0);
        }
        // the page in the middle of the view becomes the current one, and pages coming into view load
        pdfView.updateCurrentPage();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        pdfView.eventListeners.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!pdfView.isSwipeEnabled() || pdfView.pdfDocument == null) {
            return false;
        }
        PdfDocument document = pdfView.pdfDocument;
        float zoom = pdfView.getZoom();
        int minX;
        int minY;
        if (pdfView.isSwipeVertical()) {
            // Offsets are 0 or negative, and the lowest one shows the far end of the content. For
            // example, content 3000 px long in a 1000 px view gives a minimum of -2000.
            minX = -(int) (pdfView.scaleByZoom(document.getMaxPageWidth()) - pdfView.getWidth());
            minY = -(int) (document.getContentLength(zoom) - pdfView.getHeight());
        } else {
            minX = -(int) (document.getContentLength(zoom) - pdfView.getWidth());
            minY = -(int) (pdfView.scaleByZoom(document.getMaxPageHeight()) - pdfView.getHeight());
        }
        layoutController.startFlingAnimation((int) pdfView.getCurrentXOffset(), (int) pdfView.getCurrentYOffset(),
                (int) velocityX, (int) velocityY, Math.min(0, minX), 0, Math.min(0, minY), 0);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Zoom steps below mid go to mid, and steps below max go to max. At max, the zoom resets.
        // With mid 1.75 and max 3, zoom 1 goes to 1.75, then to 3, then back to the reset zoom.
        if (pdfView.getZoom() < pdfView.getMidZoom()) {
            pdfView.animateZoomAt(e.getX(), e.getY(), pdfView.getMidZoom());
        } else if (pdfView.getZoom() < pdfView.getMaxZoom()) {
            pdfView.animateZoomAt(e.getX(), e.getY(), pdfView.getMaxZoom());
        } else {
            pdfView.resetZoom();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Only the completed double tap is acted on, not the events inside it.
        return false;
    }
}
