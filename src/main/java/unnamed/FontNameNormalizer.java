/*
 * Static path helpers over java.io.File: existence tests, extension and base-name extraction
 * lower-cased with Locale.ROOT, and a copy and a delete that report failure as false instead of
 * throwing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * File checks and copies used when images are put into a page, and font names from font files.
 */
public final class FontNameNormalizer {
    private FontNameNormalizer() {
    }

    public static boolean isFileExists(String path) {
        // isFile is false for a directory, while exists below accepts any existing path.
        return path != null && new File(path).isFile();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Lower-case extension with its dot (".png"), "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, e.g. "scan.page.PNG" gives ".png".
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    /**
     * The name a font file goes by: its file name without the extension, lower case, e.g.
     * "/system/fonts/Arial.ttf" gives "arial".
     */
    public static String normalizeName(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the name, so ".fonts" stays ".fonts"; only the
        // last dot splits, e.g. "Noto.Sans.ttf" gives "noto.sans".
        return (dot > 0 ? name.substring(0, dot) : name).toLowerCase(Locale.ROOT);
    }

    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            File dir = target.getParentFile();
            // Missing parent directories are created first; if that fails, the method returns
            // false before any copy.
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            // An existing target file is overwritten.
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
