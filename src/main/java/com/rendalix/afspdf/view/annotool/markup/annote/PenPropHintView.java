/*
 * A small preview of a pen stroke in the current width, color and opacity. Type 0 draws a cubic
 * curve whose points are laid out in onSizeChanged, and any other type draws a straight line
 * across the vertical middle. Each setter stores its value and invalidates, so the next draw uses
 * it.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.DensityUtil;

public class PenPropHintView extends View {

    private int lineType = 0;
    private int lineColor;
    private int lineWidth;
    private int lineAlpha;
    private Paint paint;
    private Path path;
    private PointF startPoint, endPoint;
    private PointF controlPoint1, controlPoint2;
    private int viewWidth, viewHeight;

    public PenPropHintView(Context context) {
        this(context, null);
    }

    public PenPropHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenPropHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = DensityUtil.dpToPx(2f);
        // Full opacity, rounded the same way as in setLineAlpha.
        lineAlpha = (int) (1f * 255 + 0.5f);
        lineColor = Color.parseColor("#F09628");
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // lineType is still 0 here, so the path and points are always allocated and a later switch
        // back to type 0 finds them.
        if (lineType == 0) {
            path = new Path();
            startPoint = new PointF();
            endPoint = new PointF();
            controlPoint1 = new PointF();
            controlPoint2 = new PointF();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // Alpha is applied after setColor because setColor replaces the alpha with the color's
        // own.
        paint.setAlpha(lineAlpha);
        if (lineType == 0) {
            // path is rebuilt from the current points on each draw.
            path.reset();
            path.moveTo(startPoint.x, startPoint.y);
            path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The curve runs from the bottom-left corner to the right edge at a fifth of the height,
        // with control points above and below the view to make a wave; e.g. w 90 and h 30 give
        // start (0,30), controls (30,-30) and (60,60), and end (90,6).
        startPoint.x = 0;
        startPoint.y = h;

        endPoint.x = w;
        endPoint.y = h / 5;

        controlPoint1.x = w / 3;
        controlPoint1.y = -h;

        controlPoint2.x = w * 2 / 3;
        controlPoint2.y = h * 2;
    }

    public void setLineAlpha(float lineAlpha) {
        // Maps 0..1 to 0..255, rounding to the nearest value; 0.5 gives 128.
        this.lineAlpha = (int) (255 * lineAlpha + 0.5f);
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }
}
