/*
 * A ViewPager whose swiping can be switched off: when swipeEnabled is false, both touch hooks
 * return false, so the pager neither steals nor handles gestures.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean swipeEnabled = true; // 是否允许滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch with the child views.
        return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled ? super.onTouchEvent(event) : false;
    }

}
