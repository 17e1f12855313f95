/*
 * Reads every page's size from the core once, then lays the pages out: recalculatePageSizes fits
 * each size to the view, adds auto spacing when set, sums the total length and records each page's
 * start along the scroll axis, all at zoom 1. Getters multiply those stored values by the zoom a
 * caller passes. Positions can differ from document pages when the load named a subset, so
 * documentPage translates every index before the core is asked. Page loading is tracked per
 * document page under the openedPages lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.blankj.utilcode.util.PathUtils;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.exception.PageOpenException;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An opened document laid out for the viewer: the size of every page in view pixels at zoom 1
 * (fitted to the view by the fit policy), the pages one after another along the scroll axis with
 * spacing, and the page under a scroll offset.
 */
public class PdfDocument {
    private static final String TAG = PdfDocument.class.getSimpleName();

    private final PDFCoreTool coreTool;
    private NativeDocument nativeDocument;
    /**
     * Pages of the document shown, in order (all pages when the load named none).
     */
    private int[] userPages;
    /**
     * Count of positions shown: the userPages length when set, else every page of the native
     * document.
     */
    private int pagesCount;
    /**
     * Page sizes in PDF points, with the page rotation applied.
     */
    private final List<PageSize2> originalPageSizes = new ArrayList<>();
    /**
     * Page sizes in view pixels at zoom 1.
     */
    public final List<PageSize2> pageSizes = new ArrayList<>();
    /**
     * Spacing after each page, filled only when autoSpacing is on; getPageSpacing reads it by page
     * index then.
     */
    private final List<Float> pageSpacing = new ArrayList<>();
    /**
     * Start of each page along the scroll axis, in view pixels at zoom 1.
     */
    private final List<Float> pageOffsets = new ArrayList<>();
    /**
     * Both sets hold document page numbers, not positions, and are read and written only while
     * holding the openedPages lock.
     */
    private final Set<Integer> openedPages = new HashSet<>();
    private final Set<Integer> errorPages = new HashSet<>();
    /**
     * The widest and tallest pages in PDF points, kept whole so fit can read their other side too;
     * 0 by 0 until setup finds a page.
     */
    private PageSize2 originalMaxWidthPageSize = new PageSize2(0, 0);
    private PageSize2 originalMaxHeightPageSize = new PageSize2(0, 0);
    private PageSize2 maxWidthPageSize = new PageSize2(0, 0);
    private PageSize2 maxHeightPageSize = new PageSize2(0, 0);
    private float documentLength = 0;
    private Orientation pageFitPolicy;
    private boolean vertical;
    private int spacingPx;
    private boolean autoSpacing;
    private boolean fitEachPage;
    /**
     * Kept so recalculate and setNativeDocument can lay out again without being given a size.
     */
    private PageSize viewSize;

    public PdfDocument(PDFCoreTool coreTool, NativeDocument nativeDocument, Orientation pageFitPolicy, PageSize viewSize,
                       int[] userPages, boolean vertical, int spacingPx, boolean autoSpacing, boolean fitEachPage) {
        this.coreTool = coreTool;
        this.nativeDocument = nativeDocument;
        this.pageFitPolicy = pageFitPolicy;
        this.userPages = userPages;
        this.vertical = vertical;
        this.spacingPx = spacingPx;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;
        // While viewSize is null, fit gives every page 0 by 0.
        setup(viewSize);
    }

    private void setup(PageSize viewSize) {
        originalPageSizes.clear();
        // Opened and error pages are forgotten, so a new native document loads its pages afresh.
        openedPages.clear();
        errorPages.clear();
        pagesCount = userPages != null ? userPages.length : nativeDocument.pageCount;
        float maxWidth = 0;
        float maxHeight = 0;
        originalMaxWidthPageSize = new PageSize2(0, 0);
        originalMaxHeightPageSize = new PageSize2(0, 0);
        for (int i = 0; i < pagesCount; i++) {
            // Sizes are read in position order through documentPage, so userPages decides which
            // pages appear and in what order.
            PageSize2 size = coreTool.getPageSizeNoParse(nativeDocument, documentPage(i));
            // Strict comparison keeps the first page when several share the widest width; the same
            // holds for height.
            if (size.getWidth() > maxWidth) {
                maxWidth = size.getWidth();
                originalMaxWidthPageSize = size;
            }
            if (size.getHeight() > maxHeight) {
                maxHeight = size.getHeight();
                originalMaxHeightPageSize = size;
            }
            originalPageSizes.add(size);
        }
        recalculatePageSizes(viewSize);
    }

