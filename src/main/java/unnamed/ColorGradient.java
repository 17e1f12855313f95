/*
 * Keeps parallel arrays of stop positions and colors and can overwrite them in place with a blend
 * of two other gradients.
 */
package unnamed;

public class ColorGradient {
    private final float[] positions;
    private final int[] colors;

    /**
     * Both arrays are stored as given, not copied, so interpolate also changes the caller's
     * arrays.
     */
    public ColorGradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int[] getColors() {
        return this.colors;
    }

    public float[] getPositions() {
        return this.positions;
    }

    public int getColorCount() {
        return this.colors.length;
    }

    /**
     * Only the color counts are compared; this gradient and both positions arrays need at least
     * that many slots, or indexing fails.
     */
    public void interpolate(ColorGradient start, ColorGradient end, float percent) {
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + start.colors.length + " vs " + end.colors.length + ")");
        } else {
            for (int i = 0; i < start.colors.length; ++i) {
                this.positions[i] = MathUtils.lerp(start.positions[i], end.positions[i], percent);
                this.colors[i] = ColorBlender.blend(percent, start.colors[i], end.colors[i]);
            }

        }
    }
}
