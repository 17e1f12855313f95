/*
 * Forwards a camera access-priority change to the given availability callback.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraCompat {
    public static void notifyAccessPrioritiesChanged(CameraManager.AvailabilityCallback availabilityCallback) {
        availabilityCallback.onCameraAccessPrioritiesChanged();
    }
}
