/*
 * Reads the camera's output sizes once at construction and keeps them for the life of the object,
 * using an empty list when either the configuration map or the size array is missing.
 * getSupportedResolutions gives each caller its own mutable copy, and the static helper reports
 * whether the camera's hardware level is LEGACY.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 通过 Camera2 的 StreamConfigurationMap 获取相机支持的输出分辨率。
 */
public class SupportedResolutionsQuirk implements VersionGate {

    private static final String TAG = "CamcorderProfileResolutionQuirk";

    private final List<Size> supportedResolutions;

    public SupportedResolutionsQuirk(CameraInfoReader cameraInfoReader) {
        StreamConfigurationMap streamConfigurationMap = cameraInfoReader.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        // A null map is only logged; the next step turns it into an empty list.
        if (streamConfigurationMap == null) {
            CameraLogger.warn(TAG, "StreamConfigurationMap is null");
        }

        // 34 = ImageFormat.PRIVATE
        Size[] sizes = streamConfigurationMap != null ? streamConfigurationMap.getOutputSizes(
                34) : null;

        // The array is cloned because Arrays.asList writes through to the array it wraps.
        supportedResolutions = sizes != null ? Arrays.asList(sizes.clone()) : Collections.emptyList();
        CameraLogger.debug(TAG, "mSupportedResolutions = " + supportedResolutions);
    }

    public List<Size> getSupportedResolutions() {
        return new ArrayList<>(supportedResolutions);
    }

    static boolean isLegacyHardwareLevel(CameraInfoReader cameraInfoReader) {
        Integer hardwareLevel = cameraInfoReader.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        return hardwareLevel != null && hardwareLevel
                == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
