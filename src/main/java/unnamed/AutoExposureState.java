/*
 * Enumerates auto-exposure states, from unknown through metering and converged to locked.
 */
package unnamed;

/**
 * 自动曝光状态
 */
public enum AutoExposureState {
    UNKNOWN,

    INACTIVE,

    METERING,

    CONVERGED,

    LOCKED
}
