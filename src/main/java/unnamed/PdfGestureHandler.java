package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * Touches in text editing mode. None is taken here (paragraphs are not picked by touch), so they
 * go on to scrolling and zooming.
 */
public class PdfGestureHandler {
    private final PDFView pdfView;

    public PdfGestureHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
