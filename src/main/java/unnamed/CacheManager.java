/*
 * One process-wide map behind synchronized methods, so screens on any thread share it; values stay
 * strongly held until they are removed or overwritten.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed between screens in memory by key, such as the scanned bitmap ("scan_bmp") and
 * its crop ("crop_bmp").
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> entries = new HashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    public synchronized Object get(String key, Object defaultValue) {
        Object value = entries.get(key);
        // A key stored with null also gives the default.
        return value != null ? value : defaultValue;
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }
}
