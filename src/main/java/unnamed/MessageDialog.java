/*
 * Builds a DialogX message dialog from a custom layout and wires its three buttons to a Listener.
 * The tag is logged when the dialog is shown and becomes part of the purchase source string. The
 * "don't save" row appears only when the listener's class overrides onDontSave, which is checked
 * by reflection. The save-without-watermark button asks VipChecker.exportMode each time it is
 * tapped. Each button dismisses the dialog unless its listener method returns true.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfSaveConfirmBinding;
import com.rendalix.afspdf.module.vip.PurchaseActivity;

/**
 * The save question of an edited document: save with the watermark, save without it, or (when
 * the listener handles it) leave without saving. The listener gets which = 2 for a save without
 * watermark by a user without a subscription (it uses up one of their saves), 1 otherwise. A
 * user without a subscription and with no saves left is sent to the purchase page instead, with
 * the asker's tag as the upgrade source, and nothing is saved.
 * Returning true from a listener method keeps the dialog open.
 */
public final class MessageDialog {

    public interface Listener {
        boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialog, View root, View button, int which);

        boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialog, View root, View button, int which);

        /**
         * Without an override there is no "don't save" button.
         */
        default boolean onDontSave(com.kongzue.dialogx.dialogs.MessageDialog dialog, View root, View button, int which) {
            return false;
        }
    }

    private MessageDialog() {
    }

    /**
     * @param tag     who asks (the screen and where the document came from), for the log
     * @param content the question
     */
    public static com.kongzue.dialogx.dialogs.MessageDialog show(String tag, String content, Listener listener) {
        Logger.debug("MessageDialog", tag);
        return com.kongzue.dialogx.dialogs.MessageDialog.build(new OnBindView<com.kongzue.dialogx.dialogs.MessageDialog>(R.layout.dialog_pdf_save_confirm) {
            @Override
            public void onBind(com.kongzue.dialogx.dialogs.MessageDialog dialog, View root) {
                DialogPdfSaveConfirmBinding binding = DialogPdfSaveConfirmBinding.bind(root);
                binding.tvTitle.setText(R.string.save);
                // With empty or null content, the layout's own text stays in place.
                if (!TextUtils.isEmpty(content)) {
                    binding.tvContent.setText(content);
                }
                binding.tvSaveOne.setText(R.string.one_process_image_save_with_watermark);
                binding.tvSaveTwo.setText(R.string.export_without_watermark);
                // The divider and the "don't save" row are shown or hidden together.
                boolean withDontSave = overrides(listener);
                binding.tvNotSave.setVisibility(withDontSave ? View.VISIBLE : View.GONE);
                binding.viewDividerTwo.setVisibility(withDontSave ? View.VISIBLE : View.GONE);
                binding.rlSaveOne.setOnClickListener(v -> {
                    // A save with the watermark always reports which = 1.
                    if (!listener.onSaveWithWatermark(dialog, root, v, 1)) {
                        dialog.dismiss();
                    }
                });
                binding.tvSaveTwo.setOnClickListener(v -> {
                    // Traced: exportMode 1 gives which 1, exportMode 2 gives which 2, and
                    // exportMode 3 takes the purchase branch below, so the listener is not called
                    // at all.
                    int which = VipChecker.exportMode() == 1 ? 1 : 2;
                    if (VipChecker.exportMode() == 3) {
                        dialog.dismiss();
                        // The upgrade source is "MessageDialog@Upgrade@" followed by the tag. The
                        // dialog is dismissed first so it does not stay open over the purchase
                        // page.
                        PurchaseActivity.launch(v.getContext(), MessageDialog.class.getSimpleName() + "@Upgrade@" + tag);
                    } else if (!listener.onSaveWithoutWatermark(dialog, root, v, which)) {
                        dialog.dismiss();
                    }
                });
                binding.tvNotSave.setOnClickListener(v -> {
                    // "Don't save" always reports which = 0.
                    if (!listener.onDontSave(dialog, root, v, 0)) {
                        dialog.dismiss();
                    }
                });
            }
        }).setCancelable(true).show();
    }

    /**
     * getMethod finds the public onDontSave on the listener's class, including the interface
     * default. Its declaring class is Listener unless the listener's class or one of its
     * superclasses overrides it. The lookup cannot miss because the method is declared on
     * Listener, but a miss would count as no override.
     */
    private static boolean overrides(Listener listener) {
        try {
            return listener.getClass().getMethod("onDontSave", com.kongzue.dialogx.dialogs.MessageDialog.class,
                    View.class, View.class, int.class).getDeclaringClass() != Listener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
