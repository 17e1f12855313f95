/*
 * Image view that paints its content description as a caption, centred across its width near the
 * bottom, over the normal image drawing. It uses an anti-aliased 11 sp paint set up once in the
 * constructor.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image-only control that draws its word (its content description) in its bottom padding, so
 * the word hides and shows with the control itself; style IconWithWord gives it that padding.
 * For controls that code hides or shows one by one, where a word beside them would stay.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp is converted to pixels, so the caption follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setColor(0xFF222222);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // Without a content description, only the image is drawn.
        if (word != null) {
            // The baseline sits a sixth of the bottom padding above the bottom edge, less the
            // font's descent, so descenders stay inside the view: height 120, bottom padding 36
            // and descent 3 give 120 - 3 - 6 = 111.
            canvas.drawText(word.toString(), getWidth() / 2f, getHeight() - paint.descent() - getPaddingBottom() / 6f, paint);
        }
    }
}
