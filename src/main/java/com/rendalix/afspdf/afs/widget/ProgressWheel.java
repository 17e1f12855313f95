/*
 * Animates itself without an animator. Each onDraw draws a full grey ring and a 90-degree blue arc
 * starting at the current angle. While the view is shown, it then moves the angle on by 6 degrees
 * and asks for another frame. The wheel stops by itself once the view is hidden. Colours come from
 * app resources, and the stroke is 4dp.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rendalix.afspdf.R;

/**
 * An indeterminate progress wheel: an arc in the theme colour turning round a grey rim, 48dp
 * unless laid out larger, while the view is shown.
 */
public class ProgressWheel extends View {
    private static final int SIZE_DP = 48;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Start of the arc in degrees. The modulo in onDraw keeps it among 0, 6, ..., 354.
     */
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 2 the stroke is 8 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(ContextCompat.getColor(context, R.color.color_grey_bfbfbf));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(ContextCompat.getColor(context, R.color.color_color_3378F0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize uses the parent's size under EXACTLY, the smaller of the two under AT_MOST,
        // and 48dp under UNSPECIFIED. Example: at density 3, 48dp is 144 px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by a full stroke width so the half of the stroke lying outside the path stays
        // inside the view.
        float inset = rimPaint.getStrokeWidth();
        // The ring is drawn in a square whose side is the smaller dimension, anchored at the
        // top-left corner.
        float side = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, side - inset, side - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle, 90, false, barPaint);
        if (isShown()) {
            // At 6 degrees a frame, one full turn takes 60 frames, about a second at 60 frames per
            // second.
            angle = (angle + 6) % 360;
            // Schedules the next frame. When isShown() is false no frame is requested, and drawing
            // resumes only when something invalidates the view.
            postInvalidateOnAnimation();
        }
    }
}
