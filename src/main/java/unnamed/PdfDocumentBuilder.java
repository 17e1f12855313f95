/*
 * Collects display options and event listeners for one PDF path and applies them to a PDFView in a
 * single load call. Callers chain setters, each of which only stores a value and returns the
 * builder, and then call load. When the view has no size yet, load stores the builder on the view
 * through setPDFInfo and returns; otherwise it recycles the view, copies each stored listener and
 * option onto it, and starts loading. A non-null pageNumbers array selects loadPdf, otherwise
 * loadWithPassword runs, and several listener slots are always set to null.
 */
package unnamed;

import android.util.Log;

import com.rendalix.pdf.view.PDFView;

public class PdfDocumentBuilder {

    private static final String TAG = "b42";
    private final String path;
    private PDFView pdfView;

    /**
     * When non-null, load passes these page numbers to loadPdf instead of calling
     * loadWithPassword.
     */
    private int[] pageNumbers = null;
    private boolean swipeEnabled = true;
    /**
     * load passes this flag to pdfView.setTouchEnabled.
     */
    private boolean annotationRendering = true;
    private int defaultPage = 0;
    /**
     * Negated in load, so the default false gives vertical swiping.
     */
    private boolean swipeHorizontal = false;
    /**
     * load passes this flag to pdfView.setScrollBlocked.
     */
    private boolean doubleTapEnabled = false;
    /**
     * Passed unchanged to whichever load method runs.
     */
    private String password = "";
    private boolean antialiasing = true;
    private int spacing = 0;
    private boolean autoSpacing = false;
    /**
     * Passed to setPageFitType; the default fits pages by width.
     */
    private Orientation pageFitPolicy = Orientation.WIDTH;
    private boolean fitEachPage = false;
    private boolean pageFling = false;
    private boolean pageSnap = false;
    private boolean removeTrailMark = false;
    /**
     * Only true changes the view, setting its colour mode to PdfColor.BLACK; false leaves the
     * view's current mode as it is.
     */
    private boolean nightMode = false;

    /**
     * Listener fields are named after the view slot load puts them in, not after their types:
     * onPageError, for example, holds a PdfScrollListener.
     */
    private PdfPageListener onLoadComplete;
    private PdfEventListener onError;
    private PdfTouchListener2 onPageChange;
    private ScrollCallback onPageScroll;
    private PdfViewListener onTap;
    private PdfScrollListener onPageError;
    private PdfPaintListener onRender;
    private PdfAnnotationListener onPasswordError;
    private PdfToolListener onPdfClosed;
    private PdfSaveListener annotatePropListener;
    private PdfSearchListener annotationNoteListener;
    private PdfDocumentListener trailWatermarkClickListener;
    private PdfStateListener annotationChangeListener;
    /**
     * Passed to setSeekBarHandle even when no handle was set.
     */
    private SeekBarHandle seekBarHandle;

    /**
     * The path is fixed here, and every load call configures this same view.
     */
    public PdfDocumentBuilder(String path, PDFView pdfView) {
        this.path = path;
        this.pdfView = pdfView;
    }

    public PdfDocumentBuilder setAutoSpacing(boolean autoSpacing) {
        this.autoSpacing = autoSpacing;
        return this;
    }

