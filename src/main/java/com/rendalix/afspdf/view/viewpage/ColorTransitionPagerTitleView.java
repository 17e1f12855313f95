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

    @Override
    public void a(int index, int totalCount) {
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 实现颜色渐变
        int color = ColorInterpolator.evaluate(enterPercent, d, c);
        setTextColor(color);
    }

    @Override
    public void c(int index, int totalCount) {
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This mirrors the enter step and returns from c to d as leavePercent goes to 1.
        int color = ColorInterpolator.evaluate(leavePercent, c, d);
        setTextColor(color);
    }
}
