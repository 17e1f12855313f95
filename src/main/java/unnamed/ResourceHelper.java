/*
 * Wraps an LruCache that measures bitmaps in kilobytes, so the budget and the entry sizes share
 * one unit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The page manager's thumbnail cache, keyed by page id, limited to an eighth of the heap.
 * release() empties it (on rotation, when the thumbnails change size, and when the screen goes).
 */
public class ResourceHelper {

    private final LruCache<Integer, Bitmap> thumbnails;

    public ResourceHelper() {
        // Heap limit in KB divided by 8 and capped to int; for example, a 256 MB heap gives 32768
        // KB.
        int maxKb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        // At least 1024 KB even on a small heap.
        thumbnails = new LruCache<Integer, Bitmap>(Math.max(1024, maxKb)) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Counted in whole KB, at least 1. For example, a 100x100 ARGB_8888 bitmap is
                // 40000 bytes, so it counts as 39.
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public Bitmap get(int pageId) {
        return thumbnails.get(pageId);
    }

    public void put(int pageId, Bitmap bitmap) {
        // Null bitmaps are skipped because LruCache rejects null values.
        if (bitmap != null) {
            thumbnails.put(pageId, bitmap);
        }
    }

    public void remove(int pageId) {
        thumbnails.remove(pageId);
    }

    public void release() {
        thumbnails.evictAll();
    }
}
