/*
 * A RelativeLayout that paints a filled shape under its children. The shape is a rectangle down to
 * three quarters of the height, with a bottom edge that is a quadratic curve dipping to the view's
 * bottom centre.
 */
package com.rendalix.afspdf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout (the member card's header) drawn on a filled shape whose bottom edge bows
 * downward in a quadratic Bézier curve: straight down the sides to a quarter of the height above
 * the bottom, then curving through the bottom centre.
 */
public class BezierLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BezierLayout(Context context) {
        this(context, null);
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFE7B5"));
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The sides end at 0.75h, and the control point at 2h minus that puts the curve's midpoint
        // exactly on h. For h 200: sides end at 150, the control point is at 250, and the midpoint
        // is 0.25*150 + 0.5*250 + 0.25*150 = 200.
        float sideBottom = h * 0.75f;
        // The path is kept and reset on each draw, so drawing allocates nothing.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, sideBottom);
        // The control point sits below the view so the curve itself reaches the bottom edge.
        path.quadTo(w / 2f, 2 * h - sideBottom, 0, sideBottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
