/*
 * Moves the whole drawing at draw time instead of changing the layout. onDraw shifts the canvas
 * right by centreShift and then lets the normal radio-button drawing run. Layout size and touch
 * area stay the same. centreShift is shared with DrawableCenterTextView, so both widgets centre in
 * the same way.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button whose start icon and text sit together in the middle of the button instead of at
 * its start (the Text / Photos switch of editing).
 */
public class DrawableCenterButtonCenter extends AppCompatRadioButton {
    public DrawableCenterButtonCenter(Context context) {
        super(context);
    }

    public DrawableCenterButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButtonCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The save/restore pair around this keeps the shift away from anything drawn later on the
        // same canvas.
        canvas.translate(centreShift(this), 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * How far the start icon and the text move along to stand together in the middle of view: the
     * compound padding holds the icon (or a radio button's circle) with its padding.
     */
    static float centreShift(TextView view) {
        float content = view.getPaint().measureText(view.getText().toString());
        // Example: width 300, compound paddings 60 and 0, and text 120 wide give (300 - 60 - 0 -
        // 120) / 2 = 60. Text wider than the free space would give a negative value, which is
        // clamped to 0 so nothing moves left. The text is measured as one line.
        return Math.max(0, (view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight() - content) / 2f);
    }
}
