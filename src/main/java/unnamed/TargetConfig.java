/*
 * Config interface declaring option keys for a target name and a target class, plus a method that
 * resolves a target name.
 */
package unnamed;

public interface TargetConfig<T> extends ConfigBase {
    public static final Config.Option<String> TARGET_NAME = Config.Option.create("camerax.core.target.name", String.class);
    public static final Config.Option<Class<?>> TARGET_CLASS = Config.Option.create("camerax.core.target.class", Class.class);

    String resolveTargetName(String str);
}
