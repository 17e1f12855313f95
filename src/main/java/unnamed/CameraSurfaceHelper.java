/*
 * Forwards a surface-prepared notification for a camera2 capture session straight to the given
 * state callback.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public class CameraSurfaceHelper {


    public static void dispatchSurfacePrepared(CameraCaptureSession.StateCallback stateCallback , CameraCaptureSession session,
                                               Surface surface) {
        stateCallback.onSurfacePrepared(session , surface);

    }
}
