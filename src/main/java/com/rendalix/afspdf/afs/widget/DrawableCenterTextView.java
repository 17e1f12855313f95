/*
 * Centres the same way as DrawableCenterButtonCenter. onDraw shifts the canvas right by the shared
 * centreShift, draws the normal text view and restores the canvas, so layout and touch bounds stay
 * unchanged.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose start icon and text sit together in the middle of the view instead of at its
 * start (the "add file" / "select file" buttons of the merge and split screens).
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // centreShift measures getText() as a single line with this view's paint, so the shift
        // matches single-line text.
        canvas.translate(DrawableCenterButtonCenter.centreShift(this), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
