/*
 * Static helpers that each forward one call to the registry returned by base.getRegistry(), so
 * callers reach stored options without touching the registry directly.
 */
package unnamed;

import java.util.Set;

public final class StoreAccess {
    public static boolean hasKey(ConfigBase base, ConfigOptionRegistry.Option key) {
        return base.getRegistry().contains(key);
    }

    /**
     * Unlike the other helpers, the key here is a plain String rather than an Option.
     */
    public static void putValue(ConfigBase base, String key, ConfigOptionRegistry.Value value) {
        base.getRegistry().put(key, value);
    }

    public static ConfigOptionRegistry.Entry getEntry(ConfigBase base, ConfigOptionRegistry.Option key) {
        return base.getRegistry().find(key);
    }

    public static Set getValues(ConfigBase base, ConfigOptionRegistry.Option key) {
        return base.getRegistry().values(key);
    }

    public static Set getAllKeys(ConfigBase base) {
        return base.getRegistry().keys();
    }

    public static Object getValue(ConfigBase base, ConfigOptionRegistry.Option key) {
        return base.getRegistry().read(key);
    }

    /**
     * Returns whatever the registry's set call returns.
     */
    public static Object setValue(ConfigBase base, ConfigOptionRegistry.Option key, Object value) {
        return base.getRegistry().set(key, value);
    }

    /**
     * Replaces the whole entry for the key, not just its value.
     */
    public static Object replaceEntry(ConfigBase base, ConfigOptionRegistry.Option key, ConfigOptionRegistry.Entry value) {
        return base.getRegistry().replace(key, value);
    }
}
