/*
 * Caps this ScrollView's measured height between 80dp and 150dp after normal measuring, so short
 * content still takes 80dp and taller content scrolls within 150dp.
 */
package com.rendalix.afspdf.module.user.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private final int minHeight;
    private final int maxHeight;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 the bounds are 160px and 300px, so a measured 400px becomes 300px and a
        // measured 50px becomes 160px.
        final float density = getResources().getDisplayMetrics().density;
        minHeight = (int) (80.0f * density);
        maxHeight = (int) (150.0f * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = getMeasuredHeight();
        final int minHeightClamped = Math.max(minHeight, height);
        final int maxHeightClamped = Math.min(maxHeight, minHeightClamped);
        setMeasuredDimension(getMeasuredWidth(), maxHeightClamped);
    }
}
