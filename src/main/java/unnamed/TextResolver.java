package unnamed;

/**
 * Resolves string entries from {@link TargetConfig}.
 */
public final class TextResolver {

    /**
     * The key only serves as the fallback; the lookup always uses TARGET_NAME, whatever key is
     * passed.
     */
    public static String resolveString(TargetConfig config, String key) {
        String defaultValue = key;
        return config.getString(TargetConfig.TARGET_NAME, defaultValue);
    }
}
