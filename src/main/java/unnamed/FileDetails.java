/*
 * Shows a dialog with a local file's name as its title and its folder, size and last-changed time
 * as its message, or a short toast when no file is at the path.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

/** The details of a local file in a dialog: its name, where it is, its size and when it changed. */
public final class FileDetails {

    private FileDetails() {
    }

    public static void show(Context context, String path) {
        File file = new File(path);
        // A missing path gets the toast instead of a dialog of empty values.
        if (!file.exists()) {
            ResToast.show(com.rendalix.afspdf.R.string.local_not_exist);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(file.getName())
                .setMessage(file.getParent() + "\n" + FileSizeUtils.formatSize(file.length()) + " · "
                        + FileSizeFormatter.getInstance(context).format(file.lastModified()))
                .setPositiveButton(StringRes.getString(com.rendalix.afspdf.R.string.confirm), null)
                .show();
    }
}