    /**
     * Lays the pages out again for a view of this size.
     */
    public void recalculatePageSizes(PageSize viewSize) {
        this.viewSize = viewSize;
        pageSizes.clear();
        // The maxima are fitted with the same rule, so getMaxPageSize is in view pixels like
        // pageSizes.
        maxWidthPageSize = fit(originalMaxWidthPageSize, originalMaxWidthPageSize, originalMaxHeightPageSize);
        maxHeightPageSize = fit(originalMaxHeightPageSize, originalMaxWidthPageSize, originalMaxHeightPageSize);
        for (PageSize2 size : originalPageSizes) {
            pageSizes.add(fit(size, originalMaxWidthPageSize, originalMaxHeightPageSize));
        }
        // Order matters: spacing needs the fitted sizes, the length needs the spacing, and the
        // offsets need both.
        if (autoSpacing) {
            prepareAutoSpacing();
        }
        prepareDocLen();
        preparePagesOffset();
    }

    public void recalculate() {
        if (viewSize != null) {
            recalculatePageSizes(viewSize);
        }
    }

    /**
     * Size of a page in view pixels: by the fit policy the page (or with fitEachPage off, the
     * widest or tallest page) fills the view's width, its height, or both.
     */
    private PageSize2 fit(PageSize2 size, PageSize2 maxWidth, PageSize2 maxHeight) {
        // A zero or negative side gives 0 by 0, so the ratio below never divides by zero.
        if (viewSize == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return new PageSize2(0, 0);
        }
        float viewW = viewSize.getWidth();
        float viewH = viewSize.getHeight();
        float ratio = size.getWidth() / size.getHeight();
        switch (pageFitPolicy == null ? Orientation.WIDTH : pageFitPolicy) {
            case HEIGHT: {
                float scale = viewH / (fitEachPage ? size.getHeight() : maxHeight.getHeight());
                float height = size.getHeight() * scale;
                return new PageSize2(height * ratio, height);
            }
            case BOTH: {
                float refW = fitEachPage ? size.getWidth() : maxWidth.getWidth();
                float refH = fitEachPage ? size.getHeight() : maxHeight.getHeight();
                // The smaller scale, so the reference page fits in both directions.
                float scale = Math.min(viewW / refW, viewH / refH);
                return new PageSize2(size.getWidth() * scale, size.getHeight() * scale);
            }
            case WIDTH:
            default: {
                // Worked case: view 1080 wide, page 612 by 792. With fitEachPage the page is 1080
                // by about 1397.6; with it off and the widest page 792 wide, the scale is about
                // 1.364, giving about 834.5 by 1080.
                float scale = viewW / (fitEachPage ? size.getWidth() : maxWidth.getWidth());
                float width = size.getWidth() * scale;
                return new PageSize2(width, width / ratio);
            }
        }
    }

    /**
     * With auto spacing each page gets spacing that lets it fill the view along the scroll axis.
     */
    private void prepareAutoSpacing() {
        pageSpacing.clear();
        for (int i = 0; i < getPageCount(); i++) {
            PageSize2 size = pageSizes.get(i);
            // Fills the rest of the view beside the page and is never negative: view height 2000
            // and page height 1400 leave 600.
            float spacing = Math.max(0, vertical ? viewSize.getHeight() - size.getHeight() : viewSize.getWidth() - size.getWidth());
            // Every page but the last also gets spacingPx, so 620 with spacingPx 20.
            if (i < getPageCount() - 1) {
                spacing += spacingPx;
            }
            pageSpacing.add(spacing);
        }
    }

    private void prepareDocLen() {
        float length = 0;
        for (int i = 0; i < getPageCount(); i++) {
            PageSize2 size = pageSizes.get(i);
            length += vertical ? size.getHeight() : size.getWidth();
            // With autoSpacing each page adds its own spacing, the last included; otherwise
            // spacingPx falls only between pages, so three 100-pixel pages with spacing 10 give
            // 320.
            if (autoSpacing) {
                length += pageSpacing.get(i);
            } else if (i < getPageCount() - 1) {
                length += spacingPx;
            }
        }
        documentLength = length;
    }

