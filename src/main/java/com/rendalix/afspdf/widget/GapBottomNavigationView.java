/*
 * Paints the bar's own background as a filled shape with a shadow. The top edge sits at topOffset
 * and dips into a stepped notch around a point near the right end. The sides and bottom are
 * straight, and the corners are rounded by cornerRadius. The three-argument constructor, which the
 * other two delegate to, reads sizes from styled attributes and prepares the shared Paint and
 * Path. onDraw rebuilds the path from the current width and height each time.
 */
package com.rendalix.afspdf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;

import unnamed.CharsetResolver;
import unnamed.Logger;

public class GapBottomNavigationView extends LinearLayout {
    /**
     * 中间的item的可显示图标的半径
     */
    private float centerRadius = 0;
    /**
     * 圆角
     */
    private float cornerRadius = 12f;
    /**
     * 顶边的纵向偏移，同时用作阴影半径
     */
    private float topOffset = 6f;
    private Context context;
    private Paint fillPaint;
    private Path path;

    private int centerMarginEnd = 30;

    public GapBottomNavigationView(Context context) {
        this(context, null);
    }

    public GapBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset so each draw starts a fresh outline instead of appending to the previous one.
        path.reset();
        path.moveTo(0, topOffset);
        // Notch center is getWidth() - centerMarginEnd - centerRadius. With width 1080, margin 36
        // and radius 144, the center is 900 and the notch spans 756 to 1044. Its floor runs from
        // 852 to 948 at depth 108 below topOffset.
        path.lineTo(getWidth() - centerMarginEnd - centerRadius - centerRadius, topOffset);
        path.lineTo(getWidth() - centerMarginEnd - centerRadius - centerRadius / 3 * 2, topOffset + centerRadius / 4);
        path.lineTo(getWidth() - centerMarginEnd - centerRadius - centerRadius / 3, topOffset + 3 * centerRadius / 4);
        path.lineTo(getWidth() - centerMarginEnd - centerRadius + centerRadius / 3, topOffset + 3 * centerRadius / 4);
        path.lineTo(getWidth() - centerMarginEnd - centerRadius + centerRadius / 3 * 2, topOffset + centerRadius / 4);
        path.lineTo(getWidth() - centerMarginEnd - centerRadius + centerRadius, topOffset);
        path.lineTo(getWidth(), topOffset);
        // Each control point lies on the line between its end points, so the right, bottom and
        // left edges are straight and any rounding comes from the CornerPathEffect.
        path.quadTo(getWidth(), (getHeight()) / 2, getWidth(), (getHeight()));
        path.quadTo((getWidth()) / 2, (getHeight()), 0, (getHeight()));
        path.quadTo(0, (getHeight()) / 2, 0, topOffset);
        path.close();
        // Rounds every joint of the path, including the notch corners, by cornerRadius.
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        canvas.drawPath(path, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only logs; no sizes change here, since onDraw recomputes the path from getWidth() and
        // getHeight() anyway.
        Logger.log("显示区域", "getWidth " + getWidth());
        Logger.log("显示区域", "centerRadius " + centerRadius);
        Logger.log("显示区域", "centerMarginEnd " + centerMarginEnd);
    }

    public GapBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.TRANSPARENT);
        // The fill comes only from the drawn path. Setting a background, even a transparent one,
        // also lets this LinearLayout run onDraw.
        this.setBackground(back);
        // 读取对应的资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GapBottomNavigationView);
        // Styleable indices 0 to 3 feed centerMarginEnd, centerRadius, cornerRadius and topOffset.
        // The literal defaults apply when an attribute is absent, and every value goes through
        // CharsetResolver.dpToPx.
        this.centerRadius = CharsetResolver.dpToPx(context, typedArray.getDimension(1, 48));
        this.topOffset = CharsetResolver.dpToPx(context, typedArray.getDimension(3, 0));
        this.cornerRadius = CharsetResolver.dpToPx(context, typedArray.getDimension(2, 16));
        this.centerMarginEnd = CharsetResolver.dpToPx(context, typedArray.getDimension(0, 12));
        typedArray.recycle();
        // 初始化画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#F8F8F8"));
        fillPaint.setMaskFilter(null);
        fillPaint.setAntiAlias(true);
        // Shadow blur radius equals topOffset, so with topOffset 0 Paint removes the shadow layer
        // and the top edge sits at the very top.
        fillPaint.setShadowLayer(topOffset, 0, 0, Color.LTGRAY);
        path = new Path();
    }
}
