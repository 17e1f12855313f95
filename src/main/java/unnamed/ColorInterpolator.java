/*
 * Blends two packed ARGB colours: evaluate unpacks each 8-bit channel, mix moves it the fraction
 * of the way from start to end, and the channels are packed again in the same order.
 */
package unnamed;

/**
 * A colour between two colours: each of alpha, red, green and blue goes in a straight line from
 * the start colour (fraction 0) to the end colour (fraction 1).
 */
public final class ColorInterpolator {
    private ColorInterpolator() {
    }

    public static int evaluate(float fraction, int startColor, int endColor) {
        int a = mix(fraction, startColor >>> 24, endColor >>> 24);
        int r = mix(fraction, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
        int g = mix(fraction, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
        int b = mix(fraction, startColor & 0xff, endColor & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(float fraction, int start, int end) {
        // The cast truncates toward zero: fraction 0.5 from 0 to 255 gives 127, and from 255 to 0
        // gives 128.
        return start + (int) (fraction * (end - start));
    }
}
