/*
 * A text view that fakes a medium-bold weight by drawing glyphs with both fill and a thin stroke,
 * whose width can come from a styleable attribute.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rendalix.afspdf.R;

public class MediumBoldTextView extends AppCompatTextView {
    private float strokeWidth = 1.85f;

    public MediumBoldTextView(Context context) {
        // The context-only constructor skips the styleable, so strokeWidth stays at 1.85.
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attribute-set constructors read the styleable; when the attribute is absent the
        // 1.85 default is kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBold_TextView,defStyleAttr,0);
        // Index 0 is the first attribute declared in the MediumBold_TextView styleable.
        strokeWidth =typedArray.getFloat(0,strokeWidth);
        typedArray.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is set on the view's own text paint before super.onDraw, so each glyph
        // outline grows by half of strokeWidth on each side, and the paint keeps this style
        // afterwards.
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
