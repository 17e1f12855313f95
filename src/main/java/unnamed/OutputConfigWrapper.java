/*
 * Adapts a camera2 OutputConfiguration to the OutputConfigBase abstraction. The configuration is
 * stored with a physical camera id and a shared flag in a private state object, held as the base
 * class's outputConfig. Every accessor casts outputConfig back to that state type, so an instance
 * must be built through the surface constructor or wrap. The Object constructor passes its
 * argument through unchecked.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

/**
 * {@link OutputConfigBase} implementation that wraps an {@link OutputConfiguration}.
 */

class OutputConfigWrapper extends OutputConfigBase  {


    /**
     * Accepts any object, but the accessors below cast it to OutputConfigState and throw if it is
     * anything else.
     */
    OutputConfigWrapper(Object outputConfig) {
        super(outputConfig);
    }

    OutputConfigWrapper(int surfaceGroupId, Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surfaceGroupId, surface)));
    }

    static OutputConfigWrapper wrap(OutputConfiguration outputConfig) {
        return new OutputConfigWrapper(new OutputConfigState(outputConfig));
    }

    /**
     * Goes through getOutputConfiguration, so a wrong state type fails its precondition check
     * instead of a plain cast.
     */
    @Override
    public Surface getSurface2() {
        return ((OutputConfiguration) getOutputConfiguration()).getSurface();
    }

    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfigState) outputConfig).physicalCameraId = physicalCameraId;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigState) outputConfig).physicalCameraId;
    }

    @Override
    public void markShared() {
        ((OutputConfigState) outputConfig).shared = true;
    }

    @Override
    boolean isShared() {
        return ((OutputConfigState) outputConfig).shared;
    }

    @Override
    public Object getOutputConfiguration() {
        Precondition.checkArgument(outputConfig instanceof OutputConfigState);
        return ((OutputConfigState) outputConfig).configuration;
    }

    /**
     * Mutable holder in which the configuration is fixed at construction while the id and shared
     * flag are set later. equals compares all three fields.
     */
    private static final class OutputConfigState {
        final OutputConfiguration configuration;

        // Physical camera id for the output.
        String physicalCameraId;

        // Whether the output was marked as shared.
        boolean shared;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof OutputConfigState)) {
                return false;
            }
            OutputConfigState other = (OutputConfigState) o;
            return Objects.equals(configuration, other.configuration)
                    && shared == other.shared
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        /**
         * Combines the three fields with the multiply-by-31 pattern, since (h << 5) - h equals h *
         * 31, and uses 0 for a null id. A null configuration would throw here.
         */
        @Override
        public int hashCode() {
            int hashCode = 0x1f;
            hashCode ^= configuration.hashCode();
            hashCode = (hashCode << 5) - hashCode;
            hashCode ^= (shared ? 1 : 0);
            hashCode = (hashCode << 5) - hashCode;
            hashCode ^= (physicalCameraId == null ? 0 : physicalCameraId.hashCode());
            return hashCode;
        }

        OutputConfigState(OutputConfiguration config) {
            configuration = config;
        }
    }
}