    private void preparePagesOffset() {
        pageOffsets.clear();
        float offset = 0;
        for (int i = 0; i < getPageCount(); i++) {
            PageSize2 size = pageSizes.get(i);
            float length = vertical ? size.getHeight() : size.getWidth();
            if (autoSpacing) {
                // Half the page's spacing goes before it and half after, centring it in its slot;
                // the first page moves back and the last forward by half spacingPx. With view
                // 2000, two 1400-pixel pages and spacingPx 20, the pages start at 300 and 2320
                // within a length of 4020.
                offset += pageSpacing.get(i) / 2f;
                if (i == 0) {
                    offset -= spacingPx / 2f;
                } else if (i == getPageCount() - 1) {
                    offset += spacingPx / 2f;
                }
                pageOffsets.add(offset);
                offset += length + pageSpacing.get(i) / 2f;
            } else {
                // Without auto spacing the pages simply follow one another: 0, then length +
                // spacingPx, and so on.
                pageOffsets.add(offset);
                offset += length + spacingPx;
            }
        }
    }

    public int getPageCount() {
        return pagesCount;
    }

    public NativeDocument getNativeDocument() {
        return nativeDocument;
    }

    /**
     * Takes the document back from a screen that changed its pages; the layout is redone with
     * recalculatePageSizes.
     */
    public void setNativeDocument(NativeDocument nativeDocument) {
        this.nativeDocument = nativeDocument;
        // Dropping userPages means every page of the new document is shown.
        this.userPages = null;
        setup(viewSize);
    }

    /**
     * Size of the page in view pixels at zoom 1; an empty size out of range.
     */
    public PageSize2 getPageSize(int pageIndex) {
        int docPage = documentPage(pageIndex);
        // Out of range gives a fresh 0 by 0; in range gives the stored instance, not a copy.
        if (docPage < 0 || pageIndex >= pageSizes.size()) {
            return new PageSize2(0, 0);
        }
        return pageSizes.get(pageIndex);
    }

    public PageSize2 getScaledPageSize(int pageIndex, float zoom) {
        PageSize2 size = getPageSize(pageIndex);
        return new PageSize2(size.getWidth() * zoom, size.getHeight() * zoom);
    }

    /**
     * The largest page across the scroll axis: the widest when scrolling vertically, else the
     * tallest.
     */
    public PageSize2 getMaxPageSize() {
        return vertical ? maxWidthPageSize : maxHeightPageSize;
    }

    public float getMaxPageWidth() {
        return getMaxPageSize().getWidth();
    }

    public float getMaxPageHeight() {
        return getMaxPageSize().getHeight();
    }

    /**
     * Length of all pages with their spacing along the scroll axis, at the zoom.
     */
    public float getContentLength(float zoom) {
        return documentLength * zoom;
    }

    public float getPageLength(int pageIndex, float zoom) {
        PageSize2 size = getPageSize(pageIndex);
        return (vertical ? size.getHeight() : size.getWidth()) * zoom;
    }

    /**
     * Start of the page along the scroll axis, at the zoom.
     */
    public float getPageOffset(int pageIndex, float zoom) {
        if (documentPage(pageIndex) < 0 || pageIndex >= pageOffsets.size()) {
            return 0;
        }
        return pageOffsets.get(pageIndex) * zoom;
    }

    /**
     * Offset that centres the page across the scroll axis within the largest page.
     */
    public float getSecondaryPageOffset(int pageIndex, float zoom) {
        PageSize2 size = getPageSize(pageIndex);
        if (vertical) {
            // Worked case: vertical, widest page 1080, this page 834, zoom 2 gives 2 * 246 / 2 =
            // 246.
            return zoom * (getMaxPageWidth() - size.getWidth()) / 2;
        }
        return zoom * (getMaxPageHeight() - size.getHeight()) / 2;
    }

    /**
     * The page at a position along the scroll axis (content coordinates, at the zoom).
     */
    public int getPageIndexAt(float offset, float zoom) {
        int current = 0;
        for (int i = 0; i < getPageCount(); i++) {
            // Each page's boundary sits half its spacing before its start; the loop keeps the last
            // page whose boundary lies before offset. Pages 100 high, spacingPx 10 and zoom 1 give
            // boundaries -5, 105 and 215, so offset 107 picks page 1 and a negative offset picks
            // page 0.
            float off = pageOffsets.get(i) * zoom - getPageSpacing(i, zoom) / 2f;
            if (off >= offset) {
                break;
            }
            current = i;
        }
        return Math.max(0, current);
    }

    private float getPageSpacing(int pageIndex, float zoom) {
        // With autoSpacing the per-page list is read, so pageSpacing must hold an entry for
        // pageIndex.
        float spacing = autoSpacing ? pageSpacing.get(pageIndex) : spacingPx;
        return spacing * zoom;
    }

    public int validatePageIndex(int pageIndex) {
        if (pageIndex <= 0) {
            return 0;
        }
        if (pageIndex >= getPageCount()) {
            return Math.max(0, getPageCount() - 1);
        }
        return pageIndex;
    }

