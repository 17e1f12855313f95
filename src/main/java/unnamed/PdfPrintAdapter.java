/*
 * onLayout reports a single document named after the URI and leaves the page count unknown.
 * onWrite then streams the URI's content through the ContentResolver into the descriptor the print
 * service provides. Each call ends in one of its callback's results.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a PDF file as it is: the print service gets the file's bytes.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final Uri uri;

    public PdfPrintAdapter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // A URI with no path segment is printed under the name document.pdf.
        String name = uri.getLastPathSegment() == null ? "document.pdf" : uri.getLastPathSegment();
        // true marks the content as changed, so the service asks for a new write after each
        // layout.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                // Cancellation is checked before each 8 KB chunk is written, so a cancel mid-copy
                // leaves partial output and reports only onWriteCancelled.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, read);
            }
            // The requested ranges are ignored: the whole file is sent and reported as all pages.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException | RuntimeException e) {
            // A runtime error, like an I/O one, is reported as a failed write; the message can be
            // null.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
