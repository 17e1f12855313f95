/*
 * Binds the custom storage-permission dialog layout. Grant dismisses the dialog and requests
 * MANAGE_EXTERNAL_STORAGE through XXPermissions, with a StorageRequestListener routing the result
 * to the granted or denied Callable. Cancel dismisses the dialog and runs the cancel Callable.
 */
package unnamed;

import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.MessageDialog;

import android.content.Context;
import android.view.View;

import com.rendalix.pdf.R;

import java.util.concurrent.Callable;

class StoragePermissionDialog extends com.kongzue.dialogx.interfaces.OnBindView<MessageDialog> {
    final Context context;
    /**
     * Raw Callables supplied by PermissionDialogHelper; any of them may be null, and each is
     * null-checked before it is called.
     */
    final Callable granted;
    final Callable denied;
    final Callable cancel;
    StoragePermissionDialog(int layoutId, Context context, Callable granted, Callable denied, Callable cancel) {
        super(layoutId);
        this.context = context;
        this.granted = granted;
        this.denied = denied;
        this.cancel = cancel;
    }

    private void onGrantStorage(MessageDialog dialog, Context context, Callable granted, Callable denied, View v) {
        dialog.dismiss();
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new StorageRequestListener(this, granted, context, denied));
    }

    private static void onCancelStorage(MessageDialog dialog, Callable cancel, View v) {
        dialog.dismiss();
        // A null cancel, as passed by requestStorageWithFallback, only closes the dialog;
        // exceptions thrown by cancel are printed and swallowed.
        if (cancel != null) {
            try {
                cancel.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBind(final MessageDialog dialog, View v) {
        v.findViewById(R.id.btn_grant).setOnClickListener(view1 -> onGrantStorage(dialog, context, granted, denied, view1));
        v.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> onCancelStorage(dialog, cancel, view1));
    }
}
