/*
 * Builder that takes a transition kind, a target view, a duration and an interpolator through
 * chained setters. start() then builds ObjectAnimators for the chosen kind and plays them together
 * in one AnimatorSet. The defaults are a fade (ALPHA), 300 ms and, when no interpolator is given,
 * a LinearInterpolator. start() does nothing without a target, and each call builds and starts a
 * fresh set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Plays a {@link PageTransition} on a view that appears, e.g. a list row when it is first bound:
 * fade in, grow from half size, or slide in from the bottom, left or right.
 */
public class PageTransitionRegister {

    private PageTransition transition = PageTransition.ALPHA;
    private View target;
    private long duration = 300;
    private Interpolator interpolator;

    public PageTransitionRegister transition(PageTransition transition) {
        // A null transition keeps the previous choice instead of clearing it.
        if (transition != null) {
            this.transition = transition;
        }
        return this;
    }

    public PageTransitionRegister target(View target) {
        this.target = target;
        return this;
    }

    public PageTransitionRegister duration(long duration) {
        this.duration = duration;
        return this;
    }

    public PageTransitionRegister interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void start() {
        if (target == null) {
            return;
        }
        Animator[] animators;
        switch (transition) {
            case SCALE:
                animators = new Animator[]{
                        ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1f)};
                break;
            case SLIDE_FROM_BOTTOM:
                // Starts one measured height below its place, so a view with measured height 0
                // does not move.
                animators = new Animator[]{ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), 0)};
                break;
            case SLIDE_FROM_LEFT:
                // Starts a full root-view width to the left (negative X) and ends at its own
                // place; SLIDE_FROM_RIGHT mirrors this with a positive start.
                animators = new Animator[]{ObjectAnimator.ofFloat(target, "translationX", -target.getRootView().getWidth(), 0)};
                break;
            case SLIDE_FROM_RIGHT:
                animators = new Animator[]{ObjectAnimator.ofFloat(target, "translationX", target.getRootView().getWidth(), 0)};
                break;
            case ALPHA:
            default:
                animators = new Animator[]{ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)};
                break;
        }
        AnimatorSet set = new AnimatorSet();
        // For SCALE both axes animate at once with the same duration and interpolator.
        set.playTogether(animators);
        set.setDuration(duration);
        set.setInterpolator(interpolator != null ? interpolator : new LinearInterpolator());
        set.start();
    }
}
