/*
 * A ConstraintLayout that keeps a checked flag and adds state_checked to its drawable state while
 * the flag is set, so state-list drawables follow it.
 */
package com.rendalix.afspdf.view.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that can be checked: its drawables (background included) get
 * android:state_checked while it is.
 */
public class CheckableConstrainLayout extends ConstraintLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableConstrainLayout(Context context) {
        super(context);
    }

    public CheckableConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Makes Android call onCreateDrawableState again and reapply the state to the
            // drawables. It is skipped when the value is unchanged.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested because mergeDrawableStates writes state_checked into this
        // array and needs room for it.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
