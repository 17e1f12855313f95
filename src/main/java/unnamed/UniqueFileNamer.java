/*
 * Turns an Android Uri into a filesystem path and picks unused file names. getPathFromUri
 * dispatches on scheme and authority: file URIs give their path, several vendor providers are
 * rewritten by string rules, document-provider URIs are resolved through the storage volume list
 * or a "_data" lookup, and other content URIs on API 29 and up are copied into an app-owned
 * "otherDocs" folder. getUniqueFile and getUniquePdfFile share the static fileNameCounter, which
 * copyUriToAppFile resets to 1 before each copy; other callers must reset it themselves, because a
 * successful search leaves it at its last value. None of this state is synchronized.
 */
package unnamed;

import com.rendalix.afspdf.PDFApp;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * 基于URI的文件路径工具类
 */
public final class UniqueFileNamer {
    /**
     * Next number tried in a "(n)" suffix; the naming methods only increase it and never set it
     * back.
     */
    public static int fileNameCounter = 1;

    /**
     * 获取app外部存储中的私有文件目录路径，获取失败时返回空字符串
     */
    public static String getExternalFilesDirPath() {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, which
        // toPathString turns into "".
        File file = PDFApp.getAppContext().getExternalFilesDir(null);
        return toPathString(file);
    }

    /**
     * Reads the "_data" column of the first row the query matches, or null when there is no cursor
     * or no row. An IllegalArgumentException, raised by getColumnIndexOrThrow when the column is
     * absent, is printed and also yields null; the finally block closes the cursor on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = null;
        try {
            String[] columnNames = {"_data"};
            cursor = context.getContentResolver().query(uri, columnNames, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static String getDownloadPathById(Context context, long id) {
        return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null);
    }

    /** returns an empty string instead of {@code null}. */
    private static String toPathString(File f) {
        return f != null ? f.getAbsolutePath() : "";
    }

