/*
 * Process-wide singleton, created lazily through the holder-class idiom, that hands out fresh
 * round-capped, anti-aliased stroke paints. It also keeps one shared paint for the annotation
 * being edited. The setters change only that shared paint, so every caller holding getPaint() sees
 * the change.
 */
package unnamed;

import android.graphics.Paint;

/**
 * The paints of the pen tools: createPaint makes the paint of a new stroke, and the shared paint
 * shows the ink annotation being edited with the colour, width and opacity chosen for it.
 */
public class PaintFactory {
    private final Paint paint = createPaint();

    private static class InstanceHolder {
        private static final PaintFactory INSTANCE = new PaintFactory();
    }

    public static PaintFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PaintFactory() {
    }

    /**
     * A new round, anti-aliased stroke paint.
     */
    public Paint createPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }

    /**
     * The paint of the annotation being edited.
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Sets the RGB of the edit paint and keeps its opacity.
     */
    public void setColor(int color) {
        // Paint.setColor also replaces the alpha, so the alpha is read first and put back
        // afterwards.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    /**
     * Opacity 0..1.
     */
    public void setOpacity(float opacity) {
        // Clamped to 0..1 and then scaled: 0.5 gives round(127.5) = 128, and 1.3 gives 255.
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, opacity)) * 255));
    }
}
