/*
 * Receives the gallery result that PDFActivity.pickMultipleImages starts, where the picker allows
 * one selection. It passes that image's real path to PdfImageEditor for the activity's PDF view. A
 * null or empty list adds nothing, and cancelling shows the load-photo error toast.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import com.rendalix.afspdf.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.PdfImageEditor;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.ResToast;

class ImagePickRetryCallback implements OnResultCallbackListener<LocalMedia> {
    final PDFActivity activity;

    ImagePickRetryCallback(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            PdfImageEditor.getInstance().addImage(activity.getBinding().pdfView, result.get(0).getRealPath());
        }
    }

    @Override
    public void onCancel() {
        ResToast.show(R.string.load_photo_error);
    }
}
