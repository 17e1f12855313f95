/*
 * Binds the custom camera-permission dialog layout. The grant button dismisses the dialog and
 * requests CAMERA through XXPermissions, and a CameraRequestListener reports the result to the
 * PermissionCallback. The cancel button dismisses the dialog and calls the callback's cancel.
 */
package unnamed;

import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.MessageDialog;

import android.content.Context;
import android.view.View;

import com.rendalix.pdf.R;

class CameraPermissionDialog extends com.kongzue.dialogx.interfaces.OnBindView<MessageDialog> {
    final Context context;
    final PermissionDialogHelper.PermissionCallback callback;

    CameraPermissionDialog(int layoutId, Context context, PermissionDialogHelper.PermissionCallback callback) {
        super(layoutId);
        this.context = context;
        this.callback = callback;
    }

    private void onGrantCamera(MessageDialog dialog, Context context, PermissionDialogHelper.PermissionCallback callback, View v) {
        dialog.dismiss();
        XXPermissions.with(context).permission("android.permission.CAMERA").request(new CameraRequestListener(this, callback));
    }

    private static void onCancelCamera(MessageDialog dialog, PermissionDialogHelper.PermissionCallback callback, View v) {
        dialog.dismiss();
        // A null callback is allowed, and any exception thrown by cancel is printed and swallowed
        // so the click handler does not propagate it.
        if (callback != null) {
            try {
                callback.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBind(final MessageDialog dialog, View v) {

        // context and callback come from the constructor fields, while the lambdas capture the
        // dialog instance passed to onBind.
        v.findViewById(R.id.btn_grant).setOnClickListener(view1 -> onGrantCamera(dialog, context, callback, view1));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> onCancelCamera(dialog, callback, view1));
    }
}
