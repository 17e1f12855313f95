/*
 * Shows a plain dialog with a spinner and a message over whatever activity is resumed, and keeps
 * the dialog on screen in the static current. show() moves to the main thread when needed, closes
 * any earlier dialog, then builds and remembers the new one. dismiss() closes current if its
 * activity is still alive, then forgets it. The alias methods only forward to these.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" spinner with a message over the screen in front. One shows at a time;
 * dismiss() closes it from anywhere on the main thread.
 */
public final class LoadingDialog {

    /**
     * Shared by all instances, so showing one loading dialog replaces any other, and the static
     * dismiss can reach it.
     */
    private static Dialog current;

    private final CharSequence message;
    private boolean cancelable;

    private LoadingDialog(CharSequence message) {
        this.message = message;
    }

    public static LoadingDialog create(int messageRes) {
        // The message string is read when the dialog is created, not when it is shown.
        return new LoadingDialog(StringRes.getString(messageRes));
    }

    /** Whether the back key may close it. */
    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialog cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public static LoadingDialog withMessage(int messageRes) {
        return create(messageRes);
    }

    public void showDialog(boolean cancelable) {
        setCancelable(cancelable).show();
    }

    public void show() {
        // a request's answer may ask for it on its own thread (as DialogX's dialogs allow)
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The call is posted and returns at once, so the show runs later from the handler and
            // the caller does not wait for it.
            AppHandler.handler.post(this::show);
            return;
        }
        // Closing the previous dialog first keeps at most one on screen.
        dismiss();
        Activity activity = AppActivityManager.getInstance().getResumedActivity();
        // With no activity in front, or one that is finishing, nothing is shown and current stays
        // null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int padding = DensityUtil.dpToPx(24);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);

        Dialog dialog = new Dialog(activity);
        // The owner is kept so that dismiss can check whether this activity has been destroyed.
        dialog.setOwnerActivity(activity);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // Touches outside never close it, even when the back key may.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        current = dialog;
    }

    /** Whether a loading dialog is on screen. */
    public boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void dismiss() {
        if (current != null) {
            Activity owner = current.getOwnerActivity();
            // Dismissing a dialog whose activity was destroyed is skipped, but current is always
            // cleared, so a later show starts afresh.
            if (current.isShowing() && (owner == null || !owner.isDestroyed())) {
                current.dismiss();
            }
            current = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
