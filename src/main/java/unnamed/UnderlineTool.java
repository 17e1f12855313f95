/*
 * Creates underline markups from a text selection and tracks the one the user tapped.
 * addAnnotation works on a background thread through the annotation list of the selected page and
 * builds the quad points and shared info. It then returns to the view's thread to refresh
 * annotations and clear the text selection. selectAnnotation stores the list and annotation
 * handles in the single shared instance and shows one reused popup, while reset and hideOverlay
 * clear that state and dismiss the popup on the view's thread. Only selectAnnotation stores the
 * view, so hideOverlay can dismiss nothing until it has run.
 */
package unnamed;

import android.graphics.RectF;

import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;
import com.rendalix.pdf.view.PDFView;

import java.util.List;

/**
 * Underline annotations (type 11): adds one over the selected text and, when one is tapped,
 * keeps it selected and shows its action popup.
 */
public class UnderlineTool {
    private static final String TAG = "UnderlineTool";
    private static final int TYPE_UNDERLINE = 11;

    private PDFView pdfView;
    private long annotationHandle = 0;
    private long annotationListHandle = 0;
    private MarkupPopup actionPopup;

    /**
     * The holder class loads only on the first getInstance call, which creates the one instance
     * lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final UnderlineTool INSTANCE = new UnderlineTool();
    }

    public static UnderlineTool getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UnderlineTool() {
    }

    public long getAnnotationHandle() {
        return annotationHandle;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    /**
     * Adds an underline over the rectangles (page coordinates of the selected page, zoom 1) with
     * the given content, in the background; the page is rendered again afterwards.
     */
    public void addAnnotation(final PDFView pdfView, final List<RectF> rects, final String content) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // All checks run on the background thread, so a null view or document, or an empty
                // selection, ends the task quietly with nothing added.
                if (pdfView == null || pdfView.pdfDocument == null || rects == null || rects.isEmpty()) {
                    return;
                }
                int page = pdfView.getSelectPage();
                NativeDocument document = pdfView.pdfDocument.getNativeDocument();
                long listHandle = PDFCoreTool.getInstance().getAnnotationList(document, page);
                long annotation = AnnotationUndoManager.getInstance().addAnnotation2(listHandle, TYPE_UNDERLINE);
                long popup = AnnotationUndoManager.getInstance().addPopupAnnotation(listHandle);
                // Both the underline and its popup annotation must exist before they are linked;
                // if either handle is 0 the task stops before any points or info are set.
                if (annotation == 0 || popup == 0) {
                    return;
                }
                AnnotationUndoManager.getInstance().linkPopup(annotation, popup);
                PageSize2 pageSize = pdfView.pdfDocument.pageSizes.get(page);
                // The matrix covers the whole page from origin 0, 0 at its listed size, and every
                // selection rectangle is converted through that one matrix.
                long matrix = PDFCoreTool.getInstance().getRenderMatrix(document, page, 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());
                // Each rectangle becomes one quad of four corners, eight floats, in the order
                // (left, top), (right, top), (left, bottom), (right, bottom) of the converted
                // rectangle; two rectangles give a 16-float array and a point count of 8.
                float[] points = new float[rects.size() * 8];
                for (int i = 0; i < rects.size(); i++) {
                    RectF r = PDFCoreTool.getInstance().transformCoordinateRectF(matrix, rects.get(i), true);
                    float[] quad = {r.left, r.top, r.right, r.top, r.left, r.bottom, r.right, r.bottom};
                    System.arraycopy(quad, 0, points, i * 8, 8);
                }
                PDFAnno anno = new PDFAnno();
                anno.setAnnotationInstance(annotation);
                anno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                anno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                // The colour is the stored preference for the underline type, falling back to
                // PrefKeys.defaultUnderlineColor.
                anno.setColor(PrefsHelper.getAnnotationColor(AnnotationType.underline.name(), PrefKeys.defaultUnderlineColor));
                anno.setDate(CharsetResolver.getCurrentDate());
                anno.setCreateOrModify(0);
                anno.setPoints(points);
                anno.setPointsCount(rects.size() * 4);
                PDFAnnotationTool.getInstance().setAnnotationCommonInfo(anno);
                PDFAnnotationTool.getInstance().setAnnotationContents(annotation, content);
                Logger2.debug(TAG, "added " + annotation);
                // The refresh and the selection reset touch the view, so they are posted to its
                // thread rather than run on this background thread.
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.refreshSelectAnnotations();
                        TextSelector.getInstance().reset();
                    }
                });
            }
        });
    }

    /**
     * Keeps the tapped underline selected and shows its popup over the selection rectangle.
     */
    public void selectAnnotation(final PDFView pdfView, final long listHandle, final long annotation) {
        if (pdfView == null || listHandle == 0 || annotation == 0) {
            return;
        }
        // reset clears the previous handles and posts the popup's dismissal on the previously
        // stored view, before the new view and handles are stored.
        reset();
        this.pdfView = pdfView;
        this.annotationListHandle = listHandle;
        this.annotationHandle = annotation;
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
                // The rectangle comes from AnnotationUndoManager's current selection, not from the
                // handles passed in, and is mapped to screen coordinates after redraw is called; a
                // null result hides the popup instead.
                RectF rect = PdfCoordinateTool.getInstance().toScreenRect(AnnotationUndoManager.getInstance().getSelectionRect(), pdfView);
                if (rect == null) {
                    hideOverlay();
                    return;
                }
                // The popup is created once, bound to the first view selected, and reused for
                // every later selection.
                if (actionPopup == null) {
                    actionPopup = new MarkupPopup(pdfView, AnnotationType.underline);
                }
                actionPopup.setStartPos(listHandle);
                actionPopup.setEndPos(annotation);
                // The last argument is true only when the popup is not already on screen.
                actionPopup.showForRect(pdfView, rect, !actionPopup.isShowing());
            }
        });
    }

    public void reset() {
        annotationHandle = 0;
        annotationListHandle = 0;
        hideOverlay();
    }

    public void hideOverlay() {
        // Without a stored view nothing is posted, so a call made before any selectAnnotation does
        // nothing.
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (actionPopup != null && actionPopup.isShowing()) {
                        actionPopup.dismiss();
                    }
                }
            });
        }
    }
}
