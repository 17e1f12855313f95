/*
 * Hands out a BarConfig on request; implementers decide where it comes from.
 */
package unnamed;

public interface ConfigProvider3 {

    BarConfig getConfig();
}
