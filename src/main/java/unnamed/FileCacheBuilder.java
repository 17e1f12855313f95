/*
 * Builds a disk-backed Cache in the directory that a DirectoryProvider supplies, capped at the
 * given maximum size. build returns null when no directory is given, or when the path is not a
 * directory and cannot be created.
 */
package unnamed;

import java.io.File;

public class FileCacheBuilder implements Cache.CacheBuilder {
    private final DirectoryProvider directoryProvider;
    private final long maxSize;
    public FileCacheBuilder(DirectoryProvider directoryProvider, long maxSize) {
        this.maxSize = maxSize;
        this.directoryProvider = directoryProvider;
    }
    public interface DirectoryProvider {
        File getDirectory();
    }
    @Override
    public Cache build() {
        File directory = directoryProvider.getDirectory();
        if (directory == null) return null;
        return !directory.isDirectory() && !directory.mkdirs() ? null : DiskCache.create(directory, maxSize);
    }
}
