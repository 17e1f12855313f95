/*
 * Marker interface that adds no members beyond those inherited from VersionGate.
 */
package unnamed;

public interface ConfigProvider extends VersionGate {
}