    /**
     * No range check; the value goes straight to pdfView.setDefaultPage.
     */
    public PdfDocumentBuilder setDefaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
        return this;
    }

    public PdfDocumentBuilder setDoubleTapEnabled(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
        return this;
    }

    public PdfDocumentBuilder setAnnotationRendering(boolean annotationRendering) {
        this.annotationRendering = annotationRendering;
        return this;
    }

    public PdfDocumentBuilder setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    public PdfDocumentBuilder setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
        return this;
    }

    /**
     * Night mode shows the pages in the dark reading colours.
     */
    public PdfDocumentBuilder setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return this;
    }

    public PdfDocumentBuilder setFitEachPage(boolean fitEachPage) {
        this.fitEachPage = fitEachPage;
        return this;
    }

    /**
     * Settings changed after this call take effect only when load runs again, since fields are
     * copied to the view only here.
     */
    public void load() {
        // Without a size, nothing is applied yet: the builder is handed to the view and loading
        // does not start.
        if (!pdfView.hasSize()) {
            Log.d(TAG, "load: no " + " hasSize");
            pdfView.setPDFInfo(this);
            return;
        } else
            Log.d(TAG, "load: hasSize");

        // recycle(true) runs before any listener or option is set, so the new values land on a
        // recycled view.
        pdfView.recycle(true);
        pdfView.eventListeners.setOnLoadComplete(onLoadComplete);
        pdfView.eventListeners.setOnError(onError);
        // This slot and four later ones (all-draw, long press, trail-mark click, translate text)
        // have no builder field and are always set to null.
        pdfView.eventListeners.setOnDraw(null);
        pdfView.eventListeners.setOnDrawAll(null);
        pdfView.eventListeners.setOnPageChange(onPageChange);
        pdfView.eventListeners.setOnPageScroll(onPageScroll);
        pdfView.eventListeners.setOnRender(onRender);
        pdfView.eventListeners.setOnTap(onTap);
        pdfView.eventListeners.setOnLongPress(null);
        pdfView.eventListeners.setOnPageError(onPageError);
        pdfView.eventListeners.setOnDocumentPasswordErrorListener(onPasswordError);
        pdfView.eventListeners.setOnPDFClosedListener(onPdfClosed);
        pdfView.eventListeners.setAnnotatePropListener(annotatePropListener);
        pdfView.eventListeners.setOnAnnotationNoteListener(annotationNoteListener);
        pdfView.eventListeners.setOnTrailMarkClickListener(null);
        pdfView.eventListeners.setOnTrailWatermarkClickListener(trailWatermarkClickListener);
        pdfView.eventListeners.setTranslateTextListener(null);
        pdfView.eventListeners.setOnAnnotationChangeListener(annotationChangeListener);
        pdfView.setSwipeEnabled(swipeEnabled);
        // The annotationRendering flag is what turns touch handling on or off for the view.
        pdfView.setTouchEnabled(annotationRendering);
        pdfView.setDefaultPage(defaultPage);
        pdfView.setSeekBarHandle(seekBarHandle);
        // swipeHorizontal false gives setSwipeVertical(true), and true gives false.
        pdfView.setSwipeVertical(!swipeHorizontal);
        pdfView.setRemoveTrailMark(removeTrailMark);
        // doubleTapEnabled is what decides scroll blocking on the view.
        pdfView.setScrollBlocked(doubleTapEnabled);
        pdfView.setAntiAlias(antialiasing);
        if (nightMode) {
            pdfView.setColorMode(PdfColor.BLACK);
        }
        // spacing and autoSpacing are both sent to the view; this builder does not choose between
        // them.
        pdfView.setSpacing(spacing);
        pdfView.setAutoSpacing(autoSpacing);
        pdfView.setPageFitType(pageFitPolicy);
        pdfView.setFitEachPage(fitEachPage);
        pdfView.setPageSnap(pageSnap);
        pdfView.setPageFling(pageFling);

        // Example: with pageNumbers {0, 2} set, loadPdf receives path, password and that array;
        // with it null, loadWithPassword receives only path and password.
        if (pageNumbers != null)
            pdfView.loadPdf(path, password, pageNumbers);
        else
            pdfView.loadWithPassword(path, password);
    }

    public PdfDocumentBuilder setOnAnnotationNoteListener(PdfSearchListener annotationNoteListener) {
        this.annotationNoteListener = annotationNoteListener;
        return this;
    }

    public PdfDocumentBuilder setAnnotatePropListener(PdfSaveListener annotatePropListener) {
        this.annotatePropListener = annotatePropListener;
        return this;
    }

    public PdfDocumentBuilder setOnError(PdfEventListener onError) {
        this.onError = onError;
        return this;
    }

    public PdfDocumentBuilder setOnPasswordError(PdfAnnotationListener onPasswordError) {
        this.onPasswordError = onPasswordError;
        return this;
    }

    public PdfDocumentBuilder setOnLoadComplete(PdfPageListener onLoadComplete) {
        this.onLoadComplete = onLoadComplete;
        return this;
    }

    public PdfDocumentBuilder setOnPdfClosed(PdfToolListener onPdfClosed) {
        this.onPdfClosed = onPdfClosed;
        return this;
    }

    /**
     * The PdfTouchListener2 given here becomes the view's page-change listener in load.
     */
    public PdfDocumentBuilder setOnPageChange(PdfTouchListener2 onPageChange) {
        this.onPageChange = onPageChange;
        return this;
    }

    /**
     * The PdfScrollListener given here is installed as the view's page-error listener.
     */
    public PdfDocumentBuilder setOnPageError(PdfScrollListener onPageError) {
        this.onPageError = onPageError;
        return this;
    }

    public PdfDocumentBuilder setOnRender(PdfPaintListener onRender) {
        this.onRender = onRender;
        return this;
    }

    public PdfDocumentBuilder setOnTap(PdfViewListener onTap) {
        this.onTap = onTap;
        return this;
    }

    /**
     * Fills only the watermark-click slot; the separate trail-mark click slot is always nulled in
     * load.
     */
    public PdfDocumentBuilder setOnTrailWatermarkClick(PdfDocumentListener trailWatermarkClickListener) {
        this.trailWatermarkClickListener = trailWatermarkClickListener;
        return this;
    }

    public PdfDocumentBuilder setPageFitPolicy(Orientation pageFitPolicy) {
        this.pageFitPolicy = pageFitPolicy;
        return this;
    }

    public PdfDocumentBuilder setPageSnap(boolean pageSnap) {
        this.pageSnap = pageSnap;
        return this;
    }

    /**
     * Stored as given with no check, so a null replaces the default.
     */
    public PdfDocumentBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public PdfDocumentBuilder setRemoveTrailMark(boolean removeTrailMark) {
        this.removeTrailMark = removeTrailMark;
        return this;
    }

    public PdfDocumentBuilder setSeekBarHandle(SeekBarHandle seekBarHandle) {
        this.seekBarHandle = seekBarHandle;
        return this;
    }

    public PdfDocumentBuilder setOnAnnotationChange(PdfStateListener annotationChangeListener) {
        this.annotationChangeListener = annotationChangeListener;
        return this;
    }

    /**
     * No range check; the value goes straight to setSpacing.
     */
    public PdfDocumentBuilder setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * True makes load call setSwipeVertical(false).
     */
    public PdfDocumentBuilder setSwipeHorizontal(boolean swipeHorizontal) {
        this.swipeHorizontal = swipeHorizontal;
        return this;
    }
}
