/*
 * Opens a PDF off the main thread and hands the outcome to a PDFView. The constructor captures the
 * path, password, page indexes, SDK key and a weak reference to the view. doInBackground loads the
 * SDK, opens the native document, maps its status to an exception or builds a PdfDocument from the
 * view's layout settings. onPostExecute then routes a password failure, any other error, or the
 * finished document back to the view. The renderer field carries the built document from the
 * background step to the UI step.
 */
package unnamed;

import android.os.AsyncTask;

import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.exception.PasswordErrorException;
import com.rendalix.pdf.view.PDFView;

import java.lang.ref.WeakReference;

public class PdfLoadTask extends AsyncTask<Void, Void, Exception> {
    private static final String TAG = "u60";

    private PDFCoreTool coreTool;

    /**
     * The PDFView to load the document into
     */
    private WeakReference<PDFView> viewRef;

    /**
     * Set only when the open status is 0, and read by onPostExecute; it stays null on every error
     * path.
     */
    private PdfDocument renderer;

    /**
     * True if the task is cancelled
     */
    private boolean cancelled;

    private String password = null;
    private String filePath = null;
    private String sdkKey = null;
    /**
     * Passed through to PdfDocument without being read here.
     */
    private int[] pageIndexes;

    public PdfLoadTask(String filePath, String password, int[] pageIndexes, PDFView pdfView, String key) {
        this.filePath = filePath;
        this.pageIndexes = pageIndexes;
        this.cancelled = false;
        // The weak reference lets the view be collected while loading runs, so both callbacks
        // re-check it before use.
        viewRef = new WeakReference<PDFView>(pdfView);
        this.password = password;
        this.sdkKey = key;
        coreTool = PDFCoreTool.getInstance();
    }

    private PageSize createViewSize(PDFView pdfView) {
        // The view's current width and height, e.g. 1080 by 1920, become the view size given to
        // PdfDocument.
        return new PageSize(pdfView.getWidth(), pdfView.getHeight());
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        Logger.debug(TAG, "doInBackground: ");
        try {
            final PDFView pdfView = viewRef.get();
            // A missing view or core tool is returned rather than thrown; when the view is gone,
            // onPostExecute finds it null and does nothing.
            if (pdfView == null || coreTool == null) {
                return new NullPointerException("pdfView为空");
            }

            // The SDK is loaded with the key before any document is opened.
            coreTool.loadSDK(this.sdkKey);
            NativeDocument pdf = coreTool.newDocument(filePath, this.password);
            Logger.debug(TAG, "doInBackground: pdf" + pdf);
            if (pdf != null) {
                int pdfOpenStatus = 0;
                pdfOpenStatus = pdf.getStatus();

                // 0 = opened, 1..5 = error codes; any other status is reported as an error
                if (pdfOpenStatus == 1) {
                    Logger.debug(TAG, "doInBackground: PDF_OPEN_ERROR_FILE");
                    return new Exception("ERROR_FILE");
                } else if (pdfOpenStatus == 2) {
                    Logger.debug(TAG, "doInBackground: PDF_OPEN_ERROR_FORMAT");
                    return new Exception("ERROR_FORMAT");
                } else if (pdfOpenStatus == 3) {
                    Logger.debug(TAG, "doInBackground: PDF_OPEN_ERROR_PASSWORD");
                    return new PasswordErrorException(new Throwable());
                } else if (pdfOpenStatus == 4) {
                    Logger.debug(TAG, "doInBackground: PDF_OPEN_ERROR_HANDLER");
                    return new Exception("ERROR_HANDLER");
                } else if (pdfOpenStatus == 5) {
                    Logger.debug(TAG, "doInBackground: PDF_OPEN_ERROR_CERT");
                    return new Exception("ERROR_CERT");
                } else if (pdfOpenStatus == 0) {
                    Logger.debug(TAG, "PDF_OPEN_ERROR_SUCCESS");
                    PageSize viewSize = createViewSize(pdfView);
                    renderer = new PdfDocument(coreTool, pdf, pdfView.getPageFitType(), viewSize,
                            pageIndexes,pdfView.isSwipeVertical(),pdfView.getSpacingPx(),pdfView.isAutoSpacing(),pdfView.isFitEachPage());
                    return null;
                }
            }
        } catch (Exception e) {
            // Exceptions are returned, not rethrown, so they reach onLoadError on the UI thread.
            return e;
        }
        // Reached when the document is null or the status is unknown, so onPostExecute reports
        // it through onLoadError.
        return new Exception("ERROR_UNKNOWN");
    }

    @Override
    protected void onPostExecute(Exception t) {
        final PDFView pdfView = viewRef.get();
        if (pdfView != null) {
            if (t != null) {
                // Password failures go only to onPasswordError; every other error goes to
                // onLoadError.
                if (t instanceof PasswordErrorException) {
                    pdfView.onPasswordError((PasswordErrorException) t);
                    return;
                }

                pdfView.onLoadError(t);
                return;
            }
            // The document is delivered only when no error came back and onCancelled has not set
            // the flag.
            if (!cancelled) {
                pdfView.onLoadComplete(renderer);
            }
        }
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
    }

}
