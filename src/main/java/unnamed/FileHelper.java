/*
 * Resolves the app's storage folder and answers small questions about a path: whether it exists or
 * is a regular file, its name without extension, and its length as text; null paths read as
 * absent.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** Paths of the app's files and small checks on files by path. */
public final class FileHelper {

    private FileHelper() {
    }

    /** The app's own folder on external storage, or its internal files folder without one. */
    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean ensureDir(String path) {
        File dir = new File(path);
        // True when the folder was there already or mkdirs made it; an existing regular file at
        // the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isValidFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static String getFileNameNoExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" stays ".nomedia", while "a.tar.gz"
        // gives "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The size in bytes, as the text a RecentFile row keeps. */
    public static String getFileSize(String path) {
        return String.valueOf(new File(path).length());
    }
}
