// Stand-in for lihangleo2's ShadowLayout (com.lihang.ShadowLayout).
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a rounded background in its layout-background colour, an optional
 * drop shadow around it and an optional stroke over its edge. Children are inset by the shadow
 * size. Nothing is drawn for a colour that was never set, so without them it is a plain
 * FrameLayout.
 *
 * <p>Layouts may set hl_cornerRadius, hl_shadowLimit, hl_shadowColor, hl_layoutBackground,
 * hl_strokeColor and hl_strokeWith (any namespace, as long as aapt knows the attribute).
 */
public class ShadowLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float cornerRadius;
    private float shadowLimit;
    private int shadowColor = 0x2A000000;
    private Integer layoutBackground;
    private Integer strokeColor;
    private float strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        readAttributes(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        int inset = Math.round(shadowLimit);
        if (inset > 0) {
            setPadding(getPaddingLeft() + inset, getPaddingTop() + inset, getPaddingRight() + inset, getPaddingBottom() + inset);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int attrId = attrs.getAttributeNameResource(i);
            if (attrId == 0 || name == null || !name.startsWith("hl_")) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            try {
                switch (name) {
                    case "hl_cornerRadius": cornerRadius = a.getDimension(0, cornerRadius); break;
                    case "hl_shadowLimit": shadowLimit = a.getDimension(0, shadowLimit); break;
                    case "hl_shadowColor": shadowColor = a.getColor(0, shadowColor); break;
                    case "hl_layoutBackground": layoutBackground = a.getColor(0, Color.TRANSPARENT); break;
                    case "hl_strokeColor": strokeColor = a.getColor(0, Color.TRANSPARENT); break;
                    case "hl_strokeWith": strokeWidth = a.getDimension(0, strokeWidth); break;
                    // Other hl_ attributes, such as hl_shadowOffsetX and hl_shadowOffsetY, are
                    // skipped here, while ShadowLayout applies them.
                    default: break;
                }
            } finally {
                a.recycle();
            }
        }
    }

    /** The colour of the line drawn along the rounded edge. */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** The colour that fills the rounded area. */
    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    private void updateRect() {
        rect.set(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without hl_layoutBackground or setLayoutBackground, nothing is drawn and the area stays
        // see-through, while ShadowLayout fills it with white by default.
        if (layoutBackground == null) {
            return;
        }
        updateRect();
        fillPaint.setColor(layoutBackground);
        if (shadowLimit > 0) {
            fillPaint.setShadowLayer(shadowLimit / 2f, 0, shadowLimit / 4f, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (strokeColor == null) {
            return;
        }
        // Drawn over the children so a selection outline stays visible; inset by half the width
        // so the whole line lies inside the rounded area.
        updateRect();
        float half = strokeWidth / 2f;
        rect.inset(half, half);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }
}
