/*
 * A sliding pane layout that records where each gesture starts. When a horizontal move begins
 * outside the edge slop, the pane is closed and a child under the finger can scroll by the moved
 * distance, it passes a cancel copy of the event to the parent logic. This way the pane does not
 * start sliding and the child keeps the drag. Every other event goes to SlidingPaneLayout
 * unchanged.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class PageEnableSlidingPaneLayout extends SlidingPaneLayout {

    private float downX;// 记录按下的x坐标
    private float downY;// 记录按下的y坐标
    private float edgeSlop;// 记录系统滑动的最小值

    public PageEnableSlidingPaneLayout(Context context) {
        this(context,null);
    }

    public  PageEnableSlidingPaneLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public PageEnableSlidingPaneLayout(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }
    private void initEdgeSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Edge slop is a pixel band along the view's edge; drags that start inside it are still
        // left to the pane.
        edgeSlop = viewConfiguration.getScaledEdgeSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 手机第一根手指按下屏幕
                downX = ev.getX(); // 记录按下点的X轴坐标
                downY = ev.getY(); // 记录按下点的Y轴坐标
                break;

            case MotionEvent.ACTION_MOVE: // 手指在屏幕滑动
                float moveX = ev.getX();
                float moveY = ev.getY();
                // This is the signed horizontal distance since the down event; for example, a down
                // at x 200 and a move at x 170 give -30.
                int dxMoveInt = Math.round(moveX - downX);
                // Despite their names, dxAll and dy hold the current touch position rather than
                // distances; canScroll uses them to find the child under the finger.
                int dxAll = Math.round(moveX);
                int dy = Math.round(moveY);

                //  如果子视图可以横向滚动，就取消这一系列事件， 这样 SlidingPaneLayout 就无法处理了

                if (downX > edgeSlop && !isOpen() && canScroll(this,false,dxMoveInt,dxAll,dy)) {
                    // MotionEvent.obtain makes a copy, so the original event is not turned into a
                    // cancel.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    return super.onInterceptTouchEvent(cancelEvent);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }



}
