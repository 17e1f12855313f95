/*
 * Routes the result of the storage permission request to the granted or denied Callable, printing
 * and swallowing any exception they throw.
 */
package unnamed;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

class StorageRequestListener implements OnPermissionCallback {

    final StoragePermissionDialog dialog;
    final Callable granted;
    final Context context;
    final Callable denied;
    StorageRequestListener(StoragePermissionDialog dialog, Callable granted, Context context, Callable denied) {
        this.dialog = dialog;
        this.granted = granted;
        this.context = context;
        this.denied = denied;
    }



    @Override
    public void onDenied(List<String> allGranted, boolean isAllGranted) {
        // When this flag is true, XXPermissions.startPermissionActivity opens for the listed
        // permissions and denied is not called; otherwise denied runs.
        if (isAllGranted) {
            XXPermissions.startPermissionActivity(context, allGranted);
        } else {
            try {
                if (denied != null) {
                    //失败回调
                    denied.call();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // granted runs only when every requested permission was granted; a partial grant calls
        // nothing.
        if (all) {
            try {
                if (granted != null) {
                    granted.call();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
