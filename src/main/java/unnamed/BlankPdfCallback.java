/*
 * Delivers the outcome of saving a blank PDF. It closes the loading dialog, then either opens
 * PDFActivity on the saved path, marked as new and as coming from create_pdf_blank, or shows an
 * error toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import io.reactivex.functions.Consumer;

class BlankPdfCallback implements Consumer<Boolean> {
    final CreatePdfDialog fragment;
    final boolean saved;
    final Context context;
    final String filePath;

    BlankPdfCallback(CreatePdfDialog fragment, boolean saved, Context context, String filePath) {
        this.fragment = fragment;
        this.saved = saved;
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public void accept(Boolean result) {
        LoadingDialog.dismiss();
        // The choice rests on the saved flag fixed at construction; the Boolean passed to accept
        // is not read.
        if (saved) {
            Intent i = new Intent(context, PDFActivity.class);
            i.putExtra("PDF", filePath);
            i.putExtra("from", "create_pdf_blank");
            i.putExtra(ColorPalette.EXTRA_IS_NEW, true);
            context.startActivity(i);
        } else {
            ResToast.showMessage(R.string.error_happened);
        }
    }
}
