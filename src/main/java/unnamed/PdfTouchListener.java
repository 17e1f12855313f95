/*
 * Routes each touch on a PDFView to the handler for the view's current mode, and falls back to the
 * scale and gesture detectors when that handler does not consume the event. The constructor builds
 * all handlers and detectors and installs itself as the view's touch listener. The gesture and
 * zoom listeners receive this instance, which exposes the selecting and pending-release flags and
 * handleTouchUp to them. Touch starts disabled, so enableTouch must be called before any event is
 * handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * 处理画布触控事件
 */
public class PdfTouchListener implements View.OnTouchListener {
    private PDFView pdfView;
    private LayoutController layoutController;
    private PageGestureHandler gestureHandler;
    private ZoomGestureListener scaleHandler;
    private PdfTouchHandler textSelectHandler;
    private ImageEditHandler imageEditHandler;
    private PdfGestureHandler textEditHandler;
    private AnnotationHandler annotationHandler;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Starts false, so onTouch ignores every event until enableTouch runs.
     */
    private boolean touchEnabled = false;

    private boolean selecting = false;

    /**
     * When set, the next ACTION_UP runs handleTouchUp once and clears this flag before mode
     * dispatch.
     */
    private boolean pendingRelease = false;

    public PdfTouchListener(PDFView pdfView, LayoutController layoutController) {
        this.pdfView = pdfView;
        this.layoutController = layoutController;
        this.gestureHandler = new PageGestureHandler(pdfView, layoutController, this);
        this.scaleHandler = new ZoomGestureListener(pdfView, this);
        this.textSelectHandler = new PdfTouchHandler(pdfView);
        this.imageEditHandler = new ImageEditHandler(pdfView);
        this.textEditHandler = new PdfGestureHandler(pdfView);
        this.annotationHandler = new AnnotationHandler(pdfView);
        this.gestureDetector = new GestureDetector(pdfView.getContext(), gestureHandler);
        this.scaleDetector = new ScaleGestureDetector(pdfView.getContext(), scaleHandler);
        pdfView.setOnTouchListener(this::onTouch);
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public void dismissSeekBarHandle() {
        SeekBarHandle seekBarHandle = pdfView.getSeekBarHandle();
        if (seekBarHandle != null && seekBarHandle.isShown()) {
            seekBarHandle.hide();
        }
    }

    public boolean isSelecting() {
        return selecting;
    }

    public boolean isPendingRelease() {
        return pendingRelease;
    }

    /**
     * Refreshes the current page and hides the seek-bar handle. Snapping to a page is skipped
     * while the layout controller reports a fling.
     */
    public void handleTouchUp(MotionEvent event) {
        pdfView.updateCurrentPage();
        dismissSeekBarHandle();
        if (!layoutController.isFlinging()) {
            pdfView.snapToPage();
        }
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public void setPendingRelease(boolean pendingRelease) {
        this.pendingRelease = pendingRelease;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed by this listener.
        if (!touchEnabled) {
            return false;
        }
        // This runs ahead of mode dispatch, so the page settles even when a mode handler consumes
        // the UP event.
        if (event.getAction() == MotionEvent.ACTION_UP && isPendingRelease()) {
            setPendingRelease(false);
            handleTouchUp(event);
        }
        boolean handled = false;
        switch (pdfView.getPdfMode()) {
            case EditImage:
                handled = imageEditHandler.onTouch(view, event);
                break;
            case EditText:
                handled = textEditHandler.onTouch(view, event);
                break;
            case Anno:
                handled = annotationHandler.onTouch(view, event);
                break;
            case Common:
                // Text selection gets the first chance. Because || short-circuits, the annotation
                // handler only sees the event when selection declines it.
                if (textSelectHandler.onTouch(view, event) || annotationHandler.onTouch(view, event)) {
                    handled = true;
                }
                break;
            default:
                break;
        }
        if (!handled) {
            // The scale detector is fed first and its result is kept in a local, so both detectors
            // receive every unhandled event. Putting this call after || would skip it whenever the
            // gesture detector returned true.
            boolean scaled = scaleDetector.onTouchEvent(event);
            handled = gestureDetector.onTouchEvent(event) || scaled;
        }
        return handled;
    }
}
