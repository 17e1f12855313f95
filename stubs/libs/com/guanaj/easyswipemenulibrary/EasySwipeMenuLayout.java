// Stand-in for anzaizai's EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

/**
 * A row whose first child is the content and whose second child is a menu to its right. When left
 * swipe is allowed, dragging the content left reveals the menu; on release the row settles open
 * (past half the menu) or closed. Only one row is open at a time, and a tap on the content of the
 * open row closes it; any other tap that does not swipe clicks the row.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private static WeakReference<EasySwipeMenuLayout> openRow = new WeakReference<>(null);

    private final OverScroller scroller;
    private final int touchSlop;
    private boolean canLeftSwipe = true;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private boolean closingTap;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes such as contentView, rightMenuView and canLeftSwipe go unread here; the
     * first child is always the content and the second the menu, where the library finds them by
     * the ids those attributes name.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a left swipe may reveal the right menu; turning it off closes the row. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            scroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    /**
     * Only a right-side menu exists here; the library also supports a left menu revealed by a
     * right swipe, with setCanRightSwipe.
     */
    private int menuWidth() {
        if (getChildCount() < 2 || getChildAt(1).getVisibility() == GONE) {
            return 0;
        }
        return getChildAt(1).getMeasuredWidth();
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
        if (x != 0) {
            EasySwipeMenuLayout previous = openRow.get();
            if (previous != null && previous != this) {
                previous.smoothScrollTo(0);
            }
            openRow = new WeakReference<>(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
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
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int x = r - l - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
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
                EasySwipeMenuLayout open = openRow.get();
                if (open != null && open != this && open.getScrollX() != 0) {
                    open.smoothScrollTo(0);
                }
                // A touch on the content of an open row closes it instead of clicking the content.
                closingTap = getScrollX() != 0 && ev.getX() + getScrollX() < getWidth();
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSideways(ev);
            default:
                return dragging;
        }
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        if (!canLeftSwipe || menuWidth() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSideways(ev)) {
                    int x = downScrollX - Math.round(ev.getX() - downX);
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (closingTap) {
                    smoothScrollTo(0);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
                    performClick();
                }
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
        super.onDetachedFromWindow();
    }
}
