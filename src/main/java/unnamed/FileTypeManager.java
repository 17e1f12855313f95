/*
 * Maps a path's extension, read by PdfFileUtils.readFileTypeOrEmpty, to a new PdfFileType,
 * ImageFileType or plain FileType on each call; the one shared instance holds only the fixed image
 * list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Tells a file's kind from its extension.
 */
public final class FileTypeManager {

    private static final FileTypeManager INSTANCE = new FileTypeManager();
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    private FileTypeManager() {
    }

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public FileType getFileType(String path) {
        String extension = PdfFileUtils.readFileTypeOrEmpty(path);
        if ("pdf".equals(extension)) {
            return new PdfFileType();
        }
        return IMAGES.contains(extension) ? new ImageFileType() : new FileType();
    }
}
