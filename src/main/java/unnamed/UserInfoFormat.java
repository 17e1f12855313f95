/*
 * Formats account values for display: a name cut from an e-mail, a date from unix seconds, a
 * capped usage percentage and a readable used-of-total size.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How the profile shows the user info: a name from the e-mail, dates and usage. */
public final class UserInfoFormat {

    private UserInfoFormat() {
    }

    /** The part of the e-mail before '@'. */
    public static String displayName(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        int at = email.indexOf('@');
        return at > 0 ? email.substring(0, at) : email;
    }

    /** A unix time in seconds as yyyy-MM-dd. */
    public static String formatDate(long unixSeconds) {
        // Seconds are multiplied by 1000 for Date, and the day shown follows the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(unixSeconds * 1000));
    }

    /** used of total in whole percent, 0 when there is no total. */
    public static int usagePercent(long total, long used) {
        if (total <= 0 || used <= 0) {
            return 0;
        }
        // Integer division rounds down and the result is capped: 30 of 120 gives 25, 1 of 3 gives
        // 33, 150 of 100 gives 100.
        return (int) Math.min(100, used * 100 / total);
    }

    public static int usagePercent(int total, int used) {
        return usagePercent((long) total, (long) used);
    }

    /** "used / total" in bytes, kilobytes, ... */
    public static String formatUsage(long total, long used) {
        return ConvertUtils.byte2FitMemorySize(used, 1) + " / " + ConvertUtils.byte2FitMemorySize(total, 1);
    }
}
