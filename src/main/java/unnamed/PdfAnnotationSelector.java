package unnamed;

import android.graphics.RectF;

import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.view.PDFView;

/**
 * Note annotations (type 1): keeps the tapped note selected and has the screen show its menu with
 * the note's text and colour.
 */
public class PdfAnnotationSelector {
    private PDFView pdfView;
    private long annotationHandle = 0;
    private long annotationListHandle = 0;
    private final RectF selectionRect = new RectF();

    private static class InstanceHolder {
        private static final PdfAnnotationSelector INSTANCE = new PdfAnnotationSelector();
    }

    public static PdfAnnotationSelector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PdfAnnotationSelector() {
    }

    public long getAnnotationHandle() {
        return annotationHandle;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    public void selectAnnotation(final PDFView pdfView, final long listHandle, final long annotation) {
        if (pdfView == null || listHandle == 0 || annotation == 0) {
            return;
        }
        this.pdfView = pdfView;
        this.annotationListHandle = listHandle;
        this.annotationHandle = annotation;
        saveSelectionRect();
        final String content = PDFAnnotationTool.getInstance().getAnnotationContent(annotation);
        final int color = PDFAnnotationTool.getInstance().getAnnotationColor(annotation);
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
                pdfView.eventListeners.showAnnotationInfo(AnnotationType.note, content, color, listHandle, annotation);
            }
        });
    }

    /**
     * Keeps where the selected note is now (after it was moved).
     */
    public void saveSelectionRect() {
        RectF rect = AnnotationUndoManager.getInstance().getSelectionRect();
        if (rect != null) {
            selectionRect.set(rect);
        }
    }

    public void reset() {
        annotationHandle = 0;
        annotationListHandle = 0;
        selectionRect.setEmpty();
        dismissPopup();
    }

    /**
     * The note's menu is the screen's; only the selection drawn over the page goes.
     */
    public void dismissPopup() {
        if (pdfView != null) {
            pdfView.post(pdfView::redraw);
        }
    }
}
