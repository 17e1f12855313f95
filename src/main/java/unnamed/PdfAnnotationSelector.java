/*
 * Keeps one selected note annotation as a singleton: its list and annotation handles, the view it
 * is in and its selection rectangle. addNote builds a 24-unit note icon at a tapped spot through
 * AnnotationUndoManager and PDFAnnotationTool, then calls selectAnnotation, which stores the
 * handles and posts a redraw and the screen's note menu to the view. reset clears the handles and
 * redraws; the stored view survives it.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;
import com.rendalix.pdf.view.PDFView;

/**
 * Note annotations (type 1): keeps the tapped note selected and has the screen show its menu with
 * the note's text and colour.
 */
public class PdfAnnotationSelector {
    private PDFView pdfView;
    /**
     * Zero means no note is selected; selectAnnotation refuses zero handles and reset writes zero
     * back.
     */
    private long annotationHandle = 0;
    private long annotationListHandle = 0;
    private final RectF selectionRect = new RectF();

    /**
     * Holder class: the instance is built the first time getInstance touches it, and JVM class
     * initialisation makes that happen once.
     */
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
        // Content and colour are read here, on the calling thread, so the posted runnable only
        // touches the view.
        final String content = PDFAnnotationTool.getInstance().getAnnotationContent(annotation);
        final int color = PDFAnnotationTool.getInstance().getAnnotationColor(annotation);
        // Posted so the redraw and the menu run on the view's thread, whichever thread selected
        // the note; addNote calls this from inside ThreadUtils.execute.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
                pdfView.eventListeners.showAnnotationInfo(AnnotationType.note, content, color, listHandle, annotation);
            }
        });
    }

    /**
     * The note tool: a note icon where the page was tapped, in the note colour, made as the other
     * tools make theirs; it is then selected, so the screen asks for its text.
     */
    public void addNote(final PDFView pdfView, final float x, final float y) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }
                // The tapped screen point becomes a PDF-space point of the page under it; a null
                // point ends the call without a note.
                int page = PdfCoordinateTool.getInstance().getPageAt(pdfView, x, y);
                PointF point = PdfCoordinateTool.getInstance().toPagePoint(pdfView, page, x, y);
                if (point == null) {
                    return;
                }
                pdfView.setSelectPage(page);
                AnnotationUndoManager.getInstance().setView(pdfView);
                long list = PDFCoreTool.getInstance().getAnnotationList(pdfView.pdfDocument.getNativeDocument(), page);
                long annotation = AnnotationUndoManager.getInstance().addAnnotation2(list, 1);
                long popup = AnnotationUndoManager.getInstance().addPopupAnnotation(list);
                // Both the note and its popup must exist; if either handle is 0, nothing more is
                // set and nothing is selected.
                if (annotation == 0 || popup == 0) {
                    return;
                }
                AnnotationUndoManager.getInstance().linkPopup(annotation, popup);
                // The saved note colour preference, with PrefKeys.defaultNoteColor when none is
                // stored.
                int color = PrefsHelper.getAnnotationColor(AnnotationType.note.name(), PrefKeys.defaultNoteColor);
                PDFAnno anno = new PDFAnno();
                anno.setAnnotationInstance(annotation);
                anno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                anno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                anno.setColor(color);
                anno.setDate(CharsetResolver.getCurrentDate());
                anno.setCreateOrModify(0);
                // A 24-unit square with the tapped point at a corner: a tap at PDF point (100,
                // 700) gives (100, 676) to (124, 700).
                anno.setPoints(new float[]{point.x, point.y - 24, point.x + 24, point.y});
                anno.setPointsCount(2);
                PDFAnnotationTool.getInstance().setAnnotationCommonInfo(anno);
                // The icon size, 24 by 24, matches the square given in the points.
                PDFAnnotationTool.getInstance().setAnnotationIconParam(annotation, 0, 24, 24, color);
                pdfView.refreshAnnotationsOf(page, false);
                // Selecting last, after the page refresh, stores the new handles and opens the
                // screen's menu for the note.
                selectAnnotation(pdfView, list, annotation);
            }
        });
    }

    /**
     * Keeps where the selected note is now (after it was moved).
     */
    public void saveSelectionRect() {
        RectF rect = AnnotationUndoManager.getInstance().getSelectionRect();
        // A null rectangle from the undo manager keeps the previous one.
        if (rect != null) {
            selectionRect.set(rect);
        }
    }

    public void reset() {
        annotationHandle = 0;
        annotationListHandle = 0;
        selectionRect.setEmpty();
        // pdfView is not cleared, so this redraw still reaches the last view used.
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
