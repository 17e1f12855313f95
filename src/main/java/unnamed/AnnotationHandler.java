package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * Taps on annotations: a tap selects the annotation under it (or follows its link) through the
 * annotation manager. Other touches are left to scrolling and zooming.
 */
public class AnnotationHandler {
    private final PDFView pdfView;
    private final GestureDetector detector;

    public AnnotationHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        this.detector = new GestureDetector(pdfView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                AnnotationUndoManager.getInstance().onTapAction(AnnotationHandler.this.pdfView, e.getX(), e.getY());
                return false;
            }
        });
    }

    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
