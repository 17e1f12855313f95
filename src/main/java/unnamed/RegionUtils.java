/*
 * Decides from the default locale's country code alone, compared without case. A locale with no
 * country gives false.
 */
package unnamed;

import java.util.Locale;

/** Where the user is, as the device's locale says. */
public final class RegionUtils {

    private RegionUtils() {
    }

    /** The device is set to mainland China. */
    public static boolean isDomestic() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
