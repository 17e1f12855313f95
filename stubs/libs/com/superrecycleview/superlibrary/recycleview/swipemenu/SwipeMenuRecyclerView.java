// Stand-in for SuperRecycleView's swipe-menu list (com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView).
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose {@link SuperSwipeMenuLayout} rows swipe in one direction: with
 * {@link #DIRECTION_LEFT} the content moves left to show a menu on the right, with
 * {@link #DIRECTION_RIGHT} it moves right to show a menu on the left. A new touch closes any
 * other open row. Positions are the adapter's own: no header row is added.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private int swipeDirection = DIRECTION_LEFT;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDirection(int direction) {
        this.swipeDirection = direction;
        requestLayout();
    }

    int getSwipeDirection() {
        return swipeDirection;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        SuperSwipeMenuLayout.closeOthers(this, e);
        return super.onInterceptTouchEvent(e);
    }
}
