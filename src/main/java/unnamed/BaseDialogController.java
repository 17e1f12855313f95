/*
 * Shared helpers for sheet dialogs: focusInput opens the keyboard for a field and
 * onDialogDismissed closes it. reportSplitProgress advances a progress popup that a subclass
 * shows, and once every file is written it closes the popup and shows a tip with a way into the
 * folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.common.config.BenefitConsumer;
import com.rendalix.afspdf.module.document.LocalFileActivity;

import java.io.File;

/** What the sheet dialogs of the split screen share: the keyboard follows their input field. */
public class BaseDialogController {

    /** The split's progress popup: the dialog shows it, reportSplitProgress moves and closes it. */
    protected ProgressPopup progressDialog;

    /** Focuses the field, puts the cursor at its end and opens the keyboard for it. */
    protected void focusInput(EditText editText) {
        // Focus comes first, so the keyboard opens for this field.
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        KeyboardUtils.showSoftInput(editText);
    }

    /** The keyboard opened for the dialog closes with it. */
    protected void onDialogDismissed(BaseDialog dialog) {
        // With no top activity there is nothing to hide the keyboard from, so the call is skipped.
        if (BaseDialog.getTopActivity() != null) {
            KeyboardUtils.hideSoftInput(BaseDialog.getTopActivity());
        }
    }

    /**
     * One more output file of max is written (on the main thread): the popup moves on; after the
     * last one it closes, the saved files are announced and a benefit used for the save is taken.
     */
    protected void reportSplitProgress(int current, int max, String saveFolderPath, Context context, boolean isAutoImport) {
        // Reports that arrive after the popup has closed, or before it was shown, do nothing, so
        // only the first complete report finishes the split.
        if (progressDialog == null || !progressDialog.isShowing()) return;
        // For example, 3 of 4 gives 0.75. With max 0, any current above 0 gives infinity and
        // closes the popup at once, while 0 of 0 gives NaN and never closes it.
        float progress = current * 1.0f / max;
        progressDialog.setProgress(progress);
        if (progress >= 1.0f) {
            progressDialog.dismiss();
            showSplitSaved(saveFolderPath);
            Analytics.trackStartSplit(context, "Success");
            // The benefit is used only for automatic imports; success is tracked either way.
            if (isAutoImport) {
                BenefitConsumer.consumeBenefit("save", 1, saveFolderPath);
            }
        }
    }

    /** Says where the split files are; "View" opens their folder. */
    private static void showSplitSaved(String saveFolderPath) {
        ColorPalette.successDialogShown = true;
        // The message is built from three spans: a prefix and a suffix in the text_2 colour around
        // the location in the theme colour. The location is assembled from string resources and
        // the folder's own name.
        new TipDialogBuilder()
                .setImage(R.drawable.ic_file_done, new Size(DensityUtil.dpToPx(110.0F), DensityUtil.dpToPx(102.0F)))
                .setMessage(SpanUtils.with(null)
                        .append(StringRes.getString(R.string.split_success_prefix) + " ")
                        .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                        .append(StringRes.format(R.string.split_location_format, StringRes.getString(R.string.path_internal_storage), StringRes.getString(R.string.local_files), StringRes.getString(R.string.path_split), new File(saveFolderPath).getName()))
                        .setForegroundColor(ResourceColors.getColor(R.color.app_theme))
                        .append(" " + StringRes.getString(R.string.split_success_suffix))
                        .setForegroundColor(ResourceColors.getColor(R.color.text_2))
                        .create())
                .setNegativeButton(StringRes.getString(R.string.cancel))
                .setConfirmButton(StringRes.getString(R.string.view_file), (dialog, button) ->
                        LocalFileActivity.start((Activity) button.getContext(), saveFolderPath, new File(saveFolderPath).getName()))
                .show();
    }
}
