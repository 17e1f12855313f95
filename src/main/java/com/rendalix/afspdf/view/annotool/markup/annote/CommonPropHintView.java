/*
 * A text view that previews a markup style by drawing a decoration in the current color behind or
 * across each line of its text, chosen by an integer type. Types 0 and 3 fill the line box, 1
 * underlines and 2 strikes through. Type 4 turns the view into a fixed 34dp circular badge with an
 * icon, tinted by the color. Decorations are painted before the text, so the glyphs sit on top.
 */
package com.rendalix.afspdf.view.annotool.markup.annote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rendalix.afspdf.R;

import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;

public class CommonPropHintView extends AppCompatTextView {

    /**
     * Gap below the baseline for the type 1 underline.
     */
    private static final int underlineOffset = DensityUtil.dpToPx(3f);
    private static final int strokeWidth = DensityUtil.dpToPx(2f);
    private Paint paint;
    private int hintType = 0;
    private int color = Color.RED;
    private Rect bounds;

    public CommonPropHintView(Context context) {
        this(context, null);
    }

    public CommonPropHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPropHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hintType == 4) {
            super.onDraw(canvas);
            return;
        }
        int lineCount = getLineCount();
        Layout layout = getLayout();
        for (int i = 0; i < lineCount; i++) {
            // getLineBounds fills bounds with the line box and returns that line's baseline.
            int baseline = getLineBounds(i, bounds);
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float startX = layout.getPrimaryHorizontal(lineStart);
            // The first character's width is added to the last character's start to estimate where
            // the line ends; e.g. positions 0 and 10 give stepX 10, and a last character at 90
            // gives endX 100.
            float stepX = layout.getPrimaryHorizontal(lineStart + 1) - startX;
            float endX = layout.getPrimaryHorizontal(lineEnd - 1) + stepX;
            paint.setColor(color);
            switch (hintType) {
                case 0:
                case 3:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(bounds, paint);
                    break;
                case 1:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(startX, baseline + underlineOffset, endX, baseline + underlineOffset, paint);
                    break;
                case 2:
                    paint.setStyle(Paint.Style.STROKE);
                    // Type 2 draws through the vertical middle of the line box.
                    canvas.drawLine(startX, bounds.top + bounds.height() / 2, endX, bounds.top + bounds.height() / 2, paint);
                    break;
                default:
                    break;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hintType == 4) {
            // Type 4 forces a 34dp square so the circle background and icon fit exactly.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(34f), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(34f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(int color) {
        this.color = color;
        // For type 4 the color is applied to the background via SRC_IN, which keeps the circle
        // shape; setType(4) must come first so the filter lands on the circle background.
        if (hintType == 4) {
            getBackground().setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        }
        invalidate();
    }

    public void setType(int type) {
        this.hintType = type;
        if (type == 4) {
            setBackgroundResource(R.drawable.bg_hint_circle);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_text_hint);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(34f), DensityUtil.dpToPx(34f));
            setCompoundDrawables(drawable, null, null, null);
        }
    }
}
