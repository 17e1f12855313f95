/*
 * Draws three dots in a row that grow and shrink together between half and full size while the
 * target view spins. createAnimators starts two looping animators: one stores a value into scale
 * and requests a redraw, and an ObjectAnimator rotates getTarget() through 360 degrees each
 * second. draw applies the shared scale to all three dots.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class DotsLoadingIndicator extends IndicatorController {
    /**
     * Starts at the animator's first value, 0.5, so the first frame matches the animation.
     */
    float scale = 0.5f;

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();

        ValueAnimator dotsAnim = ValueAnimator.ofFloat(0.5f, 1.0f, 0.5f);
        dotsAnim.setDuration(1000);
        dotsAnim.setRepeatCount(ValueAnimator.INFINITE);
        dotsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        dotsAnim.start();

        // The rotation is applied to the target view's rotation property, not drawn on the canvas,
        // so it turns the whole view.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 180, 360);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();

        animators.add(dotsAnim);
        animators.add(rotateAnim);

        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The radius is a tenth of the width, and the outer dots sit three radii from the centre.
        // For example, width 100 gives radius 10 and dots at x 20, 50 and 80.
        float radius = getWidth() / 10;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;

        canvas.save();
        canvas.translate(centerX - radius * 2 - radius, centerY);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(centerX + radius * 2 + radius, centerY);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }
}
