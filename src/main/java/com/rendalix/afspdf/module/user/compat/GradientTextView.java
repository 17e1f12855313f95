/*
 * Draws the text filled with a left-to-right gradient between two fixed colors. onSizeChanged
 * rebuilds the gradient to span the current width, and onDraw installs it as the shader on the
 * view's own text paint just before the normal text drawing runs.
 */
package com.rendalix.afspdf.module.user.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private Paint paint;
    private LinearGradient gradient;

    public GradientTextView(Context context) {
        super(context);
        initPaint();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the gradient is still null, which clears any shader, so the
        // text draws in its plain color.
        paint.setShader(gradient);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(
                0, 0, getWidth(), 0,
                new int[]{0xFFE28745, 0xFF682C0A}, null,
                Shader.TileMode.CLAMP);
    }
}
