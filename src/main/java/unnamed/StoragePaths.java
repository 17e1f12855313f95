package unnamed;

import java.io.File;

public final class StoragePaths {
    public static String getExternalCachePath() {
        return toPath(AppContext.get().getExternalCacheDir());
    }

    public static String getExternalFilesPath() {
        return toPath(AppContext.get().getExternalFilesDir(null));
    }

    private static String toPath(File dir) {
        // Returns an empty string, not null, when the directory is unavailable.
        return dir != null ? dir.getAbsolutePath() : "";
    }
}
