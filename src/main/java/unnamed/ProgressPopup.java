/*
 * Works in builder style. setStyle and setMessage store values and return this. show builds a
 * non-cancelable ProgressDialog on the resumed activity, and setProgress, isShowing and dismiss
 * act on that dialog. With no resumed activity, or one that is finishing, show creates nothing and
 * the later calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress bar with a message over the screen in front, filled from 0 to 1 as a long job goes;
 * the job's last step closes it.
 */
public class ProgressPopup {

    private int style;
    private CharSequence message;
    /**
     * Null until show succeeds; each successful show builds a new dialog and replaces this
     * reference.
     */
    private ProgressDialog dialog;

    /** 3: a horizontal bar; anything else: a spinner. */
    public ProgressPopup setStyle(int style) {
        this.style = style;
        return this;
    }

    public ProgressPopup setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ProgressPopup show() {
        Activity activity = AppActivityManager.getInstance().getResumedActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(style == 3 ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        // A max of 100 lets setProgress map 0..1 onto whole percents.
        dialog.setMax(100);
        dialog.setMessage(message);
        // Back and outside touches don't close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
        return this;
    }

    /** Progress from 0 to 1. */
    public void setProgress(float progress) {
        if (dialog != null) {
            // Rounded to a whole percent. For example, 0.456 becomes 46.
            dialog.setProgress(Math.round(progress * 100));
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
