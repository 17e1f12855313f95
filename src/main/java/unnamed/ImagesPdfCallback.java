/*
 * Delivers the outcome of saving a PDF built from images. It closes the loading dialog, then
 * either opens PDFActivity on the saved path from the given Activity, marked as new and as coming
 * from create_pdf_photos, or shows an error toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import io.reactivex.functions.Consumer;

class ImagesPdfCallback implements Consumer<Boolean> {
    final CreatePdfDialog fragment;
    final boolean saved;
    final Activity activity;
    final String filePath;

    ImagesPdfCallback(CreatePdfDialog fragment, boolean saved, Activity activity, String filePath) {
        this.fragment = fragment;
        this.saved = saved;
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void accept(Boolean result) {
        LoadingDialog.dismiss();
        // The choice rests on the saved flag fixed at construction; the Boolean passed to accept
        // is not read.
        if (saved) {
            Intent i = new Intent(activity, PDFActivity.class);
            i.putExtra("PDF", filePath);
            i.putExtra("from", "create_pdf_photos");
            i.putExtra(ColorPalette.EXTRA_IS_NEW, true);
            activity.startActivity(i);
        } else {
            ResToast.showMessage(R.string.error_happened);
        }
    }
}
