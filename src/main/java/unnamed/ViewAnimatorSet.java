/*
 * Runs a group of AnimatorItems together, pushing a shared duration, interpolator and listener
 * onto each item at start. The inner listener turns the items' callbacks into one start and one
 * end notification for the outer listener, then clears isStarted so the set can start again. While
 * started, addAnimator and the setters ignore their input.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewAnimatorSet {

    /**
     * -1 means each item keeps its own duration; start applies any value of 0 or more.
     */
    private long duration = -1;
    private Interpolator interpolator;
    private boolean isStarted;

    private final AnimatorEventListener internalListener = new AnimatorEventListener() {
        private boolean started = false;
        private int finishedCount = 0;

        @Override
        public void onAnimationEnd(View animatedView) {
            finishedCount++;
            // The end callback fires when the count reaches the item count, e.g. on the third end
            // for three items, and passes null as the view.
            if (finishedCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                reset();
            }
        }

        @Override
        public void onAnimationStart(View animatedView) {
            // Only the first item to start triggers the outer start callback.
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onAnimationStart(null);
                }
            }
        }

        void reset() {
            finishedCount = 0;
            started = false;
            resetState();
        }
    };

    AnimationListener listener;

    final ArrayList<AnimatorItem> animators = new ArrayList<>();

    public void cancel() {
        if (!isStarted) return;

        for (AnimatorItem animator : animators) {
            animator.cancel();
        }
        isStarted = false;
    }

    void resetState() {
        isStarted = false;
    }

    public ViewAnimatorSet addAnimator(AnimatorItem animator) {
        if (!isStarted) {
            animators.add(animator);
        }
        return this;
    }

    public ViewAnimatorSet playAfter(AnimatorItem first, AnimatorItem second) {
        animators.add(first);
        // second is delayed by first's duration as read when playAfter runs, e.g. 300 ms.
        second.setStartDelay(first.getDuration());
        animators.add(second);
        return this;
    }

    public ViewAnimatorSet setDuration(long duration) {
        if (!isStarted) {
            this.duration = duration;
        }
        return this;
    }

    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!isStarted) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewAnimatorSet setListener(AnimationListener listener) {
        if (!isStarted) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (isStarted) return;

        for (AnimatorItem animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // Per-item callbacks are routed through internalListener only when an outer listener
            // is set.
            if (listener != null) {
                animator.setListener(internalListener);
            }
            animator.start();
        }
        isStarted = true;
    }
}
