package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Interface for swipe host implementations, defining core swipe behavior
 *
 */
public interface SwipeHost {
    /**
     * Attach foreground and background views to the host layout
     * @param config Configuration for swipe behavior
     * @param foreground Main content view
     * @param background Background view revealed during swipe
     */
    void attachViews(SwipeConfig config, View foreground, View background);

    /**
     * Get the host view container
     * @return The implementation's root view
     */
    View getView();

    /**
     * Get the header/foreground view
     * @return Current foreground view
     */
    View getHeaderView();

    /**
     * Process touch event for swipe detection
     * @param event Motion event
     */
    void handleTouch(MotionEvent event);

    /**
     * Enable/disable swipe functionality
     * @param enabled Whether swipe is enabled
     */
    void setEnabledState(boolean enabled);

    /**
     * Register callback for swipe events
     * @param callback Implementation-specific callback type
     */
    void setCallback(ViewFilter callback);

    /**
     * Indicates swipe currently happenning
     * @return True if swipe is ongoing
     */
    boolean isSwipeInProgress();

    /**
     * Set current swipe offsets
     * @param left Left offset
     * @param right Right offset
     * @param range Swipe range
     */
    void setOffsets(int left, int right, int range);

    /**
     * Reports whether a swipe may begin; checked separately from isSwipeInProgress.
     */
    boolean canSwipe();
    /**
     * Returns a listener for a ValueAnimator. startTranslation is fixed when the listener is
     * created.
     */
    ValueAnimator.AnimatorUpdateListener createUpdateListener(int startTranslation);

}
