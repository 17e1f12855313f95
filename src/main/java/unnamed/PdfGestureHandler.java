/*
 * onTouch returns true only for a gesture it claims as a drag. ACTION_DOWN decides from the
 * overlay's rectangle whether a drag owns the gesture. ACTION_UP then either moves the paragraph
 * or, for a short gesture, runs tap, which hit-tests through the native engine and drives
 * ParaEditController and the view's input.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rendalix.pdf.core.pagegraph.ParaGraphTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

/**
 * Touches in text editing mode. A tap picks the paragraph under it, with the caret where it
 * touched (in add mode it puts a new paragraph there), and a tap beside every paragraph ends the
 * editing; a drag that starts on the paragraph being edited moves it. Other touches go on to
 * scrolling and zooming.
 */
public class PdfGestureHandler {
    private final PDFView pdfView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public PdfGestureHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        this.touchSlop = ViewConfiguration.get(pdfView.getContext()).getScaledTouchSlop();
    }

    public boolean onTouch(View view, MotionEvent event) {
        ParaEditController editor = ParaEditController.getInstance();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A copy of the overlay's rectangle, shifted by the view's current offsets to
                // compare with the touch in view coordinates; the overlay's own rectangle stays
                // unchanged.
                RectF frame = new RectF(EditorOverlay.getInstance().visibleRect);
                frame.offset(pdfView.getCurrentXOffset(), pdfView.getCurrentYOffset());
                dragging = editor.isParagraphSelected() && frame.contains(downX, downY);
                return dragging;
            case MotionEvent.ACTION_MOVE:
                // Moves are only consumed here; the paragraph moves once, on ACTION_UP, from the
                // down point to the up point.
                return dragging;
            case MotionEvent.ACTION_UP:
                boolean wasDragging = dragging;
                dragging = false;
                // Travel beyond the touch slop counts as a drag and anything within it as a tap.
                // With a slop of 24 px, a 10 px travel is a tap even if it began on the paragraph.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    if (wasDragging) {
                        editor.moveParagraph(downX, downY, event.getX(), event.getY());
                    }
                } else {
                    tap(editor, event.getX(), event.getY());
                }
                return wasDragging;
            default:
                return dragging;
        }
    }

    private void tap(ParaEditController editor, float x, float y) {
        if (pdfView.pdfDocument == null) {
            return;
        }
        int page = PdfCoordinateTool.getInstance().getPageAt(pdfView, x, y);
        PointF point = PdfCoordinateTool.getInstance().toPagePoint(pdfView, page, x, y);
        if (point == null) {
            return;
        }
        if (editor.isAddingParagraph()) {
            if (editor.addParagraph(pdfView, page, point)) {
                pdfView.showInput();
            }
            return;
        }
        PageSize2 size = pdfView.pdfDocument.getPageSize(page);
        // The matrix is a native handle for the page at its unscaled size, released as soon as the
        // hit test returns.
        long matrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), page, 0, 0,
                (int) size.getWidth(), (int) size.getHeight());
        Object[] hit = ParaGraphTool.getParaGraphInstance().getParaEditorPoint(pdfView.pdfDocument.getNativeDocument(), page, point.x, point.y, matrix);
        PDFCoreTool.getInstance().releaseMatrix(matrix);
        // Element 1 of the hit result is the paragraph handle; 0 means no paragraph there, which
        // ends editing and hides the input.
        long paragraph = (Long) hit[1];
        if (paragraph == 0) {
            editor.finishEditing();
            pdfView.hideInput();
            return;
        }
        // A negative caret is clamped to 0, and start equals end, so the caret sits with nothing
        // selected.
        int caret = Math.max(0, ParaGraphTool.getParaGraphInstance().getCaretAt(paragraph, point.x, point.y));
        editor.editParagraph(pdfView, page, paragraph, caret, caret);
        pdfView.showInput();
    }
}
