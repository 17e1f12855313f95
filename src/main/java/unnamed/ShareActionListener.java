/*
 * Handles the share presenter's callbacks for a PdfToolHelper, reaching its activity, file path,
 * upload helper and view model through the helper's static accessors. onFileMore picks the share
 * action from the file bean's state, and any upload it starts reports back through
 * CloudUploadCallback.
 */
package unnamed;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;

import java.util.List;

class ShareActionListener implements FileActionListener {
    final PdfToolHelper helper;

    ShareActionListener(PdfToolHelper pdfToolHelper) {
        this.helper = pdfToolHelper;
    }

    private void uploadToTarget(CommonFileBean fileBean, List list) {
        // Only the first picked entry is used as the upload target.
        String target = (String) list.get(0);
        PdfToolHelper.accessUploadHelper(helper).upload(fileBean.filePath, target, "", new CloudUploadCallback(this));
    }

    // Sends the user to login first; otherwise lets a target be picked for the upload
    private Object uploadIfLoggedIn(CommonFileBean fileBean) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            // The source tag passed to the login screen reads PdfToolHelper@Upload.
            LoginActivity.start(PdfToolHelper.accessActivity(helper), PdfToolHelper.class.getSimpleName() + "@Upload");
            return null;
        }
        new CloudFilePicker().setCurrentPath("").setListener(list -> uploadToTarget(fileBean, list)).show();
        return null;
    }

    @Override
    public void onFileSelected(CommonFileBean fileBean) {
        PdfToolHelper.accessShareFile(helper, PdfToolHelper.accessActivity(helper), PdfToolHelper.accessFilePath(helper));
        EventLogger.log("ShareCloudFileCopy", "fromViewFileMenu");
    }

    @Override
    public void onQueryChanged(String query) {
        PdfToolHelper.accessViewModel(helper).submitQuery(query);
    }

    @Override
    public void onFileMore(CommonFileBean fileBean) {
        // An unlocked file goes through the login check and target picker, handed to TaskRunner; a
        // locked one reloads its share info when opened, or otherwise gets a new share link.
        if (!fileBean.locked) {
            TaskRunner.run(() -> uploadIfLoggedIn(fileBean));
        } else if (fileBean.isOpened()) {
            PdfToolHelper.accessViewModel(helper).loadShareInfo(fileBean.fileId);
        } else {
            PdfToolHelper.accessViewModel(helper).createShareLink(fileBean.fileId);
            EventLogger.log("ShareCloudFileViaLink", "fromViewFileMenu");
        }
    }

    @Override
    public void onPathChanged(String path) {
        // The copied text combines the path with the share config held by the view model.
        String text = ShareLinkUtils.buildShareText(path, PdfToolHelper.accessViewModel(helper).getShareConfig());
        ShareLinkUtils.copyToClipboard(PdfToolHelper.accessActivity(helper), text);
        ResToast.show(R.string.link_copied);
        EventLogger.log("CopyFileShareLink", "fromViewFileMenu");
    }
}
