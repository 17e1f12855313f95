/*
 * Turns pinch gestures into zoom changes on a PDFView. Each scale step is clamped and applied
 * about the gesture focus, and page loading waits for the end of the pinch.
 */
package unnamed;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.rendalix.pdf.view.PDFView;

/**
 * Pinch zoom of a PDFView about the fingers' focus, kept between the view's smallest and largest
 * zoom; the pages are loaded for the new zoom when the pinch ends.
 */
public class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    private final PDFView pdfView;
    private final PdfTouchListener touchListener;

    public ZoomGestureListener(PDFView pdfView, PdfTouchListener touchListener) {
        this.pdfView = pdfView;
        this.touchListener = touchListener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float wanted = pdfView.getZoom() * factor;
        // The factor is replaced so the zoom lands exactly on the limit: at zoom 2 with a maximum
        // of 3, a pinch factor of 2 wants 4 and becomes 1.5.
        if (wanted < pdfView.getMinZoom()) {
            factor = pdfView.getMinZoom() / pdfView.getZoom();
        } else if (wanted > pdfView.getMaxZoom()) {
            factor = pdfView.getMaxZoom() / pdfView.getZoom();
        }
        pdfView.zoomTo(factor, new PointF(detector.getFocusX(), detector.getFocusY()));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        touchListener.setPendingRelease(true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Pages are loaded only once the pinch ends, not on every scale step.
        pdfView.loadPages();
    }
}
