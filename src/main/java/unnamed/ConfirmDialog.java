/*
 * Collects title, message, button labels and listeners through chained setters, then show builds
 * an AppCompat AlertDialog from them on the activity AppActivityManager reports as resumed. Fields
 * never set are passed as null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button over the screen in front. Either button closes
 * it; the confirm listener runs on confirm.
 */
public class ConfirmDialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;

    public ConfirmDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Sets only the label; the cancel listener keeps whatever cancel set before, null by default,
     * so the button just closes the dialog.
     */
    public ConfirmDialog cancelText(CharSequence text) {
        this.cancelText = text;
        return this;
    }

    public ConfirmDialog cancel(CharSequence text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public ConfirmDialog confirm(CharSequence text, DialogInterface.OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }

    public void show() {
        Activity activity = AppActivityManager.getInstance().getResumedActivity();
        // With no resumed activity, or one that is finishing, nothing is shown and neither
        // listener ever runs, so the caller's action is silently dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(confirmText, confirmListener)
                .show();
    }
}
