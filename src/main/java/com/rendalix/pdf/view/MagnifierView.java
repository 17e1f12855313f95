/*
 * Draggable circular magnifier. onDraw paints three circles of the same diameter: a white base,
 * then the bitmap through a shader scaled by scaleX/scaleY and shifted so the area under the
 * view's current position appears enlarged, then a tint from colorHex and alpha. onTouchEvent
 * moves the view by the finger's raw-screen offset and invalidates, so each move redraws the
 * magnified content for the new position. Nothing is drawn while bitmap is null, and onDraw
 * expects shader and colorHex to be set whenever bitmap is.
 */
package com.rendalix.pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 放大视图
 */
public class MagnifierView extends View {
    private Bitmap bitmap;
    private BitmapShader shader;
    private float scaleX;
    private float scaleY;
    private String colorHex;
    private int alpha;
    private float diameter;

    private float viewStartX = 0f;
    private float viewStartY = 0f;

    private float touchStartX = 0f;
    private float touchStartY = 0f;

    private ViewTreeObserver treeObserver = null;

    public MagnifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            Paint p = new Paint();

            //绘白色背景
            p.setAntiAlias(true);
            p.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, p);
            //绘Image
            p = new Paint();
            p.setAntiAlias(true);

            p.setShader(shader);

            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            // The translation maps bitmap point (getX()+diameter/2, getY()+diameter/2) onto the
            // circle centre (diameter/2, diameter/2); e.g. scaleX 2, getX() 100, diameter 80 gives
            // a shift of -240, and x 140 maps to 2*140-240 = 40.
            matrix.postTranslate(-(scaleX * getX() + (scaleX - 1f) * diameter / 2),
                -(scaleY * getY() + (scaleY - 1f) * diameter / 2));
            shader.setLocalMatrix(matrix);

            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, p);

            //绘遮罩
            p = new Paint();
            p.setAntiAlias(true);
            // colorHex must be a string Color.parseColor accepts, or drawing throws; setAlpha
            // after setColor replaces the colour's own alpha with the 0–255 alpha field.
            p.setColor(Color.parseColor(colorHex));
            p.setAlpha(alpha);
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, p);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The view and finger positions are stored at ACTION_DOWN so each MOVE applies the
                // total offset since the gesture began instead of summing deltas. Raw screen
                // coordinates are used because event coordinates are relative to this view, which
                // itself moves.
                viewStartX = getX();
                viewStartY = getY();

                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                this.setX(viewStartX + (event.getRawX() - touchStartX));
                this.setY(viewStartY + (event.getRawY() - touchStartY));
                invalidate();
                break;
            default:
                break;
        }

        // Returning true for every action, including DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
