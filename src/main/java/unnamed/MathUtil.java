/*
 * Holds clamp, which bounds a float to [min, max]; for example clamp(5, 0, 3) gives 3 and
 * clamp(-1, 0, 3) gives 0.
 */
package unnamed;

/**
 * Small numeric helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