    /**
     * The document page shown at this position, -1 out of range.
     */
    public int documentPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            return -1;
        }
        return userPages != null ? userPages[pageIndex] : pageIndex;
    }

    /**
     * Loads the page in the core once; a page that can't be loaded is remembered as failing.
     */
    public boolean openPage(int pageIndex) throws PageOpenException {
        int docPage = documentPage(pageIndex);
        if (docPage < 0) {
            return false;
        }
        // The lock on openedPages also guards errorPages, so the check, the core call and the
        // record happen as one step.
        synchronized (openedPages) {
            if (openedPages.contains(docPage)) {
                // A page already loaded returns false without calling the core again.
                return false;
            }
            // A zero native page pointer means the core could not load the page; it is recorded as
            // failing but not as opened, so a later call asks the core again.
            if (coreTool.getSelectPageInfo(nativeDocument, docPage, true).nativePagesPtr == 0) {
                errorPages.add(docPage);
                throw new PageOpenException(pageIndex, new IllegalStateException("page " + docPage + " can't be loaded"));
            }
            openedPages.add(docPage);
            return true;
        }
    }

    /**
     * Loads the page in the core if it is not yet; false when it can't be loaded.
     */
    public boolean loadPage(int pageIndex, float zoom) {
        try {
            // The boolean result is ignored: a page already open counts as loaded.
            openPage(pageIndex);
        } catch (PageOpenException e) {
            return false;
        }
        // True unless the page is recorded as failing, including from an earlier attempt.
        return !pageHasError(pageIndex);
    }

    public boolean pageHasError(int pageIndex) {
        synchronized (openedPages) {
            return errorPages.contains(documentPage(pageIndex));
        }
    }

    /**
     * Draws the page into the bitmap: the whole page lands on bounds (which may be larger than
     * the bitmap, to show a part of the page).
     */
    public void renderPageBitmap(Bitmap bitmap, int pageIndex, Rect bounds, boolean annotated) {
        int docPage = documentPage(pageIndex);
        if (docPage < 0) {
            return;
        }
        // bounds is passed as left, top, width and height; an out-of-range position draws nothing.
        coreTool.renderPageBitmap(nativeDocument, bitmap, docPage, bounds.left, bounds.top, bounds.width(), bounds.height(), annotated);
    }

    /**
     * These setters only store the value; nothing is laid out again until setViewSize,
     * recalculatePageSizes or recalculate runs.
     */
    public void setPageFitPolicy(Orientation pageFitPolicy) {
        this.pageFitPolicy = pageFitPolicy;
    }

    public void setAutoSpacing(boolean autoSpacing) {
        this.autoSpacing = autoSpacing;
    }

    public void setFitEachPage(boolean fitEachPage) {
        this.fitEachPage = fitEachPage;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setSpacing(int spacingPx) {
        this.spacingPx = spacingPx;
    }

    /**
     * Applies the layout settings set before, for a view of this size.
     */
    public void setViewSize(PageSize viewSize) {
        recalculatePageSizes(viewSize);
    }

    /**
     * Keeps the edits not saved yet: while there are any, the document is written to a recovery
     * copy in the app's cache (the file itself is only written by the save dialog, which decides
     * about the watermark). True when a copy was written.
     */
    public boolean autoSave(PDFView pdfView, String path) {
        // Nothing is written unless PrefKeys reports unsaved edits; a missing document or path
        // returns false.
        if (!PrefKeys.hasUnsavedEdits() || nativeDocument == null || path == null) {
            return false;
        }
        File dir = new File(PathUtils.getInternalAppCachePath(), "autosave");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // The copy is named after the document's file name, so documents with the same name share
        // one recovery file.
        return coreTool.saveDocument(nativeDocument.getNativeDocInstance(), new File(dir, new File(path).getName()).getAbsolutePath());
    }

    /**
     * Closes the document: saved over path first when save is set, then released in the core;
     * the view's closed listener is told on the view's thread.
     */
    public void close(final PDFView pdfView, boolean save, String path) {
        // Saving, releasing and logging run through ThreadUtils.execute; only the listener call is
        // posted back to the view.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Saving happens before the release, while the core still holds the document.
                if (save) {
                    coreTool.saveDocument(nativeDocument.getNativeDocInstance(), path);
                }
                coreTool.releaseDocument(nativeDocument.getNativeDocInstance());
                Logger2.debug(TAG, "closed " + path);
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.eventListeners.onPdfClosed();
                    }
                });
            }
        });
    }
}
