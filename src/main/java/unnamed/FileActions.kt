/*
 * Each public call builds a ConfirmDialog whose confirm button runs the given lambda; the cancel
 * button has no listener, so it only closes. With no resumed activity, ConfirmDialog shows nothing
 * and the lambda never runs.
 */
package unnamed

import com.rendalix.afspdf.R

/**
 * Questions asked before an action on a file of a list (share through the cloud, stop sharing,
 * remove from the recent list) and the note that a copy was saved. Each runs its action only when
 * the user confirms; cancel just closes the question.
 */
object FileActions {

    /** A file not in the cloud yet is uploaded before a link can be made for it. */
    fun runUploadPrompt(upload: () -> Unit) {
        ask(R.string.upload_before_share_title, R.string.upload_before_share_message, R.string.confirm, upload)
    }

    /** The file's share link is cancelled. */
    fun runCancelShare(cancel: () -> Unit) {
        ask(R.string.cancel_share_title, R.string.cancel_share_message, R.string.confirm, cancel)
    }

    /** The file leaves the recent list (the file itself stays). */
    fun runRemoveRecent(remove: () -> Unit) {
        ask(R.string.remove_recent_title, R.string.remove_recent_message, R.string.confirm, remove)
    }

    /** Tells where the copy was saved; "View" runs open (which shows its folder). */
    fun showSavedDialog(path: String, open: () -> Unit) {
        // The message is the prefix, one space, the path, then the suffix with no space between
        // path and suffix.
        ConfirmDialog()
            .title(StringRes.getString(R.string.save_success))
            .message(StringRes.getString(R.string.file_saved_prefix) + " " + path + StringRes.getString(R.string.file_saved_suffix))
            .cancelText(StringRes.getString(R.string.cancel))
            .confirm(StringRes.getString(R.string.view_file)) { _, _ -> open() }
            .show()
    }

    /**
     * Shared by the three questions: title and message come from string ids, cancel is always
     * R.string.cancel, and the dialog's two click arguments are ignored.
     */
    private fun ask(title: Int, message: Int, confirm: Int, action: () -> Unit) {
        ConfirmDialog()
            .title(StringRes.getString(title))
            .message(StringRes.getString(message))
            .cancelText(StringRes.getString(R.string.cancel))
            .confirm(StringRes.getString(confirm)) { _, _ -> action() }
            .show()
    }
}
