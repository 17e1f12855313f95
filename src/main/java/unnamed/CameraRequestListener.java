/*
 * Forwards the outcome of the camera permission request to a PermissionCallback, printing and
 * swallowing any exception the callback throws.
 */
package unnamed;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CameraRequestListener implements OnPermissionCallback {
    final CameraPermissionDialog dialog;
    final PermissionDialogHelper.PermissionCallback callback;
    CameraRequestListener(CameraPermissionDialog dialog, PermissionDialogHelper.PermissionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }


    @Override
    public void onDenied(List<String> allGranted, boolean isAllGranted) {
        try {
            if (callback != null) {
                // On denial, the callback's onResult receives the isAllGranted flag as given;
                // neither onGranted nor cancel is called.
                callback.onResult(isAllGranted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGranted(List<String> allGranted, boolean isAllGranted) {
        // onGranted is forwarded only when every requested permission was granted; a partial grant
        // reports nothing here.
        if (isAllGranted) {
            try {
                if (callback != null) {
                    callback.onGranted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
