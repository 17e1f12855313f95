/*
 * Builds a bottom sheet of file options on the currently resumed activity. It hides the options
 * that do not apply, judged from the list type and the row's locked and merged state, and wires
 * each option through choice. Nothing shows when no activity is resumed or that activity is
 * finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rendalix.afspdf.databinding.DialogRecentFileOperateBinding;
import com.rendalix.afspdf.module.main.CommonFileBean;

/**
 * The options of a file row, at the bottom of the screen in front, for a list of the given type
 * (101 = local files). Each option closes the menu and goes to the listener: AI to onItemSelect,
 * rename to onItemInfo, share to onItemRename, upload to onItemShare, delete to onItemDelete,
 * download to onItemLongClick, print to onItemClick, cancel share to onItemMove, and remove from
 * recent (or, in a local file list, which has no recent entry, a tap on the file's path) to
 * onItemOpen.
 */
public class FileOptionsDialog {

    private final FileItemListener listener;
    private final int fileType;

    public FileOptionsDialog(FileItemListener listener, int fileType) {
        this.listener = listener;
        this.fileType = fileType;
    }

    public void show(CommonFileBean item) {
        // The menu needs a live activity window, so the activity is taken from AppActivityManager
        // each time show is called rather than kept.
        Activity activity = AppActivityManager.getInstance().getResumedActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogRecentFileOperateBinding binding = DialogRecentFileOperateBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet spans the screen width and only its content's height, at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.tvFilePath.setText(item.filePath);
        // Local files have no cloud copy to download or stop sharing, cloud files none to upload, a
        // cloud file never shared no sharing to stop; a local file list is not a recent list.
        if (fileType == 101 || !item.locked) {
            // Example: a cloud row with locked true and not merged keeps Download and hides Upload
            // and Cancel share; the same row when merged keeps Cancel share too; an unlocked row
            // hides Download and Cancel share and keeps Upload.
            ViewVisibility.gone(binding.llDownload);
            ViewVisibility.gone(binding.llUnShare);
        } else {
            ViewVisibility.gone(binding.llUpload);
            if (!item.isMerged()) {
                ViewVisibility.gone(binding.llUnShare);
            }
        }
        if (fileType == 101) {
            ViewVisibility.gone(binding.llRemoveFromRecent);
            ViewVisibility.gone(binding.llPrint);
            choice(dialog, binding.tvFilePath, () -> listener.onItemOpen(item));
        }
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        // Listeners are set on hidden options as well; a gone view can't be tapped, so the
        // visibility above alone decides what the user can pick.
        choice(dialog, binding.llAi, () -> listener.onItemSelect(item));
        choice(dialog, binding.llRename, () -> listener.onItemInfo(item));
        choice(dialog, binding.llShare, () -> listener.onItemRename(item));
        choice(dialog, binding.llUpload, () -> listener.onItemShare(item));
        choice(dialog, binding.llDelete, () -> listener.onItemDelete(item));
        choice(dialog, binding.llDownload, () -> listener.onItemLongClick(item));
        choice(dialog, binding.llPrint, () -> listener.onItemClick(item));
        choice(dialog, binding.llUnShare, () -> listener.onItemMove(item));
        choice(dialog, binding.llRemoveFromRecent, () -> listener.onItemOpen(item));
        dialog.show();
    }

    private static void choice(Dialog dialog, View view, Runnable action) {
        // The menu is dismissed first, so it is already closed when the listener runs, even if the
        // action throws.
        view.setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
    }
}
