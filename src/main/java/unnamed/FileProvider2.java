/*
 * Implements FileCache with no storage: put ignores its key and writer, and get always returns
 * null.
 */
package unnamed;

import java.io.File;

public class FileProvider2 implements FileCache {
    @Override
    public void put(Key key, FileCache.Writer callback) {

    }



    @Override
    public File get(Key key) {
        return null;
    }
}
