/*
 * A pull-to-refresh layout that steps aside for sideways drags. Once a move passes the touch slop
 * and is more horizontal than vertical, it stops intercepting for the rest of that gesture, so
 * horizontal children keep the touch. The flag clears on the next down, up or cancel.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    private float mDownY, mDownX;
    private boolean mIsHorizontalDrag;
    private int mTouchSlop;
    /**
     * This constructor leaves mTouchSlop at zero, so any move wider than it is tall counts as a
     * sideways drag.
     */
    public SwipeRefreshLayout(Context context) {
        super(context);
    }
    public  SwipeRefreshLayout(Context context,AttributeSet attrs){
        super(context,attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the action is not masked, secondary-pointer events match no case and go straight
        // to the parent.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                mIsHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsHorizontalDrag)
                    return false;
                float moveY = ev.getY();
                float moveX = ev.getX();
                float dx = Math.abs(moveX - mDownX);
                float dy = Math.abs(moveY - mDownY);
                // For example, with a slop of 24, a move of 30 px sideways and 10 px down marks
                // the drag as horizontal, while 20 px sideways does not.
                if (dx > mTouchSlop && dx > dy) {
                    mIsHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
