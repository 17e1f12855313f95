/*
 * now() builds its Date from currentMillis(), so both read the same system clock.
 */
package unnamed;

import java.util.Date;

/** The clock, as dates and milliseconds. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static Date now() {
        return new Date(currentMillis());
    }

    public static Date fromMillis(long millis) {
        return new Date(millis);
    }
}