    /**
     * Returns null for a null context or Uri, for schemes other than file and content (compared
     * ignoring case), and when no rule resolves a path; on API 29 and up the result may instead be
     * the path of a copy, or "" if that copy fails.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String uriScheme = uri.getScheme();
        if ("file".equalsIgnoreCase(uriScheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uriScheme)) {
            return null;
        }
        if (isGooglePhotosUri(uri)) {
            // For this authority the last path segment itself is returned as the path.
            return uri.getLastPathSegment();
        }
        if (isSamsungMyFilesUri(uri)) {
            String path = uri.getPath();
            if (StringUtils.isEmpty(path)) {
                return null;
            }
            // Appends the URI path from index 17 onward to the external storage directory; a path
            // shorter than 17 characters throws StringIndexOutOfBoundsException.
            return Environment.getExternalStorageDirectory() + path.substring(17);
        } else if (isHuaweiFileUri(uri)) {
            String path = uri.getPath();
            if (StringUtils.isEmpty(path) || !path.startsWith("/root")) {
                return null;
            }
            // replace removes every "/root", so "/root/Download/a.pdf" becomes "/Download/a.pdf".
            return path.replace("/root", "");
        } else if (isTencentFileUri(uri)) {
            String path = uri.getPath();
            if (StringUtils.isEmpty(path)) {
                return null;
            }
            // Same rewrite as the Samsung branch, dropping the first 10 characters instead.
            return Environment.getExternalStorageDirectory() + path.substring(10);
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // An id such as "primary:Download/a.pdf" gives the external storage directory plus
                // "/Download/a.pdf"; an id that does not split into exactly two parts skips this
                // branch.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if (parts.length == 2) {
                    String volumeId = parts[0];
                    if ("primary".equalsIgnoreCase(volumeId)) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                    // Other volumes are found through reflection on StorageVolume: each mounted or
                    // read-only mounted volume that is not both primary and emulated is compared
                    // by UUID with the id prefix, and "1A2B-3C4D:Docs/x.pdf" would give that
                    // volume's path plus "/Docs/x.pdf".
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    try {
                        Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
                        Method volumeListMethod = storageManager.getClass().getMethod("getVolumeList");
                        Method uuidMethod = volumeClass.getMethod("getUuid");
                        Method stateMethod = volumeClass.getMethod("getState");
                        Method pathMethod = volumeClass.getMethod("getPath");
                        Method primaryMethod = volumeClass.getMethod("isPrimary");
                        Method emulatedMethod = volumeClass.getMethod("isEmulated");
                        Object volumes = volumeListMethod.invoke(storageManager);
                        int count = Array.getLength(volumes);
                        for (int i = 0; i < count; i++) {
                            Object volume = Array.get(volumes, i);
                            if (("mounted".equals(stateMethod.invoke(volume)) || "mounted_ro".equals(stateMethod.invoke(volume)))
                                    && (!(Boolean) primaryMethod.invoke(volume) || !(Boolean) emulatedMethod.invoke(volume))) {
                                String uuid = (String) uuidMethod.invoke(volume);
                                if (uuid != null && uuid.equals(volumeId)) {
                                    return pathMethod.invoke(volume) + "/" + parts[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A reflection failure is only logged; control then moves on to the checks
                        // after this chain.
                        Logger.error("PathUtils", uri.toString() + " parse failed. " + e.toString());
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (TextUtils.isEmpty(documentId)) {
                    return null;
                }
                // "raw:" ids carry the path itself: "raw:/storage/x.pdf" yields "/storage/x.pdf".
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                // On API 29 and up "msf:123" is looked up by _id 123 in MediaStore.Downloads;
                // otherwise, or when the split gives other than two parts, the id goes on to the
                // numeric parse.
                if (documentId.startsWith("msf:") && Build.VERSION.SDK_INT >= 29) {
                    String[] parts = documentId.split(":");
                    if (parts.length == 2) {
                        return queryDataColumn(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_id=?", new String[]{parts[1]});
                    }
                }
                // -1 is the fallback handed to StringUtils.parseLong and is read as no numeric id;
                // any other value queries the public downloads table.
                long id = StringUtils.parseLong(documentId, -1L);
                if (id != -1) {
                    return getDownloadPathById(context, id);
                }
            } else if (isMediaDocument(uri)) {
                // The id prefix picks the collection (image, video, audio, else files). The id
                // must contain ":" or parts[1] throws ArrayIndexOutOfBoundsException.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                return queryDataColumn(context, "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), "_id=?", new String[]{parts[1]});
            }
            // Reached only when the chain above did not return; the same authority checks run
            // again on the same Uri.
            if (isExternalStorageDocument(uri)) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if (parts.length == 2) {
                    String volumeId = parts[0];
                    if ("primary".equalsIgnoreCase(volumeId)) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    try {
                        Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
                        Method volumeListMethod = storageManager.getClass().getMethod("getVolumeList");
                        Method uuidMethod = volumeClass.getMethod("getUuid");
                        Method stateMethod = volumeClass.getMethod("getState");
                        Method pathMethod = volumeClass.getMethod("getPath");
                        Method primaryMethod = volumeClass.getMethod("isPrimary");
                        Method emulatedMethod = volumeClass.getMethod("isEmulated");
                        Object volumes = volumeListMethod.invoke(storageManager);
                        int count = Array.getLength(volumes);
                        for (int i = 0; i < count; i++) {
                            Object volume = Array.get(volumes, i);
                            if (("mounted".equals(stateMethod.invoke(volume)) || "mounted_ro".equals(stateMethod.invoke(volume)))
                                    && (!(Boolean) primaryMethod.invoke(volume) || !(Boolean) emulatedMethod.invoke(volume))) {
                                String uuid = (String) uuidMethod.invoke(volume);
                                if (uuid != null && uuid.equals(volumeId)) {
                                    return pathMethod.invoke(volume) + "/" + parts[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("PathUtils", uri.toString() + " parse failed. " + e.toString());
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (TextUtils.isEmpty(documentId)) {
                    return null;
                }
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                if (documentId.startsWith("msf:") && Build.VERSION.SDK_INT >= 29) {
                    String[] parts = documentId.split(":");
                    if (parts.length == 2) {
                        return queryDataColumn(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_id=?", new String[]{parts[1]});
                    }
                }
                long id = StringUtils.parseLong(documentId, -1L);
                if (id != -1) {
                    return getDownloadPathById(context, id);
                }
            } else if (isMediaDocument(uri)) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                return queryDataColumn(context, "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), "_id=?", new String[]{parts[1]});
            }
            // Document URIs that no rule resolved give null.
            return null;
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Only content URIs that are neither vendor nor document URIs get here; below API 29
            // they give null.
            return copyUriToAppFile(context, uri);
        }
        return null;
    }

    public static String getPathFromAppUri(Uri uri) {
        // Same lookup using the application context from PDFApp.
        return getPathFromUri(PDFApp.getAppContext(), uri);
    }

    /**
     * Replacing path within itself just appends the suffix: "/d/a.pdf" with counter 1 tries
     * "/d/a.pdf(1)". Each existing candidate bumps the shared counter and recurses; once the
     * counter passes 1000 the last candidate is returned even though it exists, which also bounds
     * the recursion depth.
     */
    public static File getUniqueFile(String path) {
        File file = new File(path.replace(path, path + "(" + fileNameCounter + ")"));
        if (file.exists()) {
            fileNameCounter++;
            if (fileNameCounter > 1000) {
                return file;
            }
            return getUniqueFile(path);
        }
        return file;
    }

