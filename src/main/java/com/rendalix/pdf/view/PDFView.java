/*
 * A RelativeLayout that shows a PDF document as one scrollable strip of pages, either vertical or
 * horizontal, and keeps the scroll offsets and zoom for it. loadPdf starts a background
 * PdfLoadTask. The task reports back through onLoadComplete, onLoadError or onPasswordError.
 * onLoadComplete stores the PdfDocument, turns touch on and jumps to the default page.
 * Non-animated scrolling, jumping and zooming all end in moveToOffset, which clamps the offsets to
 * the content, notifies the listeners and the seek bar, and redraws; onDraw then translates the
 * canvas by those offsets and lets ZoomHelper paint. Rendered page bitmaps arrive through
 * onBitmapRendered and go to the PageRenderer. recycle must run before the next loadPdf, and it
 * also resets several shared singletons used for annotation and text editing.
 */
package com.rendalix.pdf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.rendalix.pdf.core.androidfont.AndroidFontInfoTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.exception.PageOpenException;
import com.rendalix.pdf.exception.PasswordErrorException;
import com.rendalix.pdf.view.otherview.PdfEditText;
import com.rendalix.pdf.view.otherview.seekbar.PDFSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnnotationCallback;
import unnamed.AnnotationType;
import unnamed.AnnotationUndoManager;
import unnamed.CharsetResolver;
import unnamed.ConfigManager;
import unnamed.FolderFontInfo;
import unnamed.KeyboardObserver;
import unnamed.LayoutController;
import unnamed.LoadViewMode;
import unnamed.Logger2;
import unnamed.MathUtil;
import unnamed.Orientation;
import unnamed.PagePainter;
import unnamed.PagePart;
import unnamed.PageRenderer;
import unnamed.PageSize;
import unnamed.PageSize2;
import unnamed.ParaEditController;
import unnamed.PdfAnnotationListener;
import unnamed.PdfColor;
import unnamed.PdfDocument;
import unnamed.PdfDocumentBuilder;
import unnamed.PdfEventListener;
import unnamed.PdfImageEditor;
import unnamed.PdfLoadTask;
import unnamed.PdfMode;
import unnamed.PdfPage;
import unnamed.PdfSelection;
import unnamed.PdfTouchListener;
import unnamed.PrefsHelper;
import unnamed.SeekBarHandle;
import unnamed.StoragePaths;
import unnamed.TextSelector;
import unnamed.ThreadUtils;
import unnamed.ZoomHelper;

