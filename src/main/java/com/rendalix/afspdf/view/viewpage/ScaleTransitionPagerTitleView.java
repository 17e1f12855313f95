/*
 * Adds scaling and a bold switch to the color transition. Each override calls the parent first, so
 * color and scale move with the same percent.
 */
package com.rendalix.afspdf.view.viewpage;

import android.content.Context;
import android.graphics.Typeface;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    float minScale = 1.0f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs from minScale at 0 to 1 at full entry. With minScale 1.0 it stays at 1; with
        // 0.8 and a percent of 0.5 it would be 0.9.
        setScaleX(minScale+(1.0f-minScale)*enterPercent);
        setScaleY(minScale+(1.0f-minScale)*enterPercent);
        // Bold turns on once entry passes 0.8 and turns off again only when leaving passes 0.8.
        if (enterPercent>0.8){
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX(1.0f+(minScale-1.0f)*leavePercent);
        setScaleY(1.0f+(minScale-1.0f)*leavePercent);
        if (leavePercent>0.8){
            setTypeface(Typeface.DEFAULT);
        }
    }
}
