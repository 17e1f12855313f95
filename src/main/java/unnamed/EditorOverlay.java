/*
 * Keeps one shared overlay state: update asks the engine for the paragraph's frame, selection
 * rectangles and caret on one page and works out visibleRect, and draw paints them onto that page
 * when the view draws it. All three methods lock the instance, so a draw never sees a
 * half-finished update.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.pagegraph.ParaGraphTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * What is drawn over the page for the paragraph being edited: its frame, the selected characters
 * and the caret, in page coordinates at zoom 1; visibleRect is the frame in the view's content
 * coordinates (zoom and page position applied, scroll not), where the paragraph menu is put.
 */
public class EditorOverlay {

    private static final EditorOverlay INSTANCE = new EditorOverlay();

    public final RectF visibleRect = new RectF();
    private final RectF frame = new RectF();
    private final List<RectF> selection = new ArrayList<>();
    /** The caret's top and bottom point; empty when there is none. */
    public List<PointF> caret = new ArrayList<>();
    /**
     * -1 means no page, so draw, which only paints the matching page, paints nothing.
     */
    private int pageIndex = -1;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint();
    private final Paint caretPaint = new Paint();

    private EditorOverlay() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        // Same hue as the frame at alpha 0x55 of 0xff, so the selected text shows through.
        selectionPaint.setColor(Color.argb(0x55, 0x1e, 0x88, 0xe5));
        caretPaint.setColor(Color.BLACK);
        caretPaint.setStrokeWidth(2);
    }

    public static EditorOverlay getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        pageIndex = -1;
        frame.setEmpty();
        visibleRect.setEmpty();
        selection.clear();
        // A new list rather than clear(), because caret may be the list the engine returned.
        caret = new ArrayList<>();
    }

    /** Reads the paragraph's frame, the selection start..end and the caret (at end) from the engine. */
    public synchronized void update(PDFView view, int pageIndex, long paragraph, int start, int end) {
        // Cleared first, so a missing document or paragraph leaves nothing drawn.
        clear();
        if (view.pdfDocument == null || paragraph == 0) {
            return;
        }
        PageSize2 size = view.pdfDocument.getPageSize(pageIndex);
        // The matrix maps the page at zoom 1 from origin (0,0), so every rectangle the engine
        // returns is in page units; it must be released after the last query.
        long matrix = PDFCoreTool.getInstance().getRenderMatrix(view.pdfDocument.getNativeDocument(), pageIndex, 0, 0,
                (int) size.getWidth(), (int) size.getHeight());
        ParaGraphTool tool = ParaGraphTool.getParaGraphInstance();
        frame.set(tool.getParaEditorPosition(paragraph, matrix));
        // Selection rectangles only for a non-empty range; the caret always sits at end.
        if (end > start) {
            selection.addAll(tool.getSelectRect(paragraph, start, end, matrix));
        }
        caret = tool.getCaretPosition(paragraph, end, matrix);
        PDFCoreTool.getInstance().releaseMatrix(matrix);
        this.pageIndex = pageIndex;
        float zoom = view.getZoom();
        float main = view.pdfDocument.getPageOffset(pageIndex, zoom);
        float secondary = view.pdfDocument.getSecondaryPageOffset(pageIndex, zoom);
        // The main offset runs along the scroll axis, so for vertical swipe it is y. Example: zoom
        // 2, frame.left 10 and secondary offset 30 give visibleRect.left 50.
        float dx = view.isSwipeVertical() ? secondary : main;
        float dy = view.isSwipeVertical() ? main : secondary;
        visibleRect.set(frame.left * zoom + dx, frame.top * zoom + dy, frame.right * zoom + dx, frame.bottom * zoom + dy);
    }

    /** Draws onto the page being painted, whose top-left is at (dx, dy). */
    public synchronized void draw(Canvas canvas, int pageIndex, float dx, float dy, float zoom) {
        if (pageIndex != this.pageIndex) {
            return;
        }
        canvas.drawRect(dx + frame.left * zoom, dy + frame.top * zoom, dx + frame.right * zoom, dy + frame.bottom * zoom, framePaint);
        for (RectF r : selection) {
            canvas.drawRect(dx + r.left * zoom, dy + r.top * zoom, dx + r.right * zoom, dy + r.bottom * zoom, selectionPaint);
        }
        // The caret is a line between its two points; any other count draws none.
        if (caret.size() == 2) {
            canvas.drawLine(dx + caret.get(0).x * zoom, dy + caret.get(0).y * zoom, dx + caret.get(1).x * zoom, dy + caret.get(1).y * zoom, caretPaint);
        }
    }
}
