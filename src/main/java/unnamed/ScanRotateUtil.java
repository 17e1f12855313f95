/*
 * One volatile static flag with a getter and setter, shared between the two screens. volatile
 * makes a write on one thread visible to reads on another. The flag stays set until something sets
 * it false.
 */
package unnamed;

/**
 * Whether the scanned picture must be turned 90 degrees before cropping: ScanActivity sets it for a
 * picture taken in landscape (wider than high), SmartCropActivity reads it on its first load.
 */
public final class ScanRotateUtil {
    private static volatile boolean rotateRequired;

    private ScanRotateUtil() {
    }

    public static boolean isRotateRequired() {
        return rotateRequired;
    }

    public static void setRotateRequired(boolean required) {
        rotateRequired = required;
    }
}
