/*
 * Drives a share bottom sheet for one file at a time. startUpload resets the state and binds the
 * sheet, taps go to the FileActionListener, and the owner later feeds back the upload result
 * through onUploadFinished and the link through setLink. The awaitingUpload flag ties a link
 * request on a file not yet in the cloud to the one upload result that should continue it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogShareTypeBinding;
import com.rendalix.afspdf.module.main.CommonFileBean;

/**
 * The share sheet of a file: send the file itself, or share it as a cloud link (uploaded first
 * when it is not in the cloud yet), and copy the link once there is one. The choices go to the
 * listener.
 */
public class FileSharePresenter {
    private final FileActionListener listener;
    private CommonFileBean fileBean;
    private DialogShareTypeBinding binding;
    private String link;
    /** The sheet's file is being uploaded to be shared as a link. */
    private boolean awaitingUpload;

    public FileSharePresenter(FileActionListener listener) {
        this.listener = listener;
    }

    public void startUpload(CommonFileBean fileBean) {
        this.fileBean = fileBean;
        // Clearing the link keeps the previous file's link from showing in the new sheet.
        this.link = null;
        this.awaitingUpload = false;
        BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_share_type) {
            @Override
            public void onBind(BottomDialog dialog, View root) {
                binding = DialogShareTypeBinding.bind(root);
                binding.ivClose.setOnClickListener(v -> dialog.dismiss());
                binding.llShareFiles.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onFileSelected(FileSharePresenter.this.fileBean);
                });
                binding.llShareLink.setOnClickListener(v -> {
                    // A file with locked false sets the flag, so the next upload result shares it
                    // as a link; a locked file clears the flag, and any later upload result is
                    // then ignored.
                    awaitingUpload = !FileSharePresenter.this.fileBean.locked;
                    listener.onFileMore(FileSharePresenter.this.fileBean);
                });
                binding.llLinkSetting.setOnClickListener(v -> listener.onQueryChanged(cloudId(FileSharePresenter.this.fileBean)));
                binding.icCopy.setOnClickListener(v -> {
                    // Copy does nothing until setLink has supplied a non-empty link.
                    if (!TextUtils.isEmpty(link)) {
                        listener.onPathChanged(link);
                    }
                });
                showLink();
            }
        }).setCancelable(true).show();
    }

    /**
     * The sheet's file went to the cloud with this id: it is a cloud file from now on (no second
     * upload) and is shared as a link from there. Once per upload the sheet asked for.
     */
    public void startUploadPath(String path) {
        if (fileBean == null || !awaitingUpload || TextUtils.isEmpty(path)) {
            return;
        }
        // Clearing the flag first turns any second result for the same request into a no-op; for
        // example, id "a1" fills fileId and password and locked becomes true before onFileMore
        // runs again.
        awaitingUpload = false;
        fileBean.fileId = path;
        fileBean.password = path;
        fileBean.locked = true;
        listener.onFileMore(fileBean);
    }

    /** The file's id in the cloud (lists keep it in fileId or in password). */
    private static String cloudId(CommonFileBean bean) {
        return TextUtils.isEmpty(bean.fileId) ? bean.password : bean.fileId;
    }

    /**
     * An upload ended; the path is the file's place in the cloud.
     */
    public void onUploadFinished(String path) {
        startUploadPath(path);
    }

    /**
     * The link made for the file, shown in the sheet for copying.
     */
    public void setLink(String link) {
        this.link = link;
        showLink();
    }

    private void showLink() {
        // binding is null until the sheet's onBind runs, so an earlier link waits for the showLink
        // call in onBind.
        if (binding != null) {
            binding.linkSet.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
            binding.tvLink.setText(link);
        }
    }
}
