/*
 * Logs messages of the PDF SDK and its viewer to logcat as debug or info lines, under the fixed
 * tag or one the caller passes. Every message goes through String.valueOf or string concatenation,
 * so null prints as "null". logValue writes the name and the number separated by a space.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging of the PDF SDK and its viewer, through android.util.Log under the tag "pdf"
 * unless a tag is given.
 */
public final class Logger2 {
    private static final String TAG = "pdf";

    private Logger2() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logValue(String name, double value) {
        Log.d(TAG, name + " " + value);
    }

    public static void logMessage(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
