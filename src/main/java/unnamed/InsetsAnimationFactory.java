/*
 * Builds a WindowInsetsAnimation by passing a type mask, an interpolator and a duration in
 * milliseconds straight to its constructor.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory {

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new  WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
