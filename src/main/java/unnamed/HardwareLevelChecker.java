package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements VersionGate {
  // The hardware level is read, but the result is always false.
  static boolean isLimitedHardware(CameraCharacteristicsReader cameraCharacteristics) {
    // get may return null for an unreported key, so the value is checked before unboxing.
    Integer hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    if (hardwareLevel != null) {
      hardwareLevel.intValue();
    }
    return false;
  }

  @Override
  public int getPriority() {
    return 2;
  }
}