    /**
     * Puts the counter before the extension: "report.pdf" or "report" with counter 2 gives
     * "report(2).pdf" in dir. The ".pdf" test is case-sensitive, so "a.PDF" becomes
     * "a.PDF(2).pdf"; collisions and the 1000 cap behave as in getUniqueFile.
     */
    public static File getUniquePdfFile(String dir, String name) {
        File file;
        if (name.endsWith(".pdf")) {
            int dot = name.lastIndexOf('.');
            file = new File(dir, name.substring(0, dot) + "(" + fileNameCounter + ")" + ".pdf");
        } else {
            file = new File(dir, name + "(" + fileNameCounter + ")" + ".pdf");
        }
        if (file.exists()) {
            fileNameCounter++;
            if (fileNameCounter > 1000) {
                return file;
            }
            return getUniquePdfFile(dir, name);
        }
        return file;
    }

    /**
     * These checks compare only the Uri authority, so a null authority makes each of them false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * 华为手机的分享的Uri
     **/
    public static boolean isHuaweiFileUri(Uri uri) {
        return "com.huawei.hidisk.fileprovider".equals(uri.getAuthority())
                || "com.huawei.filemanager.share.fileprovider".equals(uri.getAuthority());
    }


    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isTencentFileUri(Uri uri) {
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }

    public static boolean isSamsungMyFilesUri(Uri uri) {
        return "com.sec.android.app.myfiles.FileProvider".equals(uri.getAuthority());
    }

    /**
     * Keeps only the last name component, so "../x.pdf" or "dir/x.pdf" becomes "x.pdf", and
     * rejects names that end up empty, "." or "..".
     */
    private static String toChildName(String name) throws IOException {
        String child = new File(name).getName();
        if (child.isEmpty() || ".".equals(child) || "..".equals(child)) {
            throw new IOException("Invalid file name: " + name);
        }
        return child;
    }

    /**
     * Copies a content Uri into <app storage>/otherDocs under its display name and returns the
     * absolute path, or "" when the cursor has no row or an IOException occurs; a file Uri is
     * returned as its own path without copying.
     */
    private static String copyUriToAppFile(Context context, Uri uri) {
        File file = null;
        // Restarts unique naming at "(1)" for this copy.
        fileNameCounter = 1;
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor query = contentResolver.query(uri, null, null, null, null);
            try {
            if (query != null && query.moveToFirst()) {
                String string = query.getString(query.getColumnIndex("_display_name"));
                try {
                    String DOWNLOAD_PATH = FileUtils.getAppStoragePath(context) + File.separator + "otherDocs";
                    if (!new File(DOWNLOAD_PATH).exists()) {
                        new File(DOWNLOAD_PATH).mkdirs();
                    }
                    string = toChildName(string);
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    file = new File(DOWNLOAD_PATH, string);
                    if (file.exists()) {
                        // same content already copied: reuse it, otherwise pick a new name
                        String s = FileUtils.getFileDigest(file);
                        String t = FileUtils.getDescriptorDigest(contentResolver.openFileDescriptor(uri, "r").getFileDescriptor());
                        if (s.equals(t)) {
                            return file.getAbsolutePath();
                        }
                        // Reset again before the search; the chosen name always ends in ".pdf"
                        // whatever the source type.
                        fileNameCounter = 1;
                        file = UniqueFileNamer.getUniquePdfFile(DOWNLOAD_PATH, string);
                    }
                    // Data goes first to a temporary name taken from the current time in
                    // milliseconds and is then renamed to the target; if the rename fails the
                    // temporary file is kept and its path returned.
                    File file2 = new File(DOWNLOAD_PATH, String.valueOf(System.currentTimeMillis()));
                    com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(file2.getAbsolutePath(), openInputStream);
                    if (!file2.renameTo(file)) {
                        file = file2;
                    }
                } catch (IOException e) {
                    Logger.error("uriToFileApiQ", e.getMessage());
                    e.printStackTrace();
                    // Clearing file makes any IOException, including an invalid display name from
                    // toChildName, return "".
                    file = null;
                }
            }
            } finally {
                // The cursor is closed whether or not a copy was made.
                if (query != null) {
                    query.close();
                }
            }
        }
        // Failure is reported as "", not null, and getPathFromUri passes it on unchanged.
        return file == null ? "" : file.getAbsolutePath();
    }
}
