/*
 * Paints selection highlights onto a PDF page canvas through a process-wide singleton that owns
 * two Paints in the stored highlight colour. drawFillRects fills the comment rectangles from
 * SelectionManager at 55% alpha, and drawStrokeRects outlines its page rectangles with a dashed
 * stroke. Both methods fetch the rectangles again on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rendalix.pdf.view.PDFView;

import java.util.List;

public class HighlightRenderer {
    private Paint dashedPaint;
    private Paint fillPaint;
    /**
     * Read once, when the singleton is built; nothing in this class updates the paints from the
     * stored colour afterwards.
     */
    private int highlightColor = PrefsHelper.getAnnotationColor(AnnotationType.Highlight.name(), PrefKeys.HIGHLIGHT_DEFAULT);

    private HighlightRenderer() {
        initPaints();
    }

    public static HighlightRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * guarantees INSTANCE is built exactly once.
     */
    private static class InstanceHolder {
        public static final HighlightRenderer INSTANCE = new HighlightRenderer();
    }

    private void initPaints() {
        if (dashedPaint == null) {
            dashedPaint = new Paint();
            dashedPaint.setAntiAlias(true);
            dashedPaint.setStyle(Paint.Style.STROKE);
            // The dash pattern is 10 pixels drawn followed by 10 pixels skipped, starting at phase
            // 0.
            dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            dashedPaint.setColor(highlightColor);
            dashedPaint.setStrokeWidth(2.0f);
        }
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setColor(highlightColor);
            // Calling setAlpha after setColor overrides the colour's own alpha: 255 * 0.55 =
            // 140.25, which truncates to 140.
            fillPaint.setAlpha((int) (255 * 0.55));

            fillPaint.setStrokeWidth(2.0f);
        }
    }

    public void drawFillRects(Canvas canvas, PDFView pdfView) {
        List<RectF> list = SelectionManager.getInstance().getCommentRects(pdfView);
        // A null list draws nothing.
        if (list != null) {
            for (RectF commentRect : list) {
                canvas.drawRect(commentRect.left, commentRect.top, commentRect.right, commentRect.bottom, fillPaint);
            }
        }
    }

    public void drawStrokeRects(Canvas canvas, PDFView pdfView) {
        List<RectF> list = SelectionManager.getInstance().getPageRects(pdfView);
        if (list != null) {
            for (RectF commentRect : list) {
                canvas.drawRect(commentRect.left, commentRect.top, commentRect.right, commentRect.bottom, dashedPaint);
            }
        }
    }
}
