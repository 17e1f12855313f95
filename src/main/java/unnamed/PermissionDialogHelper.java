/*
 * Gates actions on the camera and all-files storage permissions. If the permission is already
 * held, the granted callback runs at once. Otherwise a non-cancelable DialogX dialog with a dimmed
 * mask is shown, and CameraPermissionDialog or StoragePermissionDialog takes over the request.
 * Storage callbacks are Callables and camera uses a PermissionCallback; exceptions they throw are
 * printed and swallowed.
 */
package unnamed;

import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.MessageDialog;

import android.content.Context;

import com.rendalix.pdf.R;

import java.util.concurrent.Callable;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class PermissionDialogHelper {

    public static void requestStorage(final Callable<Object> granted, final Context context) {
        // requestStorage supplies no-op denied and cancel callbacks, whereas
        // requestStorageWithFallback passes a null cancel.
        final Callable<Object> denied = new Callable<Object>() {
            public Object call() {
                return null;
            }
        };
        final Callable<Object> cancel = new Callable<Object>() {
            public Object call() {
                return null;
            }
        };
        requestStorageInternal(granted, denied, cancel, context);
    }

    public static void showStorageDialog(final Callable<Object> granted, final Callable<Object> denied, final Callable<Object> cancel, final Context context) {
        MessageDialog dialog = MessageDialog.build(new StoragePermissionDialog(R.layout.dialog_permission_storage, context, granted, denied, cancel)).setCancelable(false).setMaskColor(context.getResources().getColor(R.color.black60));
        // A back press dismisses the dialog and returns false; no granted, denied or cancel
        // callback runs on that path.
        dialog.setOnBackPressedListener(popup -> onStorageDialogDismiss(popup));
        dialog.show();
    }

    public static void requestCamera(PermissionCallback callback, final Context context) {
        if (context == null) {
            // With a null context nothing happens, and the callback is not called.
            return;
        }
        if (XXPermissions.isGranted(context, "android.permission.CAMERA")) {
            if (callback != null) {
                try {
                    //已授权,执行成功回调
                    callback.onGranted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //显示自定义弹窗
            MessageDialog dialog = MessageDialog.build(new CameraPermissionDialog(R.layout.dialog_permission_camera, context, callback)).setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                @Override
                public void onDismiss(MessageDialog dialog) {
                    // Any dismissal of the camera dialog, whether by button or by back press, sets
                    // GuideState to inactive.
                    GuideState.setActive(false);
                    super.onDismiss(dialog);
                }
            }).setCancelable(false).setMaskColor(context.getResources().getColor(R.color.black60));
            dialog.setOnBackPressedListener(popup -> onCameraDialogDismiss(popup));
            dialog.show();
        }
    }

    private static boolean onCameraDialogDismiss(MessageDialog dialog) {
        dialog.dismiss();
        return false;
    }

    private static boolean onStorageDialogDismiss(MessageDialog dialog) {
        dialog.dismiss();
        return false;
    }

    public static void requestStorageWithFallback(final Callable<Object> granted, final Callable<Object> denied, final Context context) {
        requestStorageInternal(granted, denied, null, context);
    }

    public static void requestStorageInternal(final Callable<Object> granted, final Callable<Object> denied, final Callable<Object> cancel, final Context context) {
        if (context == null) {
            return;
        }
        // Storage access is checked as MANAGE_EXTERNAL_STORAGE, the all-files permission, not as
        // the read or write storage permissions.
        if (XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            if (granted != null) {
                try {
                    granted.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //显示自定义弹窗
            showStorageDialog(granted, denied, cancel, context);
        }
    }


    /**
     * cancel fires from the dialog's cancel button; onGranted fires when the permission is held or
     * fully granted; onResult receives the denial flag when the request is denied.
     */
    public interface PermissionCallback {
        void cancel();

        void onGranted();

        void onResult(boolean z);
    }
}
