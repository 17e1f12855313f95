/*
 * Resolves the app's external cache and files directories to absolute path strings, returning an
 * empty string when the platform reports no directory.
 */
package unnamed;

import com.rendalix.afspdf.PDFApp;

import java.io.File;

public final class StoragePaths {
    public static String getExternalCachePath() {
        return toPath(PDFApp.getAppContext().getExternalCacheDir());
    }

    public static String getExternalFilesPath() {
        return toPath(PDFApp.getAppContext().getExternalFilesDir(null));
    }

    private static String toPath(File dir) {
        return dir != null ? dir.getAbsolutePath() : "";
    }
}
