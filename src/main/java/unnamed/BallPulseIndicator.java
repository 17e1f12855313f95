/*
 * Animates three balls in a row that rise and fall in a staggered wave. createAnimators starts one
 * endlessly repeating animator per ball, and each animator writes that ball's current y into its
 * slot of offsets. drawContent reads those slots and lays the balls out across the width.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: BallPulseIndicator
 */
public class BallPulseIndicator extends Indicator {

    //Vertical offset of each ball
    float[] offsets = new float[3];

    @Override
    public List<Animator> createAnimators() {
        List<Animator> objectAnimators = new ArrayList<>();
        float circleSpacing = (getWidth() - 8.0F) / 6.0F;
        int[] delays = {70, 140, 210};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator translateAnim = ValueAnimator.ofFloat(getHeight()  / 2 , getHeight()  / 2 - circleSpacing * 2, getHeight()  / 2);
            translateAnim.setDuration(600);
            translateAnim.setRepeatCount(-1);
            // The 70, 140 and 210 ms start delays make the balls peak in turn. A start delay
            // applies only before the first of the infinite (-1) repeats.
            translateAnim.setStartDelay(delays[i]);
            translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsets[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            translateAnim.start();
            objectAnimators.add(translateAnim);
        }
        return objectAnimators;
    }

    @Override
    public void drawContent(Canvas canvas, Paint p) {
        float circleSpacing = (getWidth() - 8.0F) / 6.0F;
        float x = getWidth()  / 2;
        float radius= circleSpacing;
        float startX = x - (radius * 2 + 4);

        for (int i = 0; i < 3; i++) {
            canvas.save();
            // The spacing doubles as the radius. With width 68 the radius is 10 and startX is 10,
            // so the centres fall at 10, 34 and 58, leaving a 4 px gap between neighbouring
            // circles.
            float translateX = startX + 2 * radius * i + 4 * i;
            float translateY = offsets[i];

            canvas.translate(translateX, translateY);
            canvas.drawCircle(0,0,radius, p);
            canvas.restore();
        }
    }

}
