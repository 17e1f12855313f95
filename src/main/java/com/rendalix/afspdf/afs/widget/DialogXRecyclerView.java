/*
 * Implements DialogX's ScrollController on top of RecyclerView. getScrollDistance and isCanScroll
 * report vertical state only. lockScroll is a flag set from outside, and onTouchEvent obeys it.
 */
package com.rendalix.afspdf.afs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.interfaces.ScrollController;

/**
 * A RecyclerView for lists inside DialogX sheets: it tells the dialog (ScrollController) how far
 * it has scrolled and whether it can scroll, so dragging the list scrolls it rather than the
 * sheet, and it stops scrolling while the dialog locks it.
 */
public class DialogXRecyclerView extends RecyclerView implements ScrollController {
    private boolean lockScroll;

    public DialogXRecyclerView(Context context) {
        super(context);
    }

    public DialogXRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogXRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isLockScroll() {
        return lockScroll;
    }

    @Override
    public void lockScroll(boolean lockScroll) {
        this.lockScroll = lockScroll;
    }

    @Override
    public int getScrollDistance() {
        // Pixels scrolled from the top of the list, 0 when the list is at its top.
        return computeVerticalScrollOffset();
    }

    @Override
    public boolean isCanScroll() {
        // True if the list can move in either direction. A list that fits wholly in view returns
        // false.
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While locked, super.onTouchEvent is not called at all, so the list neither scrolls nor
        // flings. Returning false leaves the touch unhandled by this view.
        return !lockScroll && super.onTouchEvent(e);
    }
}
