/*
 * Draws a pie-shaped pacman whose mouth opens and closes, with a fading dot moving from the right
 * edge toward the centre. createAnimators starts four repeating 650 ms animators, each writing one
 * field and posting an invalidate. onDraw reads those fields, drawing the two body halves first
 * and then the dot with the paint they share.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator that draws a pacman whose mouth opens and closes, with a fading dot
 * moving from the right edge toward the center.
 */
public class PacmanLoadingIndicator extends Indicator {

  /**
   * Written by the animator callbacks and read on each draw; all four start at zero until the
   * animators run.
   */
  private float circleX;
  private int alpha;
  private float upperRotation;
  private float lowerRotation;

  @Override
  public void onDraw(Canvas canvas, Paint paint) {
    drawPacman(canvas, paint);
    drawDot(canvas, paint);
  }

  private void drawDot(Canvas canvas, Paint paint) {
    float circleRadius = getWidth() / 11;

    // The dot's animated alpha stays on the shared paint afterwards, which is why drawPacman
    // resets it to 255.
    paint.setAlpha(alpha);
    canvas.drawCircle(circleX, getHeight() / 2, circleRadius, paint);
  }

  private void drawPacman(Canvas canvas, Paint paint) {
    float translateX = getWidth() / 2;
    float translateY = getHeight() / 2;

    // The pie box is centred on the translated origin with half-extents of the half-size divided
    // by 1.7; a 170x170 view gives a box from -50 to 50.
    float arcLeft = -translateX / 1.7f;
    float arcTop = -translateY / 1.7f;
    float arcRight = translateX / 1.7f;
    float arcBottom = translateY / 1.7f;

    float arcStart = 0;
    float arcSweep = 270;

    canvas.save();
    canvas.translate(translateX, translateY);
    // Upper half: a 270-degree wedge starting at 0 degrees, turned by upperRotation.
    canvas.rotate(upperRotation);
    paint.setAlpha(255);
    canvas.drawArc(new RectF(arcLeft, arcTop, arcRight, arcBottom), arcStart, arcSweep, true, paint);
    canvas.restore();

    canvas.save();
    canvas.translate(translateX, translateY);
    canvas.rotate(lowerRotation);
    paint.setAlpha(255);
    // The lower wedge covers 90 to 360 degrees, so at rotation 0 the two cover the full circle; at
    // +45 and -45 both cover 45 to 315, leaving a 90-degree mouth centred on 0 degrees, toward the
    // dot.
    canvas.drawArc(new RectF(arcLeft, arcTop, arcRight, arcBottom), 90, arcSweep, true, paint);
    canvas.restore();
  }

  @Override
  public List<Animator> createAnimators() {
    List<Animator> animators = new ArrayList<>();
    float circleRadius = getWidth() / 11;

    // The dot starts inset by its radius so it stays fully inside the right edge, travels to the
    // centre, then restarts from the right on each repeat.
    ValueAnimator circleXAnim = ValueAnimator.ofFloat(getWidth() - circleRadius, getWidth() / 2);
    circleXAnim.setDuration(650);
    circleXAnim.setInterpolator(new LinearInterpolator());
    circleXAnim.setRepeatCount(ValueAnimator.INFINITE);
    circleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        circleX = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    // Each animator is started here as well as returned; sharing 650 ms keeps the mouth cycle, the
    // dot travel and the fade in step.
    circleXAnim.start();

    // The dot fades from fully opaque to roughly half opacity on each pass.
    ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
    alphaAnim.setDuration(650);
    alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
    alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        alpha = (int) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    alphaAnim.start();

    // The three values make the mouth open and close within a single 650 ms cycle.
    ValueAnimator upperAnim = ValueAnimator.ofFloat(0, 45, 0);
    upperAnim.setDuration(650);
    upperAnim.setRepeatCount(ValueAnimator.INFINITE);
    upperAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        upperRotation = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    upperAnim.start();

    ValueAnimator lowerAnim = ValueAnimator.ofFloat(0, -45, 0);
    lowerAnim.setDuration(650);
    lowerAnim.setRepeatCount(ValueAnimator.INFINITE);
    lowerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        lowerRotation = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    lowerAnim.start();

    animators.add(circleXAnim);
    animators.add(alphaAnim);
    animators.add(upperAnim);
    animators.add(lowerAnim);
    return animators;
  }
}
