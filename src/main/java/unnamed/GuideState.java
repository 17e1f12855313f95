package unnamed;

import android.content.Context;

import com.rendalix.afspdf.PDFApp;

/** Small flags of the app's guides and prompts, kept in its shared preferences. */
public final class GuideState {

    private static final String PREFS_NAME = "guide_state";
    private static final String KEY_UPDATE_VERSION = "update_version";

    private GuideState() {
    }

    /** The newer version an update check found, "" when none is known. */
    public static String getUpdateVersion() {
        return PDFApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_UPDATE_VERSION, "");
    }
}
