/*
 * One shared settings map, emptied as a whole by clear.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings kept for the document being shown; dropped when the view is recycled.
 */
public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily under the JVM's class-initialisation locking.
     */
    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ConfigManager() {
    }

    public synchronized void clear() {
        values.clear();
    }
}
