/*
 * Rounds a millisecond time to the first and last millisecond of its calendar day, using the
 * default time zone.
 */
package unnamed;

import java.util.Calendar;

/** The bounds of the day a time falls on, in the default time zone. */
public final class DateUtils {

    private DateUtils() {
    }

    /** 00:00:00.000 of the day of millis. */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 23:59:59.999 of the day of millis, the last moment before the next day starts. */
    public static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        // Adds a calendar day instead of 24 hours, so on a 23- or 25-hour daylight-saving day the
        // end still falls just before the next midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }
}
