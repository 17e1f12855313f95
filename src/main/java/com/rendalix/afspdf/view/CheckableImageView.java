/*
 * An image view that keeps a checked flag and exposes it to drawables as the state_checked state,
 * so a selector drawable can switch images when setChecked or toggle changes the flag.
 */
package com.rendalix.afspdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 继承自 androidx.appcompat.widget.AppCompatImageView 并实现了 Checkable 接口
 * 定义了checked状态
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

    private boolean checked;
    private final static int[] checkedStateSet = { android.R.attr.state_checked };

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked(){
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace){
        // Asks the parent for one extra slot so that mergeDrawableStates has room to append
        // state_checked when the view is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()){
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }
    @Override
    public void setChecked(boolean checked){
        // Returning early on an unchanged value avoids a needless refresh, because
        // refreshDrawableState calls onCreateDrawableState again.
        if (this.checked == checked){
            return;
        }
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle(){
        setChecked(!checked);
    }

};
