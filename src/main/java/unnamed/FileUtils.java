/*
 * Gathers static path helpers over java.io.File: the storage location, size, extension and name
 * splitting, validity and readability checks, rename and delete, saving a bitmap, and MD5 digests.
 * Both digest entry points open a stream and share digest, which reads in 8 KB chunks. Failures
 * come back as false, 0 or "" rather than as exceptions, except for a missing MD5 algorithm.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Files by path: where the app keeps them, and their content digests. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The app's own storage folder (see FileHelper.getAppDir). */
    public static String getAppStoragePath(Context context) {
        return FileHelper.getAppDir(context);
    }

    /** The file's length in bytes, 0 when there is none. */
    public static long getFileSize(String path) {
        // A path with no file also gives 0, as File.length does.
        return path == null ? 0 : new File(path).length();
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The name's extension with its dot, such as ".pdf", or "" when it has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 means that a name which only starts with a dot, like ".profile", has no
        // extension.
        return dot > 0 ? name.substring(dot) : "";
    }

    /** The folder of the path with a trailing separator, such as "/docs/" for "/docs/report.pdf". */
    public static String getParentPath(String path) {
        String parent = new File(path).getParent();
        // A bare name such as "a.pdf" has no parent and gives "".
        return parent == null ? "" : parent + File.separator;
    }

    /** Writes the bitmap as a JPEG of that name in the app's folder; its path, or "" when it failed. */
    public static String saveBitmap(String fileName, Bitmap bitmap, Context context) {
        String path = getAppStoragePath(context) + File.separator + fileName;
        ImageUtils.saveBitmap(bitmap, path);
        // The result of ImageUtils.saveBitmap is not read; the path is returned when a file is
        // there afterwards.
        return new File(path).isFile() ? path : "";
    }

    /** Whether no file can be written at the path: no name, a name with \ / : * ? " < > |, or no such folder. */
    public static boolean isInvalidPath(String path) {
        File file = new File(path == null ? "" : path);
        // Null reads as "", whose empty name is invalid; "notes.pdf" alone has no parent folder
        // and is invalid too, while "/sdcard/a?b.pdf" fails on the "?".
        return file.getName().isEmpty() || file.getName().matches(".*[\\\\/:*?\"<>|].*")
                || file.getParentFile() == null || !file.getParentFile().isDirectory();
    }

    /** Whether the path is a file that can be read. */
    public static boolean isReadable(String path) {
        File file = new File(path == null ? "" : path);
        return file.isFile() && file.canRead();
    }

    /** Renames the file; false when it is not there, the new name is taken, or the rename fails. */
    public static boolean rename(String path, String newPath) {
        File target = new File(newPath);
        // An existing target makes this return false before any rename is tried, so no file is
        // overwritten.
        return !target.exists() && new File(path).renameTo(target);
    }

    /** The file's name without its extension, such as "report" for "/docs/report.pdf". */
    public static String getNameWithoutExtension(String path) {
        String name = new File(path).getName();
        // Cuts the extension's length off the name: "report.pdf" is 10 characters, minus 4 for
        // ".pdf", leaving "report".
        return name.substring(0, name.length() - getExtension(path).length());
    }

    /** Deletes the file; false when it is not there or can't be deleted. */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** MD5 of the file's content as hex, or "" when it can't be read. */
    public static String getFileDigest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return digest(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** MD5 of the content behind the descriptor as hex, or "" when it can't be read. */
    public static String getDescriptorDigest(FileDescriptor descriptor) {
        try (InputStream in = new FileInputStream(descriptor)) {
            return digest(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String digest(InputStream in) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so a missing one is treated as a broken
            // runtime and not as a read failure.
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            md5.update(buffer, 0, read);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            // Two lowercase hex digits per byte give 32 characters for the 16-byte MD5.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Notes that the file at the path could not be opened (the caller tells the user). */
    public static void onOpenFailed(String path) {
        Logger.error("FileUtils", "open failed: " + path);
    }
}
