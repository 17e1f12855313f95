/*
 * Describes one animation segment: start and end values, either a single interpolator or a
 * separate x/y pair, and a frame range. The frame range is turned into a 0–1 progress window
 * relative to the composition. Progress values and unboxed float/int values are computed on first
 * request and then cached in fields. A keyframe without a composition, such as one made by the
 * single-value constructor, always spans progress 0 to 1.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {

    private final Composition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;

    /**
     * These caches use the UNSET_* sentinels to mean "not read yet". A real value equal to a
     * sentinel is simply unboxed again on every call, with the same result.
     */
    private float startValueFloat = UNSET_FLOAT;
    private float endValueFloat = UNSET_FLOAT;
    private int startValueInt = UNSET_INT;
    private int endValueInt = UNSET_INT;

    /**
     * Float.MIN_VALUE marks a progress as not computed yet. Once computed, it is never refreshed,
     * so changing endFrame after the first getEndProgress call has no effect on the cached value.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    private static final float UNSET_FLOAT = -3987645.8f;
    private static final int UNSET_INT = 784923401;

    public Keyframe(
            Composition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(
            Composition composition,
            T startValue,
            T endValue,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators at once, unlike the public constructors, which leave either the
     * single interpolator or the x/y pair null.
     */
    protected Keyframe(
            Composition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe. With no composition, getStartProgress returns 0 and getEndProgress
     * returns 1, so containsProgress is true for any progress in [0, 1).
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The window is half-open, so a progress exactly equal to this keyframe's end belongs to
        // the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean hasNoInterpolators() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) endProgress = 1f;
            else {
                // Worked example: composition start frame 0, duration 60 frames, startFrame 30 and
                // endFrame 45. Start progress is 0.5, and end progress is 0.5 + 15/60 = 0.75.
                endProgress = getStartProgress() + ((endFrame - startFrame) / composition.getDurationFrames());
            }
        }
        return endProgress;
    }

    public float getEndValueFloat() {
        if (endValueFloat == UNSET_FLOAT) {
            // Requires endValue to be a non-null Float. Any other type throws ClassCastException,
            // and null fails when unboxed.
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getEndValueInt() {
        if (endValueInt == UNSET_INT) {
            // Same rule as the float getter, except that endValue must be a non-null Integer.
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Measured from the composition's own start frame. For example, composition start 10,
            // duration 100 and startFrame 30 give (30 - 10) / 100 = 0.2.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == UNSET_FLOAT) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == UNSET_INT) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    @Override
    public String toString() {
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + interpolator
                + '}';
    }
}
