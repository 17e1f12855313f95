package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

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
        Drawable start = getCompoundDrawablesRelative()[0];
        float content = getPaint().measureText(getText().toString());
        if (start != null) {
            content += start.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2f;
        if (shift > 0) {
            canvas.save();
            canvas.translate(shift, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
