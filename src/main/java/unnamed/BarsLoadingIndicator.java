/*
 * Draws five vertical rounded bars whose heights pulse between full and 40% scale, each bar
 * starting 100 ms after the previous one. createAnimators starts one looping animator per bar,
 * which writes into barScales and invalidates; draw then reads barScales to scale each bar
 * vertically about the centre line.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class BarsLoadingIndicator extends IndicatorBase {
    /**
     * One vertical scale factor per bar, indexed 0 to 4; it must keep length 5 to match both
     * loops.
     */
    float[] barScales = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        long[] delays = {100, 200, 300, 400, 500};

        for (int i = 0; i < 5; i++) {
            ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
            anim.setDuration(1000);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setStartDelay(delays[i]);
            final int index = i;
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    barScales[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            anim.start();
            animators.add(anim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is split into 11 slots, and bar i is centred at slot (2 + 2i) minus half a
        // slot. For example, width 110 gives barWidth 10 and centres at 15, 35, 55, 75 and 95.
        float barWidth = getWidth() / 11;
        float centerY = getHeight() / 2;
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate((2 + i * 2) * barWidth - barWidth / 2, centerY);
            canvas.scale(1, barScales[i]);
            // Each bar spans 80% of the height (plus or minus height / 2.5) before the scale from
            // barScales shrinks it about centerY.
            RectF rect = new RectF(-barWidth / 2, -getHeight() / 2.5f, barWidth / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }
    }
}
