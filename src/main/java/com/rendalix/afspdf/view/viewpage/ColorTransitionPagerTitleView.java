/*
 * Pager title whose text color follows scroll progress rather than selection events. onEnter and
 * onLeave blend between mNormalColor and mSelectedColor through ColorInterpolator, and onSelected
 * and onDeselected do nothing.
 */
package com.rendalix.afspdf.view.viewpage;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ColorInterpolator;

/**
 * 带有颜色渐变过渡功能的指示器标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Empty and without a super call, so selection alone changes nothing here and the color comes
     * only from onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 实现颜色渐变
        int color = ColorInterpolator.evaluate(enterPercent, mNormalColor, mSelectedColor);
        setTextColor(color);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This mirrors the enter step and returns from mSelectedColor to mNormalColor as leavePercent goes to 1.
        int color = ColorInterpolator.evaluate(leavePercent, mSelectedColor, mNormalColor);
        setTextColor(color);
    }
}
