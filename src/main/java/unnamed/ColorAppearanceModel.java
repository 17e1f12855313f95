/*
 * Precomputes the viewing-condition factors of a CAM16-style appearance model from a white point,
 * adapting luminance, background L*, surround and a discounting flag, and keeps them in final
 * fields read through package-private getters. create runs the white point through
 * ColorMath.XYZ_TO_CONE and derives from it the degree of adaptation, the luminance adaptation,
 * the background ratio and the achromatic response of white. It then hands these values
 * positionally to the private constructor. DEFAULT is built once at class load.
 */
package unnamed;

/**
 * Color science computations needed for CAM16.
 */
final class ColorAppearanceModel {

    /**
     * Uses a D65 white point and an adapting luminance of 200/π times the Y of L* 50, divided by
     * 100. It sets background L* to 50, surround to 2.0 and discounting to false, so the
     * adaptation factor is computed from the luminance.
     */
    static final ColorAppearanceModel DEFAULT = ColorAppearanceModel.create(ColorMath.WHITE_POINT_D65, // D65 white point
            (float) ((200 / Math.PI * ColorMath.yFromLstar(50.0f)) / 100.0f), 50.0f, 2.0f, false);

    // Intermediate factors.
    private final float backgroundRatio; // n
    private final float achromaticResponse; // A_w
    private final float nbb;
    private final float ncb;
    private final float impact; // c
    private final float surround; // F
    /**
     * Per-channel adaptation gains in cone R, G, B order, as computed in create.
     */
    private final float[] rgbScaled;
    private final float fl;
    /**
     * Fourth root of fl, stored so readers need not recompute it.
     */
    private final float flRoot;
    private final float z; // Lightness exponential factor

    private ColorAppearanceModel(
            float backgroundRatio,
            float achromaticResponse,
            float nbb,
            float ncb,
            float impact,
            float surround,
            float[] rgbScaled,
            float fl,
            float flRoot,
            float z) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.impact = impact;
        this.surround = surround;
        this.rgbScaled = rgbScaled;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    /**
     * Color science module to calculate an appearance model.
     */
    static ColorAppearanceModel create(
            float[] whitePoint, float adaptingLuminance, float backgroundLuminance,
            float surround, boolean isDiscounting) {
        float[][] matrix = ColorMath.XYZ_TO_CONE;
        // White point cone response
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1]
                + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1]
                + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1]
                + whitePoint[2] * matrix[2][2];
        // Surround maps linearly onto c: 0 gives 0.8, 1 gives 0.9 and 2 gives 1.0. ncb
        // interpolates within the segment that c falls in. For surround 2.0, t = 10·(1.0−0.9) = 1,
        // the 0.69 end. At c = 0.9 both branches meet at 0.59.
        float impact = surround / 10.0f + 0.8f;
        float ncb = impact >= 0.9
                ? ColorMath.lerp(0.59f, 0.69f, 10.0f * (impact - 0.9f))
                : ColorMath.lerp(0.525f, 0.59f, 10.0f * (impact - 0.8f));
        // d, degree of adaptation
        float factor = isDiscounting ? 1.0f
                : impact * (1.0f - 0.2777778451730961f * (float) Math.exp(
                        (-(adaptingLuminance) - 42.0f) / 92.0f));
        factor = Math.max(0.0f, Math.min(1.0f, (float) factor));
        // Each gain blends full scaling by 100/white with no scaling: a factor of 1 gives 100/rW,
        // and a factor of 0 gives exactly 1.
        float[] rgbScaling = {100.0f / rW * factor + 1.0f - factor,
                100.0f / gW * factor + 1.0f - factor, 100.0f / bW * factor + 1.0f - factor};
        // For adapting luminance 0, k = 1, so k4F = 0 and fl = 0. That makes every rgbASquared
        // term and the achromatic response 0. Larger luminance shifts weight to the cube-root
        // term.
        float k = 1.0f / (5 * adaptingLuminance + 1);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // Luminance adaptation
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // Background Y relative to the white point's Y. z adds its square root to 1.48, so a ratio
        // of 0.25 gives z = 1.98. The same ratio feeds the 0.725/ratio^0.2 factor stored as both
        // nbb and ncb.
        float normalizedBackgroundLstar = ColorMath.yFromLstar(backgroundLuminance) / whitePoint[1];
        // z, nonlinear response exponent
        float z = 1.48f + (float) Math.sqrt(normalizedBackgroundLstar);
        // base exponential non-linearity
        float ncbBase = 0.725f / (float) Math.pow(normalizedBackgroundLstar, 0.2);
        // Each entry is (gain · fl · white cone response / 100)^0.42, the compressed response of
        // white for one channel.
        float[] rgbASquared = {
                (float) Math.pow(rgbScaling[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(rgbScaling[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(rgbScaling[2] * fl * bW / 100.0, 0.42)};
        // Each compressed value x becomes 400x/(x + 27.13). The sum weights these 2 : 1 : 0.05 for
        // R, G and B and is scaled by the base factor.
        float achromaticResponse =
                ncbBase * (2.0f * rgbASquared[0] * 400.0f / (rgbASquared[0] + 27.13f)
                        + rgbASquared[1] * 400.0f / (rgbASquared[1] + 27.13f)
                        + 400.0f * rgbASquared[2] / (rgbASquared[2] + 27.13f) * 0.05f);

        return new ColorAppearanceModel(
                normalizedBackgroundLstar,
                achromaticResponse,
                ncbBase,
                ncbBase,
                ncb,
                impact,
                rgbScaling,
                fl,
                (float) Math.pow(fl, 0.25),
                z);
    }

    float getAchromaticResponse() {
        return this.achromaticResponse;
    }

    float getImpact() {
        return this.impact;
    }

    float getFl() {
        return this.fl;
    }

    float getFlRoot() {
        return this.flRoot;
    }

    float getBackgroundRatio() {
        return this.backgroundRatio;
    }

    float getNbb() {
        return this.nbb;
    }

    float getSurround() {
        return this.surround;
    }

    float getNcb() {
        return this.ncb;
    }

    /**
     * Returns the stored array itself, so a caller that writes to it changes this model, including
     * the shared DEFAULT.
     */
    float[] getRgbScaled() {
        return this.rgbScaled;
    }

    float getZ() {
        return this.z;
    }
}