/**
 * currentXOffset and currentYOffset are the canvas translation of the content's top-left corner,
 * so moveToOffset keeps them at zero or below while the content is larger than the view; zoom
 * multiplies the document's page sizes wherever they are measured.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();
    public PdfSelection annotations;
    private String filePath;
    public PageRenderer pageRenderer;
    private PdfDocumentBuilder pdfInfo;
    private SeekBarHandle seekBarHandle;
    private ZoomHelper scaleHelper;
    private PdfEditText textView;
    /**
     * Set by the keyboard observer callback; showInput and hideInput read it to decide whether to
     * call the input method manager.
     */
    private boolean textInputActive;
    private List<FolderFontInfo> pdfFolderFonts;
    private InputMethodManager inputMethodManager;

    private EventTrackListener eventTrackListener;

    private float minZoom = 1.0f;
    private float midZoom = 2.0f;
    private float maxZoom = 10.0f;

    /**
     * Painted only when the view has no background drawable.
     */
    private int backgroundColor = Color.parseColor("#EEEEEE");

    private PdfMode pdfMode = PdfMode.Common;
    private AnnotationType annotationMode = AnnotationType.none;
    private boolean removeTrailMark = false;

    private LayoutController animationManager;

    private PdfTouchListener gestureManager;

    private float currentXOffset = 0;

    private float currentYOffset = 0;

    private float zoom = 1f;

    /**
     * Starts true so the first loadPdf is allowed; loadPdf throws while it is false and only
     * recycle sets it back.
     */
    public boolean recycled = true;

    private PdfLoadTask loadTask;

    /**
     * Moves DEFAULT to LOADED in onLoadComplete, then to SHOWN on the first rendered bitmap; it
     * becomes ERROR on a load failure and DEFAULT again in recycle, and onDraw paints pages only
     * in SHOWN.
     */
    private ViewState viewState = ViewState.DEFAULT;

    private boolean enabled = true;

    public PdfDocument pdfDocument;

    public AnnotationCallback eventListeners = new AnnotationCallback();

    private Orientation pageFitType = Orientation.WIDTH;
    private boolean fitEachPage = true;

    private int defaultPage = 0;

    private boolean swipeVertical = true;

    private boolean swipeEnabled = true;

    private boolean touchEnabled = true;

    private boolean pageSnap = true;

    private boolean spacingFixed = false;

    private int currentPage;

    private int selectPage;

    private boolean scrollBlocked = false;

    private boolean scrollLocked = false;

    private boolean antiAlias = true;

    private int spacingPx = 0;

    private boolean autoSpacing = false;

    private boolean pageFling = true;

    /**
     * True only when a seek bar was laid out in onLoadComplete; it guards seekBarHandle.release in
     * recycle and the seek bar rebuild in applyOffsetAndLayout.
     */
    private boolean layoutReady = false;

    private boolean fontsLoaded = false;

    private String license = "";
    /**
     * Drained and cleared by each onDraw.
     */
    public List<Integer> pendingPages = new ArrayList<>(10);

    /**
     * Clears no flags and sets anti-aliasing and bitmap filtering for every draw while antiAlias
     * is on.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean hasSize = false;

    /**
     * Maps a page index to a long value; handed out through getEdit and emptied in recycle.
     */
    private final HashMap<Integer, Long> editTimes = new HashMap<>();

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public PDFView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    /**
     * Keyboard observer callback; only the shown flag is kept, and the height and duration are not
     * stored.
     */
    private void setInputShown(boolean isShown, int keyboardHeightInPx, int duration) {
        this.textInputActive = isShown;
    }

    private void init(Context context) {
        // Nothing to do while edit mode is on.
        if (isInEditMode()) {
            return;
        }

        ThreadUtils.init();
        pageRenderer = new PageRenderer(getContext());
        animationManager = new LayoutController(this);
        gestureManager = new PdfTouchListener(this, animationManager);
        annotations = new PdfSelection(this);
        scaleHelper = ZoomHelper.create();

        // The edit text is fully transparent but is added as a child so it can take focus and
        // receive soft-keyboard input while the page drawing shows through.
        textView = new PdfEditText(context);
        textView.setMaxHeight(100);
        textView.setAlpha(0);
        addView(textView);

        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardObserver keyboardObserver = new KeyboardObserver();
        // The context is cast to Activity, so the view must be built from an Activity context or
        // construction fails with ClassCastException.
        keyboardObserver.observe((Activity) context, this, this::setInputShown);
        // ViewGroups skip onDraw by default; without this, no page would ever be painted.
        setWillNotDraw(false);

        PdfColor colorMode = PrefsHelper.getPdfColor(context);
        // Applies the saved color preference to the core renderer before any page is rendered.
        setColorMode(colorMode);
    }

    /**
     * Loads the PDF at the given path with the given password.
     *
     * @param filePath path of the PDF file
     * @param password password of the PDF file
     */
    public void loadWithPassword(String filePath, String password) {
        loadPdf(filePath, password, null);
    }

    public void loadPdf(String filePath, String password, int[] pageNumbers) {
        // Guard against a second load on a live view; callers must call recycle first, which
        // onLoadError does on its own.
        if (!recycled) {
            throw new IllegalStateException(
                    "Don't call load on a PDF View without recycling it first.");
        }
        // Cleared before the task starts so that a second call made while loading also throws.
        recycled = false;
        this.filePath = filePath;
        loadTask = new PdfLoadTask(filePath, password, pageNumbers, this, license);
        // Runs on the thread pool executor, so the load does not wait behind other AsyncTasks on
        // the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called when the load task finishes. The seek bar is laid out only if one was set before
     * loading, and jumpToPage then positions the default page without animation and calls
     * showPage.
     */
    public void onLoadComplete(PdfDocument info) {
        PDFView.this.viewState = ViewState.LOADED;
        Logger2.debug(TAG, "loadComplete: ");
        PDFView.this.pdfDocument = info;
        if (PDFView.this.seekBarHandle != null) {
            PDFView.this.seekBarHandle.setupLayout(PDFView.this);
            PDFView.this.layoutReady = true;
        }
        PDFView.this.gestureManager.enableTouch();
        eventListeners.onDocumentLoaded(info.getPageCount());
        jumpToPage(defaultPage, false);
    }

    public void onLoadError(Exception t) {
        viewState = ViewState.ERROR;
        // Read before recycle(true), because recycle replaces eventListeners with a fresh
        // AnnotationCallback that would no longer hold this listener.
        PdfEventListener errorListener = eventListeners.getErrorListener();
        recycle(true);
        invalidate();
        if (errorListener != null) {
            errorListener.onLoadError(t);
        } else {
            Log.e("PDFView", "load pdf error", t);
        }
    }

    /**
     * Leaves recycled false and the view state unchanged, so a retry with another password needs
     * recycle before loadPdf.
     */
    public void onPasswordError(PasswordErrorException t) {
        PdfAnnotationListener errorListener = eventListeners.getPasswordListener();
        if (errorListener != null) {
            errorListener.onPasswordError(t);
        } else {
            Logger2.debug(TAG, t.getMessage());
        }

    }

    /**
     * Works out which page sits under the middle of the view. Offsets are zero or negative, so
     * negating offset minus half the view size gives the document position of the view center. For
     * example, a Y offset of -1000 with a height of 800 gives -(-1000 - 400) = 1400.
     */
    public void updateCurrentPage() {
        if (pdfDocument == null) {
            return;
        }
        if (pdfDocument.getPageCount() == 0) {
            //防止一些空文件崩溃
            return;
        }

        float viewCenter;
        if (swipeVertical) {
            viewCenter = currentYOffset - (float) getHeight() / 2;
        } else {
            viewCenter = currentXOffset - (float) getWidth() / 2;
        }
        viewCenter = -viewCenter;

        int page = pdfDocument.getPageIndexAt(viewCenter, zoom);
        // A new valid page goes through showPage, which also calls loadPages; otherwise the pages
        // are reloaded directly, so loadPages runs in both cases.
        if (page >= 0 && page <= pdfDocument.getPageCount() - 1 && page != getCurrentPage()) {
            showPage(page);
        } else {
            loadPages();
        }
    }

    /**
     * Drops renders still queued, prepares the annotation layer again and invalidates; it must run
     * on the main thread.
     */
    public void loadPages() {
        if (pdfDocument == null) {
            return;
        }
        ThreadUtils.assertMainThread();
        pageRenderer.clear();
        annotations.prepare();
        redraw();
        Logger2.debug(TAG, "load loadPages");
    }

    public void scrollBy(float x, float y) {
        moveTo(currentXOffset + x, currentYOffset + y);
    }

    public void moveTo(float offsetX, float offsetY) {
        moveToOffset(offsetX, offsetY, true);
    }

    /**
     * The core scroll step, and the one place both offsets are clamped. The cross axis is compared
     * with the widest (or tallest) page at the current zoom. The scroll axis is compared with the
     * whole content length. moveHandle lets the seek bar's own drags skip echoing the position
     * back to it.
     */
    public void moveToOffset(float offsetX, float offsetY, boolean moveHandle) {
        if (pdfDocument == null) {
            return;
        }
        if (swipeVertical) {
            float scaledPageWidth = pdfDocument.getMaxPageWidth();
            scaledPageWidth = scaleByZoom(scaledPageWidth);
            Logger2.debug(TAG, "竖直滑动 缩放 scaledPageWidth " + pdfDocument.getMaxPageSize().toString());
            Logger2.debug(TAG, "竖直滑动 缩放 getWidth()" + getWidth());
            // A page narrower than the view is centered. For example, a width of 1080 and a scaled
            // page width of 800 give 540 - 400 = 140; getWidth() / 2 is integer division.
            if (scaledPageWidth < getWidth()) {
                offsetX = getWidth() / 2 - scaledPageWidth / 2;
            } else {
                // A wider page is clamped so its left edge never moves right of 0 and its right
                // edge never moves left of the view's right edge.
                if (offsetX > 0) {
                    offsetX = 0;
                } else if (offsetX + scaledPageWidth < getWidth()) {
                    offsetX = getWidth() - scaledPageWidth;
                }
            }

            float contentHeight = pdfDocument.getContentLength(zoom);
            Logger2.debug(TAG, "moveTo contentHeight 显示" + contentHeight);
            Logger2.debug(TAG, "moveTo getHeight 显示" + getHeight());
            // Content shorter than the view is centered. The center is shifted by half the
            // difference between the bottom and top margins, so a bottom margin of 100 and a top
            // margin of 0 move it down by 50. The layout params must be MarginLayoutParams for the
            // cast to hold.
            if (contentHeight < getHeight()) {

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int abDiff = lp.bottomMargin - lp.topMargin;
                int scrollOffsetFlag = 0;
                if (abDiff != 0) {
                    scrollOffsetFlag = abDiff / 2;
                }
                Logger2.debug(TAG, "move to offset 显示" + abDiff);
                offsetY = getHeight() / 2 - contentHeight / 2.0f + scrollOffsetFlag;
                Logger2.debug(TAG, "move to offset offsetY 显示" + offsetY);

            } else {
                // Longer content is clamped to the range from getHeight() - contentHeight up to 0.
                if (offsetY > 0) {
                    offsetY = 0;
                } else if (offsetY + contentHeight < getHeight()) {
                    offsetY = -contentHeight + getHeight();
                }
            }
        } else {

            float scaledPageHeight = pdfDocument.getMaxPageHeight();
            scaledPageHeight = scaleByZoom(scaledPageHeight);
            // Horizontal strip: the same centering and margin shift are applied to the tallest
            // page on the Y axis.
            if (scaledPageHeight < getHeight()) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int abDiff = lp.bottomMargin - lp.topMargin;
                int scrollOffsetFlag = 0;
                if (abDiff != 0) {
                    scrollOffsetFlag = abDiff / 2;
                }
                Logger2.debug(TAG, "水平滑动 缩放 scaledPageHeight < getHeight()");
                Logger2.debug(TAG, "水平滑动 缩放 scaledPageHeight " + pdfDocument.getMaxPageSize().toIntSize());
                Logger2.debug(TAG, "水平滑动 缩放 getHeight()" + getHeight());
                offsetY = getHeight() / 2 - scaledPageHeight / 2 + scrollOffsetFlag;
            } else {
                Logger2.debug(TAG, "水平滑动 缩放 scaledPageHeight 》= getHeight()");
                if (offsetY > 0) {
                    offsetY = 0;
                } else if (offsetY + scaledPageHeight < getHeight()) {
                    offsetY = getHeight() - scaledPageHeight;
                }
            }
            // The content length now runs along X; short content is centered and long content is
            // clamped to the range from getWidth() - contentWidth up to 0.
            float contentWidth = pdfDocument.getContentLength(zoom);
            if (contentWidth < getWidth()) {
                offsetX = (getWidth() - contentWidth) / 2;
            } else {
                if (offsetX > 0) {
                    offsetX = 0;
                } else if (offsetX + contentWidth < getWidth()) {
                    offsetX = -contentWidth + getWidth();
                }
            }
        }
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        Logger2.debug(TAG, "currentXOffset: " + currentXOffset);
        Logger2.debug(TAG, "currentYOffset: " + currentYOffset);

        float pos = getPositionOffset();
        // The seek bar follows only when asked to and only when the content would not fit in the
        // view at zoom 1.
        if (moveHandle && seekBarHandle != null && !fitsInView()) {
            seekBarHandle.setScroll(pos);
        }

        eventListeners.onScrollChanged(currentXOffset, currentYOffset);
        eventListeners.onPageScrolled(getCurrentPage(), pos);
        redraw();
    }

    /**
     * positionOffset here is a raw offset along the scroll axis, not a 0–1 fraction. showPage runs
     * at once with the page at that offset, even while the animation is still running. pdfDocument
     * must be loaded, because it is not checked.
     */
    public void scrollTo(boolean animation, float positionOffset) {
        if (swipeVertical) {
            if (animation) {
                animationManager.animateVertical(currentYOffset, positionOffset);
            } else {
                moveTo(currentXOffset, positionOffset);
            }
        } else {
            if (animation) {
                animationManager.animateHorizontal(currentXOffset, positionOffset);
            } else {
                moveTo(positionOffset, currentYOffset);
            }
        }
        showPage(pdfDocument.getPageIndexAt(-positionOffset, zoom));
    }

    public void notifyEventTrack(String pageNum, String msg) {
        if (eventTrackListener != null) {
            eventTrackListener.onEventTrack(pageNum, msg);
        }
    }

    public void onBitmapRendered(PagePart renderedPart) {
        // The first bitmap after a load turns LOADED into SHOWN, which is what lets onDraw start
        // painting pages.
        if (viewState == ViewState.LOADED) {
            Logger2.debug(TAG, "onBitmapRendered: 首次加载");
            viewState = ViewState.SHOWN;
            eventListeners.onFirstRender(pdfDocument.getPageCount());
        }

        // First renders, updates of pages already shown and other parts go to separate
        // PageRenderer calls; only updates fire onPageRendered.
        if (renderedPart.isFirstRender()) {
            pageRenderer.addFirstRender(renderedPart);
        } else if (renderedPart.isUpdate()) {
            pageRenderer.replaceRender(renderedPart);
            PDFView.this.eventListeners.onPageRendered(renderedPart.getPage());
        } else {
            pageRenderer.addRender(renderedPart);
        }
        redraw();
    }

    public void onPageError(PageOpenException ex) {
        // A listener that returns true takes over; otherwise the failure is only logged.
        boolean intercepted = eventListeners.onPageError(ex.getPage(), ex.getCause());
        if (!intercepted) {
            Log.e(TAG, "无法打开page " + ex.getPage(), ex.getCause());
        }
    }

    /**
     * Clears only the annotation undo selection and ink tools; page bitmaps are untouched.
     */
    public void clearCache() {

        AnnotationUndoManager.getInstance().resetSelection();
        AnnotationUndoManager.getInstance().clearInkTools();
    }

    /**
     * True only when the current page covers the whole viewport. For example, a page offset of
     * 1000, a length of 2000, a height of 800 and a Y offset of -1200 give a top of -1000 > -1200
     * and a bottom of -3000 < -2000. pdfDocument must not be null.
     */
    public boolean isPageVisible() {
        float currentPageTop = -pdfDocument.getPageOffset(currentPage, zoom);
        float currentPageBottom = currentPageTop - pdfDocument.getPageLength(currentPage, zoom);

        boolean isVisible;
        if (isSwipeVertical()) {
            isVisible = (currentPageTop > currentYOffset) && (currentPageBottom < (currentYOffset - getHeight()));
        } else {
            isVisible = (currentPageTop > currentXOffset) && (currentPageBottom < (currentXOffset - getWidth()));
        }
        return isVisible;
    }

    /**
     * After a scroll, animates so the page at the view center lines up as getPageAlign decides.
     * getAlignedOffset returns a positive document offset, so it is negated to become a view
     * offset.
     */
    public void snapToPage() {
        if (!pageSnap) {
            return;
        }
        if (pdfDocument == null) {
            return;
        }
        if (pdfDocument.getPageCount() == 0) {
            //防止一些空文件崩溃
            return;
        }

        int index = getPageAt(currentXOffset, currentYOffset);
        PdfPage align = getPageAlign(index);
        if (align == PdfPage.NONE) {
            return;
        }

        float offset = getAlignedOffset(index, align);
        if (swipeVertical) {
            animationManager.animateVertical(currentYOffset, -offset);
        } else {
            animationManager.animateHorizontal(currentXOffset, -offset);
        }
    }

    public void invalidateAsync() {
        postInvalidate();
    }

    /**
     * Resets the view for another load. all=true also recycles rendered bitmaps and drops every
     * registered listener; all=false keeps the listeners. The singleton resets keep selection,
     * undo and edit state from carrying into the next document.
     */
    public void recycle(boolean all) {
        AnnotationUndoManager.getInstance().resetSelection();
        AnnotationUndoManager.getInstance().clearAll();
        TextSelector.getInstance().reset();
        ConfigManager.getInstance().clear();
        PdfImageEditor.getInstance().clearHistory();
        ParaEditController.getInstance().clearPageRects();
        ParaEditController.getInstance().releaseUndoItems();
        recycled = true;
        pdfInfo = null;

        // Scrolling and touch stop before the load is cancelled, so no gesture can move the view
        // during the reset.
        if (animationManager != null) {
            animationManager.stopScroll();
        }
        if (gestureManager != null) {
            gestureManager.disableTouch();
        }
        cancelLoad();
        if (all && pageRenderer != null) {
            pageRenderer.recycle();
        }
        if (seekBarHandle != null && layoutReady) {
            seekBarHandle.release();
        }
        seekBarHandle = null;
        layoutReady = false;
        currentYOffset = 0;
        currentXOffset = 0;
        zoom = 1f;
        if (all) {
            eventListeners = new AnnotationCallback();
        }
        viewState = ViewState.DEFAULT;
        editTimes.clear();
        filePath = "";
    }

    public void redraw() {
        invalidate();
    }

    public void refreshSelectAnnotations() {
        refreshPageAnnotations(getSelectPage()); // 批注是刷新选中页
    }

    public void refreshPageAnnotations(final int page) {
        if (pdfDocument == null) {
            return;
        }
        ThreadUtils.assertMainThread();
        annotations.refreshPage(page);
        Logger2.debug(TAG, "load refreshPagesAnno");

    }

    /**
     * assertMain=false lets callers that are known to be off the main thread skip the thread
     * check.
     */
    public void refreshAnnotationsOf(final int page, boolean assertMain) {
        if (pdfDocument == null) {
            return;
        }
        if (assertMain) {
            ThreadUtils.assertMainThread();
        }

        annotations.refreshPage(page);
        Logger2.debug(TAG, "load refreshPagesAnno");

    }

    public void refreshEditorView() {
        if (pdfDocument == null) {
            return;
        }
        annotations.refreshEditor();
        Logger2.debug(TAG, "load refreshEditorView");
    }

    /**
     * Picks the fit from the view shape and scroll direction. A vertical strip fits width in
     * portrait and height in landscape; a horizontal strip does the reverse; a square view counts
     * as portrait. The 0–1 position is read first and restored by applyOffsetAndLayout.
     */
    public void updatePageFit(int horizontal) {
        float pos = getPositionOffset();
        if (pdfDocument == null) {
            return;
        }
        boolean isPortrait = this.getWidth() <= this.getHeight();
        if (swipeVertical) {
            if (isPortrait) {
                pageFitType = Orientation.WIDTH;
                pdfDocument.setPageFitPolicy(Orientation.WIDTH);
            } else {
                pageFitType = Orientation.HEIGHT;
                pdfDocument.setPageFitPolicy(Orientation.HEIGHT);
            }
        } else {
            if (isPortrait) {
                pageFitType = Orientation.HEIGHT;
                pdfDocument.setPageFitPolicy(Orientation.HEIGHT);
            } else {
                pageFitType = Orientation.WIDTH;
                pdfDocument.setPageFitPolicy(Orientation.WIDTH);
            }
        }
        applyOffsetAndLayout(pos, swipeVertical);
    }

    public void refreshAllAnnotations() {
        ThreadUtils.assertMainThread();
        if (pageRenderer != null) {
            pageRenderer.refreshAll();
        }
        if (annotations != null) {
            // Refreshes the annotation layer of every page that has a selection item, after all
            // page bitmaps have been refreshed.
            List<PdfSelection.SelectionItem> items = annotations.getItems(true);
            for (PdfSelection.SelectionItem item : items) {
                annotations.refreshPage(item.getPageIndex());
            }
        }
    }

    /**
     * Must run on the main thread; an AsyncTask cancelled with true may be interrupted mid-load.
     */
    public void cancelLoad() {
        ThreadUtils.assertMainThread();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Stops scrolling and drops the page renders still asked for, e.g. before the document is
     * saved in the background. Pages are asked for again by the next loadPages.
     */
    public void stopRender() {
        if (animationManager != null) {
            animationManager.stopScroll();
        }
        if (pageRenderer != null) {
            pageRenderer.clear();
        }
    }

    /**
     * Gets text editing ready: the fonts text can be set in are loaded (once) and the text
     * selection is cleared.
     */
    public void enableTextEdit() {
        loadFonts();
        TextSelector.getInstance().reset();
    }

    /**
     * Pushes every layout setting and the current view size into the document first, because
     * setPositionOffset and updateCurrentPage measure content lengths that depend on them. pos is
     * a 0–1 fraction, so the reader stays at the same relative place after the relayout.
     */
    public void applyOffsetAndLayout(float pos, boolean swipeVertical) {
        animationManager.stopScroll();
        pdfDocument.setAutoSpacing(this.autoSpacing);
        pdfDocument.setFitEachPage(this.fitEachPage);
        pdfDocument.setPageFitPolicy(this.pageFitType);
        pdfDocument.setVertical(swipeVertical);
        pdfDocument.setSpacing(this.spacingPx);
        pdfDocument.setViewSize(new PageSize(getWidth(), getHeight()));
        setPositionOffset(pos);
        updateCurrentPage();

        // The content length has changed, so an existing seek bar is replaced with a new
        // PDFSeekBar, laid out again and set to the new position.
        if (seekBarHandle != null && layoutReady) {
            seekBarHandle.release();
            seekBarHandle = null;
            seekBarHandle = new PDFSeekBar(getContext());
            seekBarHandle.setupLayout(this);
            seekBarHandle.setScroll(getPositionOffset());
        }
    }

    /**
     * Sets the core renderer's global mode and colors. NORMAL uses mode 0 with a white background,
     * BLACK uses mode 1 with a white foreground on grey, and the tinted modes use mode 2 with
     * their own background and a black foreground.
     */
    public void setColorMode(PdfColor colorMode) {

        switch (colorMode) {
            case NORMAL:
                PDFCoreTool.getInstance().setRenderPDFColorMode(0);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(255, 255, 255));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case GREY:
                PDFCoreTool.getInstance().setRenderPDFColorMode(2);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(215, 215, 215));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case BLUE:
                PDFCoreTool.getInstance().setRenderPDFColorMode(2);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(189, 221, 255));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case GREEN:
                PDFCoreTool.getInstance().setRenderPDFColorMode(2);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(210, 222, 189));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case ALMONDYellow:
                PDFCoreTool.getInstance().setRenderPDFColorMode(2);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(242, 233, 221));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case LIGHTYellow:
                PDFCoreTool.getInstance().setRenderPDFColorMode(2);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(253, 233, 208));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(0, 0, 0));
                break;
            case BLACK:
                PDFCoreTool.getInstance().setRenderPDFColorMode(1);
                PDFCoreTool.getInstance().setBackgroundColor(Color.rgb(125, 125, 125));
                PDFCoreTool.getInstance().setForegroundColor(Color.rgb(255, 255, 255));
                break;
        }
    }

    /**
     * Animates back to minZoom around the view center.
     */
    public void resetZoom() {
        animateZoom(minZoom);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // With no document, scrolling is reported as possible in both directions.
        if (pdfDocument == null) {
            return true;
        }
        // Backward scrolling is possible while the content is shifted left of 0. Forward scrolling
        // is possible while its far edge is past the view: the widest page across a vertical
        // strip, or the whole content along a horizontal one.
        if (swipeVertical) {
            if (direction < 0 && currentXOffset < 0) {
                return true;
            } else
                return direction > 0 && currentXOffset + scaleByZoom(pdfDocument.getMaxPageWidth()) > getWidth();
        } else {
            if (direction < 0 && currentXOffset < 0) {
                return true;
            } else
                return direction > 0 && currentXOffset + pdfDocument.getContentLength(zoom) > getWidth();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (pdfDocument == null) {
            return true;
        }
        if (swipeVertical) {
            if (direction < 0 && currentYOffset < 0) {
                return true;
            } else
                return direction > 0 && currentYOffset + pdfDocument.getContentLength(zoom) > getHeight();
        } else {
            if (direction < 0 && currentYOffset < 0) {
                return true;
            } else
                return direction > 0 && currentYOffset + scaleByZoom(pdfDocument.getMaxPageHeight()) > getHeight();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (isInEditMode()) {
            return;
        }
        // Lets the LayoutController advance its running fling or animation on each frame.
        animationManager.computeScroll();
    }

    public boolean isScrollLocked() {
        return scrollLocked;
    }

    /**
     * Collects the system fonts, plus any fonts in the app's external files "fonts" folder when
     * that folder exists and is not empty. It runs once per view, and recycle does not reset the
     * flag.
     */
    public void loadFonts() {
        if (!fontsLoaded) {
            pdfFolderFonts = AndroidFontInfoTool.getAndroidFontInfoToolInstance().showLocalFont("/system/fonts");
            String path = StoragePaths.getExternalFilesPath() + "/fonts";
            File filePath = new File(path);
            if (filePath.exists()) {
                String[] temp = filePath.list();
                if (temp != null && temp.length > 0) {
                    pdfFolderFonts.addAll(AndroidFontInfoTool.getAndroidFontInfoToolInstance().showLocalFont(path));
                }
            }
            fontsLoaded = true;
        }
    }

    /**
     * Measured at zoom 1, whatever the current zoom is.
     */
    public boolean fitsInView() {
        float content = pdfDocument.getContentLength(1);
        if (swipeVertical) {
            return content < getHeight();
        } else {
            return content < getWidth();
        }
    }

    /**
     * Maps a 0–1 fraction to an offset; it is the inverse of getPositionOffset. For example, a
     * content length of 5000, a height of 1000 and pos 0.5 give (-5000 + 1000) * 0.5 = -2000.
     */
    public void scrollToPosition(float pos, boolean moveHandle) {
        if (swipeVertical) {
            moveToOffset(currentXOffset, (-pdfDocument.getContentLength(zoom) + getHeight()) * pos, moveHandle);
        } else {
            moveToOffset((-pdfDocument.getContentLength(zoom) + getWidth()) * pos, currentYOffset, moveHandle);
        }
        updateCurrentPage();
    }

    /**
     * Moves the canvas to the page's offset along the scroll axis, lets the painter draw at the
     * zoomed page size, then moves back so the canvas is unchanged for the next call. A null
     * painter or document draws nothing.
     */
    public void drawPage(Canvas canvas, int pageIndex, PagePainter painter) {
        if (painter == null || pdfDocument == null) {
            return;
        }

        float translateX;
        float translateY;
        if (swipeVertical) {
            translateX = 0;
            translateY = pdfDocument.getPageOffset(pageIndex, zoom);
        } else {
            translateX = pdfDocument.getPageOffset(pageIndex, zoom);
            translateY = 0;
        }

        canvas.translate(translateX, translateY);

        PageSize2 size = pdfDocument.getPageSize(pageIndex);
        painter.paint(canvas, scaleByZoom(size.getWidth()), scaleByZoom(size.getHeight()), pageIndex);
        canvas.translate(-translateX, -translateY);
    }

    /**
     * The hidden edit text takes focus first so the keyboard targets it. The keyboard is shown and
     * input restarted only when it is not already up.
     */
    public void showInput() {
        if (this.inputMethodManager == null || this.textView == null) {
            return;
        }
        this.textView.setFocusableInTouchMode(true);
        this.textView.setFocusable(true);
        this.textView.requestFocus();
        Logger2.debug(TAG, "showInput");
        if (!textInputActive) {
            this.inputMethodManager.showSoftInput(this.textView, 0);
            this.inputMethodManager.restartInput(this.textView);
        }
    }

    public void setScrollBlocked(boolean blocked) {
        this.scrollBlocked = blocked;
    }

    /**
     * Ignored after recycle. The index is validated by the document, and the seek bar shows it
     * 1-based.
     */
    public void showPage(int pageNr) {
        if (recycled) {
            return;
        }
        this.currentPage = pdfDocument.validatePageIndex(pageNr);
        Logger2.debug(TAG, "showPage: " + currentPage);
        loadPages();

        if (seekBarHandle != null && !fitsInView()) {
            seekBarHandle.setPageNum(currentPage + 1);
        }

        eventListeners.onPageChanged(currentPage, pdfDocument.getPageCount());
    }

    public LayoutController getAnimationManager() {
        return animationManager;
    }

    public AnnotationType getAnnotationMode() {
        return annotationMode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public HashMap<Integer, Long> getEdit() {
        return editTimes;
    }

    public PdfTouchListener getGestureManager() {
        return gestureManager;
    }

    public String getLicense() {
        return license;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMidZoom() {
        return midZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public PdfDocumentBuilder getPDFInfo() {
        return pdfInfo;
    }

    public int getPageCount() {
        return pdfDocument == null ? 0 : pdfDocument.getPageCount();
    }

    public Orientation getPageFitType() {
        return pageFitType;
    }

    public List<FolderFontInfo> getPdfFolderFonts() {
        return pdfFolderFonts;
    }

    public PdfMode getPdfMode() {
        return pdfMode;
    }

    /**
     * Returns how far the view has scrolled through the content as a fraction from 0 to 1. For
     * example, a Y offset of -2000, a content length of 5000 and a height of 1000 give 2000 / 4000
     * = 0.5. It is 0 when the content fits or no document is loaded.
     */
    public float getPositionOffset() {
        float offset = 0;
        if (pdfDocument != null) {
            if (swipeVertical) {
                if (pdfDocument.getContentLength(zoom) <= getHeight()) {
                    offset = 0;
                } else {
                    offset = -currentYOffset / (pdfDocument.getContentLength(zoom) - getHeight());
                }
            } else {
                if (pdfDocument.getContentLength(zoom) <= getWidth()) {
                    offset = 0;
                } else {
                    offset = -currentXOffset / (pdfDocument.getContentLength(zoom) - getWidth());
                }
            }
        }
        return MathUtil.clamp(offset, 0, 1);
    }

    public SeekBarHandle getSeekBarHandle() {
        return seekBarHandle;
    }

    public int getSelectPage() {
        return selectPage;
    }

    public int getSpacingPx() {
        return spacingPx;
    }

    public PdfEditText getTextView() {
        return textView;
    }

    public float getZoom() {
        return zoom;
    }

    public void setAntiAlias(boolean useAntiAlias) {
        this.antiAlias = useAntiAlias;
    }

    public void stopAnimationAndRedraw() {
        annotations.reload();
        redraw();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * START keeps the page's own offset. CENTER subtracts half the view and adds half the page.
     * END subtracts the view and adds the page. For example, an offset of 3000, a length of 600, a
     * height of 1000 and CENTER give 3000 - 500 + 300 = 2800.
     */
    public float getAlignedOffset(int index, PdfPage alignType) {
        float offset = pdfDocument.getPageOffset(index, zoom);
        float length;
        if (swipeVertical) {
            length = getHeight();
        } else {
            length = getWidth();
        }
        float pageLength = pdfDocument.getPageLength(index, zoom);

        if (alignType == PdfPage.CENTER) {
            offset = offset - length / 2 + pageLength / 2;
        } else if (alignType == PdfPage.END) {
            offset = offset - length + pageLength;
        }

        return offset;
    }

    /**
     * Within 1 px of the start the first page wins, and within 1 px of the end the last page wins.
     * Otherwise the page under the view center is returned, found as -(pos - viewSize / 2).
     */
    public int getPageAt(float xPos, float yPos) {
        float pos = swipeVertical ? yPos : xPos;
        float viewSize = swipeVertical ? getHeight() : getWidth();
        if (pos > -1) {
            return 0;
        } else if (pos < -pdfDocument.getContentLength(zoom) + viewSize + 1) {
            return pdfDocument.getPageCount() - 1;
        }
        return pdfDocument.getPageIndexAt(-(pos - viewSize / 2), zoom);
    }

    public void stopAnimation() {
        animationManager.cancelAnimation();
    }

    /**
     * A page no longer than the view is centered. START is chosen when the view's leading edge is
     * at or before the page start. END is chosen when the page ends before the view's far edge.
     * NONE is returned when the page covers the whole view, so the user stays where they are.
     */
    public PdfPage getPageAlign(int index) {
        if (!pageSnap || index < 0 || pdfDocument == null) {
            return PdfPage.NONE;
        }

        float currentOffset = swipeVertical ? currentYOffset : currentXOffset;
        float offset = -pdfDocument.getPageOffset(index, zoom);
        int length = swipeVertical ? getHeight() : getWidth();
        float pageLength = pdfDocument.getPageLength(index, zoom);

        if (length >= pageLength) {
            return PdfPage.CENTER;
        } else if (currentOffset >= offset) {
            return PdfPage.START;
        } else if (offset - pageLength > currentOffset - length) {
            return PdfPage.END;
        }

        return PdfPage.NONE;
    }

    public float scaleByZoom(float size) {
        return size * zoom;
    }

    public PdfDocumentBuilder createPdfInfo(String path) {
        return new PdfDocumentBuilder(path, this);
    }

    /**
     * scale is relative to the current zoom, so 1.1 zooms in by ten percent.
     */
    public void zoomTo(float scale, PointF center) {
        zoomToPoint(zoom * scale, center);
    }

    /**
     * The view itself always loses focusability. The edit text is cleared and the keyboard hidden
     * only while the keyboard is shown.
     */
    public void hideInput() {
        this.setFocusableInTouchMode(false);
        this.setFocusable(false);
        if (this.inputMethodManager == null || this.textView == null) {
            return;
        }

        if (textInputActive) {
            this.textView.setText("");
            this.textView.setFocusableInTouchMode(false);
            this.textView.setFocusable(false);
            this.textView.clearFocus();
            this.inputMethodManager.hideSoftInputFromWindow(this.textView.getWindowToken(), 0);
        }
    }

    /**
     * Keeps the document point under center fixed. Each offset becomes offset * rc + center * (1 -
     * rc). For example, zoom 1 to 2 with an X offset of -100 and a center of 500 gives -200 - 500
     * = -700, and the point at 600 stays under the center as 1200. The zoom is applied before
     * moveTo because clamping measures at the new zoom.
     */
    public void zoomToPoint(float newZoom, PointF center) {
        float translateX;
        float translateY;
        float rc = newZoom / zoom;
        applyZoom(newZoom);
        translateX = currentXOffset * rc;
        translateY = currentYOffset * rc;
        float baseX = center.x;
        float baseY = center.y;
        float dx = baseX - baseX * rc;
        float dy = baseY - baseY * rc;
        moveTo(translateX + dx, translateY + dy);
    }

    public void applyZoom(float newZoom) {
        zoom = newZoom;
    }

    public boolean isScrollBlocked() {
        return scrollBlocked;
    }

    /**
     * Zooms around the view center, from the current zoom to newZoom.
     */
    public void animateZoom(float newZoom) {
        animationManager.animateZoom(getWidth() / 2, getHeight() / 2, zoom, newZoom);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching releases everything, including listeners, so a reattached view needs a new
        // load.
        recycle(true);
        super.onDetachedFromWindow();
    }

    /**
     * The background is always painted, so a recycled or still-loading view shows a plain fill.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        if (antiAlias) {
            canvas.setDrawFilter(drawFilter);
        }

        Drawable bgDrawable = getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(backgroundColor);
        }

        if (recycled) {
            return;
        }

        if (viewState != ViewState.SHOWN) {
            return;
        }

        // ZoomHelper draws in content coordinates; the translation is undone afterwards so the
        // page loop below works in view coordinates.
        canvas.translate(currentXOffset, currentYOffset);

        Logger2.debug("GestureScaleTool-test", "onDraw=============onScale: zoom=" + zoom);
        if (scaleHelper != null && pdfDocument != null) {
            scaleHelper.draw(ZoomHelper.DRAW_MODE, canvas, this);
        }
        canvas.translate(-currentXOffset, -currentYOffset);

        // onDrawStart fires once per pending page, then the list is emptied for the next frame.
        for (int page : pendingPages) {
            eventListeners.onDrawStart();
            drawPage(canvas, page, null);
        }
        pendingPages.clear();
        int current = getCurrentPage();
        eventListeners.onDrawEnd();
        drawPage(canvas, current, null);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Marks that the view has been measured; a pending document builder is loaded now that a
        // size exists.
        hasSize = true;
        if (pdfInfo != null) {
            pdfInfo.load();
        }
        if (!isInEditMode() && viewState == ViewState.SHOWN) {
            if (pdfDocument == null) {
                return;
            }
            // Records the content point at the old view center as a fraction of the content. After
            // the document takes the new size, that point is put back at the new center. For
            // example, a vertical content length of 4000 with the center at 1000 gives dy = 0.25.
            float baseX = -currentXOffset + oldw * 0.5f;
            float baseY = -currentYOffset + oldh * 0.5f;

            float dx;
            float dy;

            if (swipeVertical) {
                dx = baseX / pdfDocument.getMaxPageWidth();
                dy = baseY / pdfDocument.getContentLength(zoom);
            } else {
                dx = baseX / pdfDocument.getContentLength(zoom);
                dy = baseY / pdfDocument.getMaxPageHeight();
            }

            animationManager.stopScroll();
            pdfDocument.setViewSize(new PageSize(w, h));

            if (swipeVertical) {
                currentXOffset = -dx * pdfDocument.getMaxPageWidth() + w * 0.5f;
                currentYOffset = -dy * pdfDocument.getContentLength(zoom) + h * 0.5f;
            } else {
                currentXOffset = -dx * pdfDocument.getContentLength(zoom) + w * 0.5f;
                currentYOffset = -dy * pdfDocument.getMaxPageHeight() + h * 0.5f;
            }
            moveTo(currentXOffset, currentYOffset);
            updateCurrentPage();
        }
    }

    public boolean isAutoSpacing() {
        return autoSpacing;
    }

    public void animateZoomAt(float centerX, float centerY, float scale) {
        animationManager.animateZoom(centerX, centerY, zoom, scale);
    }

    public boolean isSpacingFixed() {
        return this.spacingFixed;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean isFitEachPage() {
        return fitEachPage;
    }

    public void setAnnotationMode(AnnotationType type) {
        annotationMode = type;
    }

    public void setAutoSpacing(boolean autoSpacing) {
        this.autoSpacing = autoSpacing;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public void setCurrentXOffset(float xOffset) {
        currentXOffset = xOffset;
    }

    public void setCurrentYOffset(float yOffset) {
        currentYOffset = yOffset;
    }

    public void setDefaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setFitEachPage(boolean fitEachPage) {
        this.fitEachPage = fitEachPage;
    }

    public void setGestureManager(PdfTouchListener manager) {
        this.gestureManager = manager;
    }

    public void setHasSize(boolean hasSize) {
        this.hasSize = hasSize;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * The position is read before the null check, so the same fraction is restored after the
     * switch. The continuous modes turn off snapping, flinging and auto-spacing; the single modes
     * turn them on. VERTICAL_SINGLE keeps the current fit, and applyOffsetAndLayout pushes
     * pageFitType into the document in every case.
     */
    public void setLoadViewMode(LoadViewMode mode) {
        float pos = getPositionOffset();
        if (pdfDocument == null) {
            return;
        }

        Logger2.debug(TAG, "setLoadViewMode: positionOffset" + pos);
        boolean isLandscape = this.getWidth() >= this.getHeight();
        Logger2.debug(TAG, "landScape " + isLandscape);
        switch (mode) {
            case VERTICAL_CONT:
                swipeVertical = true;
                autoSpacing = false;
                pageSnap = false;
                pageFling = false;
                pageFitType = Orientation.WIDTH;
                pdfDocument.setPageFitPolicy(Orientation.WIDTH);
                break;
            case VERTICAL_SINGLE:
                swipeVertical = true;
                autoSpacing = true;
                pageSnap = true;
                pageFling = true;
                break;
            case HORIZONTAL_CONT:
                swipeVertical = false;
                autoSpacing = false;
                pageSnap = false;
                pageFling = false;
                // For a horizontal strip, a landscape or square view fits height and a portrait
                // view fits width.
                pageFitType = isLandscape ? Orientation.HEIGHT : Orientation.WIDTH;
                pdfDocument.setPageFitPolicy(isLandscape ? Orientation.HEIGHT : Orientation.WIDTH);
                break;
            case HORIZONTAL_SINGLE:
                swipeVertical = false;
                autoSpacing = true;
                pageSnap = true;
                pageFling = true;
                pageFitType = Orientation.BOTH;
                break;
        }

        applyOffsetAndLayout(pos, swipeVertical);
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setOnEventTrackListener(EventTrackListener onEventTrackListener) {
        this.eventTrackListener = onEventTrackListener;
    }

    public void setPDFInfo(PdfDocumentBuilder pdfInfo) {
        this.pdfInfo = pdfInfo;
    }

    public void setPageFitType(Orientation pageFitType) {
        this.pageFitType = pageFitType;
    }

    public void setPageFling(boolean pageFling) {
        this.pageFling = pageFling;
    }

    public void setPageSnap(boolean pageSnap) {
        this.pageSnap = pageSnap;
    }

    public void setPdfFolderFonts(List<FolderFontInfo> pdfFolderFonts) {
        this.pdfFolderFonts = pdfFolderFonts;
    }

    public void setPdfMode(PdfMode mode) {
        pdfMode = mode;
    }

    /**
     * offset is a 0–1 fraction; the seek bar is moved too.
     */
    public void setPositionOffset(float offset) {
        scrollToPosition(offset, true);
    }

    public void setRemoveTrailMark(boolean removeTrailMark) {
        this.removeTrailMark = removeTrailMark;
    }

    public void setSeekBarHandle(SeekBarHandle seekBarHandle) {
        this.seekBarHandle = seekBarHandle;
    }

    public void setSelectPage(int selectPage) {
        this.selectPage = selectPage;
    }

    /**
     * Converts dp to px now; the document gets the new spacing only at the next
     * applyOffsetAndLayout.
     */
    public void setSpacing(int spacingDp) {
        spacingPx = CharsetResolver.dpToPx(getContext(), spacingDp);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    /**
     * Stores the zoom without clamping offsets or redrawing; moveTo or zoomToPoint must follow for
     * the view to match.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public boolean hasSize() {
        return hasSize;
    }

    public boolean isPageFling() {
        return pageFling;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public boolean isZoomed() {
        // Exact float comparison, so any zoom even slightly off minZoom counts as zoomed.
        return zoom != minZoom;
    }

    public void jumpTo(int page) {
        jumpToPage(page, false);
    }

    /**
     * Page 0 always goes to offset 0. Other pages go to the negated document offset of their
     * start. showPage runs at once, even when the move is animated.
     */
    public void jumpToPage(final int page, boolean withAnimation) {
        Logger2.debug(TAG, "jumpTo: ");
        if (pdfDocument == null) {
            return;
        }

        final int actualPage = pdfDocument.validatePageIndex(page);
        float offset;
        if (actualPage == 0) {
            offset = 0.0F;
        } else {
            offset = -pdfDocument.getPageOffset(actualPage, zoom);
        }

        if (swipeVertical) {
            if (withAnimation) {
                animationManager.animateVertical(currentYOffset, offset);
            } else {
                moveTo(currentXOffset, offset);
            }
        } else {
            if (withAnimation) {
                animationManager.animateHorizontal(currentXOffset, offset);
            } else {
                moveTo(offset, currentYOffset);
            }
        }
        showPage(actualPage);
    }

    /**
     * Load and display stages of the view; see the viewState field for the transitions.
     */
    private enum ViewState {DEFAULT, LOADED, SHOWN, ERROR}

    /**
     * Receives the page and message strings passed to notifyEventTrack.
     */
    public interface EventTrackListener {
        void onEventTrack(String pageNum, String msg);
    }
}
