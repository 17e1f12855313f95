/*
 * Writes app debug, info, warning and error messages to logcat, all under one tag. Labelled values
 * are formatted as "label: value". The several names for a debug line all end in the same Log.d
 * call.
 */
package unnamed;

import android.util.Log;

/** The app's debug log: messages go to logcat under one tag. */
public final class Logger {

    private static final String TAG = "AfsPdf";

    private Logger() {
    }

    public static void log(Object message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String label, Object value) {
        Log.d(TAG, label + ": " + value);
    }

    public static void logValue(String label, Object value) {
        log(label, value);
    }

    public static void debug(String label, Object value) {
        log(label, value);
    }

    public static void error(String label, Object message) {
        Log.e(TAG, label + ": " + message);
    }

    public static void warn(String label, Object message) {
        Log.w(TAG, label + ": " + message);
    }

    public static void info(String label, Object message) {
        Log.i(TAG, label + ": " + message);
    }

    public static void print(Object message) {
        log(message);
    }
}
