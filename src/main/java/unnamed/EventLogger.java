/*
 * Every overload writes one info-level line under the AfsEvent tag: the event name joined by a
 * space to its bundle, label or map, or category and action joined by a slash; nothing is stored
 * or sent further.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Where the app's analytics events go. The analytics service itself (Firebase Analytics) is not
 * rebuilt here: this stand-in writes each event with its parameters to the log.
 */
public final class EventLogger {

    private static final String TAG = "AfsEvent";

    private EventLogger() {
    }

    public static void logEvent(Context context, String event, Bundle params) {
        Log.i(TAG, event + " " + params);
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void log(String event, String label) {
        Log.i(TAG, event + " " + label);
    }

    public static void report(String category, String action, Map<String, ?> params) {
        Log.i(TAG, category + "/" + action + " " + params);
    }
}
