/*
 * One factory packs a File into the six constructor arguments: the file name twice, the path and
 * the absolute path, the modification time, and the formatted length.
 */
package unnamed;

import java.io.File;

/**
 * Makes the ResourceEntry of a found file as the search screen reads it: getUri() is the display
 * name, getMimeType() the absolute path, getSize() the last-modified time and getHash() the
 * formatted file size.
 */
public final class ResourceEntries {

    private ResourceEntries() {
    }

    public static ResourceEntry fromFile(File f) {
        return new ResourceEntry(f.getName(), f.getPath(), f.getAbsolutePath(), f.lastModified(),
                f.getName(), FileSizeUtils.formatSize(f.length()));
    }
}
