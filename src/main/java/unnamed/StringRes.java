/*
 * These are static lookups through the application context, so any class can read a string without
 * a Context of its own. Every format variant ends in getString(resId, args), which fills the
 * resource's placeholders from args.
 */
package unnamed;

import com.rendalix.afspdf.PDFApp;

/** The app's string resources, read through the application context. */
public final class StringRes {

    private StringRes() {
    }

    public static String getString(int resId) {
        return PDFApp.getAppContext().getString(resId);
    }

    public static String get(int resId) {
        return getString(resId);
    }

    public static String format(int resId, Object... args) {
        return PDFApp.getAppContext().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return format(resId, args);
    }

    public static String getFormatted(int resId, Object... args) {
        return format(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return format(resId, args);
    }
}
