/*
 * Receives a cloud upload result for a ShareActionListener: on success the uploaded path goes into
 * the owning PdfToolHelper's view model, with the flag false, and then to its presenter's
 * onUploadFinished.
 */
package unnamed;

import com.rendalix.afspdf.module.cloud.upload.UploadCallback;

class CloudUploadCallback implements UploadCallback {
    final ShareActionListener listener;

    CloudUploadCallback(ShareActionListener shareActionListener) {
        this.listener = shareActionListener;
    }

    @Override
    public void onSuccess(String path, String remoteUrl) {
        PdfToolHelper.accessViewModel(this.listener.helper).setCloudPath(path, false);
        PdfToolHelper.accessPresenter(this.listener.helper).onUploadFinished(path);
    }
}
