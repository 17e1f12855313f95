/*
 * activate writes a true flag to the private debug_mode preferences, asynchronously through apply,
 * and shows a toast; nothing here ever writes it back to false.
 */
package unnamed;

import android.content.Context;

import com.rendalix.afspdf.PDFApp;

/** The hidden debug mode (ten taps on the About logo): switched on for good and said so. */
public final class DebugMode {

    private static final String PREFS_NAME = "debug_mode";
    private static final String KEY_ACTIVE = "active";

    private DebugMode() {
    }

    public static void activate() {
        PDFApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_ACTIVE, true).apply();
        ResToast.show("Debug mode on");
    }
}
