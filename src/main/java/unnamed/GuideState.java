/*
 * Static accessors over one private SharedPreferences file, fetched through the application
 * context on every call. Each setter writes with apply, which queues the disk write while reads in
 * the same process already see the new value. The image path list is stored as a single
 * newline-joined string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rendalix.afspdf.PDFApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small flags of the app's guides and prompts, kept in its shared preferences. */
public final class GuideState {

    private static final String PREFS_NAME = "guide_state";
    private static final String KEY_UPDATE_VERSION = "update_version";
    private static final String KEY_READER_GUIDES = "reader_guides_shown";
    private static final String KEY_IMAGE_PATHS = "image_to_pdf_paths";

    /** Whether a permission prompt is up; cleared when the camera one closes. */
    private static boolean active;

    private GuideState() {
    }

    private static SharedPreferences prefs() {
        return PDFApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The newer version an update check found, "" when none is known. */
    public static String getUpdateVersion() {
        return prefs().getString(KEY_UPDATE_VERSION, "");
    }

    public static void setUpdateVersion(String version) {
        // Null is stored as "", which reads back the same as no known version.
        prefs().edit().putString(KEY_UPDATE_VERSION, version == null ? "" : version).apply();
    }

    /** Whether the reader's first-use guides are still to be shown. */
    public static boolean shouldShow() {
        // Reads false while the key was never written, so the guides show until setShown runs.
        return !prefs().getBoolean(KEY_READER_GUIDES, false);
    }

    /** The reader's guides have been shown. */
    public static void setShown() {
        prefs().edit().putBoolean(KEY_READER_GUIDES, true).apply();
    }

    /** The same as setShown (the page manager's sorting tip counts as the guides). */
    public static void markShown() {
        setShown();
    }

    /** The scanned pages waiting to become a PDF, in order; empty when none are kept. */
    public static List<String> getImagePaths() {
        String joined = prefs().getString(KEY_IMAGE_PATHS, null);
        // e.g. "a.jpg\nb.jpg" gives two entries in that order. A missing or empty value gives a
        // new empty list, and either result is a modifiable ArrayList.
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    /** Keeps those pages for the screens' next start; null forgets them. */
    public static void setImagePaths(List<String> paths) {
        // An empty list is stored as "", and getImagePaths reads that back as empty, the same as
        // after null.
        prefs().edit().putString(KEY_IMAGE_PATHS, paths == null ? null : TextUtils.join("\n", paths)).apply();
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
