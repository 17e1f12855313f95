/*
 * Decides the effective mode from device quirks read once at construction: the primary flag comes
 * from the given QuirkSet and the secondary flag from the global DeviceQuirkRegistry.
 */
package unnamed;

public class ModeResolver {
    private final boolean hasPrimaryFeature;
    private final boolean hasSecondaryFeature;

    public ModeResolver(QuirkSet quirks) {
        this.hasPrimaryFeature = quirks.contains(AutoModeQuirk.class);
        this.hasSecondaryFeature = DeviceQuirkRegistry.get(DeviceAutoModeQuirk.class) != null;
    }

    /**
     * Maps mode 2 to mode 1 when either quirk is present.
     */
    public int resolveMode(int cutMode) {
        int resolvedMode = cutMode;
        if (hasPrimaryFeature || hasSecondaryFeature) {
            // Other values, such as 0 or 1, pass through unchanged even when a quirk is present.
            if (cutMode == 2) {
                resolvedMode = 1;
            }
        }
        return resolvedMode;
    }
}
