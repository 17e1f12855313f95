/*
 * A constraint layout that draws a white rounded card with a black shadow behind its children and
 * clips the children to a rounded rectangle covering the whole view. The clip path is rebuilt in
 * onSizeChanged and applied in each dispatchDraw.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendalix.afspdf.PDFApp;

import unnamed.DensityUtil;

public class SlideConstraintLayout extends ConstraintLayout {
    private Path clipPath;
    private RectF clipRect;
    private Paint shadowPaint;
    private int shadowRadius;

    public SlideConstraintLayout(Context context) {
        this(context, null);
    }

    public SlideConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        clipPath = new Path();
        clipRect = new RectF();
        // A software layer is needed for setShadowLayer on non-text drawing, which hardware
        // acceleration ignores before API 28.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        // This value is both the shadow blur radius and the card's inset from each edge.
        shadowRadius = DensityUtil.dp2px(PDFApp.getInstance(), 10f);
        shadowPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, Color.BLACK);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draw shadow
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, getMeasuredWidth() - shadowRadius, getMeasuredHeight() - shadowRadius);
        canvas.drawRoundRect(shadowRect, 40f, 40f, shadowPaint);

        // Clip the canvas to the rounded corner path
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is reset first, or each resize would add another rectangle to it.
        clipPath.reset();
        clipRect.set(0, 0, w, h);
        clipPath.addRoundRect(clipRect, 40f, 40f, Path.Direction.CW);
    }

}
