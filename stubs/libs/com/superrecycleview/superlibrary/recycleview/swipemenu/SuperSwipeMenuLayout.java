// Stand-in for SuperRecycleView's swipe-menu row (com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout).
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row whose first child is the content and whose second child is a menu hidden beside it.
 * Dragging the content sideways reveals the menu; on release the row settles open or closed.
 * The menu sits on the right (revealed by a left swipe) unless the parent list's swipe direction
 * says otherwise. A tap on the content of an open row closes it.
 */
public class SuperSwipeMenuLayout extends ViewGroup {

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean swipeEnable = true;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private boolean closingTap;

    public SuperSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /** Whether the row may be swiped; turning it off closes an open menu at once. */
    public void setSwipeEnable(boolean enable) {
        this.swipeEnable = enable;
        if (!enable) {
            scroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    /** Left-swipe (menu on the right) unless the list says otherwise. */
    private boolean menuOnRight() {
        ViewParent parent = getParent();
        if (parent instanceof SwipeMenuRecyclerView) {
            return ((SwipeMenuRecyclerView) parent).getSwipeDirection() != SwipeMenuRecyclerView.DIRECTION_RIGHT;
        }
        return true;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() != 0;
    }

    void smoothClose() {
        if (getScrollX() != 0) {
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
            postInvalidateOnAnimation();
        }
    }

    private void smoothOpen() {
        int target = menuOnRight() ? menuWidth() : -menuWidth();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        // Every menu is as tall as the row and as wide as it asks to be.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        boolean onRight = menuOnRight();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (onRight) {
                child.layout(right, top, right + w, top + child.getMeasuredHeight());
            } else {
                child.layout(left - w, top, left, top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                scroller.abortAnimation();
                // A touch on the content of an open row closes it instead of clicking the content.
                closingTap = isOpen() && isOnContent(ev.getX());
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSideways(ev)) return true;
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean isOnContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= getPaddingLeft() && contentX <= getWidth() - getPaddingRight();
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        if (!swipeEnable || menuWidth() == 0 || dragging) {
            return dragging;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                if (dragging) {
                    int x = downScrollX - Math.round(ev.getX() - downX);
                    int width = menuWidth();
                    x = menuOnRight() ? Math.max(0, Math.min(width, x)) : Math.max(-width, Math.min(0, x));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    boolean towardsOpen = menuOnRight() ? vx < -minFlingVelocity : vx > minFlingVelocity;
                    boolean towardsClose = menuOnRight() ? vx > minFlingVelocity : vx < -minFlingVelocity;
                    if (towardsOpen || (!towardsClose && Math.abs(getScrollX()) > menuWidth() / 2)) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (closingTap) {
                    smoothClose();
                }
                dragging = false;
                closingTap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging || closingTap) smoothClose();
                dragging = false;
                closingTap = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.abortAnimation();
        scrollTo(0, 0);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Closes every open row of the list except the one under a new touch; the lists call this
     * when a finger goes down.
     */
    static void closeOthers(RecyclerView list, MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View touched = list.findChildViewUnder(ev.getX(), ev.getY());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child != touched && child instanceof SuperSwipeMenuLayout && ((SuperSwipeMenuLayout) child).isOpen()) {
                ((SuperSwipeMenuLayout) child).smoothClose();
            }
        }
    }
}
