/*
 * Holds at most one listener per event kind and forwards the view's events to them; each setter
 * fills its slot, and each forwarding method checks that slot for null before calling it. Some
 * events share a listener: onScrollChanged and onPageScrolled both go to the scroll listener, and
 * onFirstRender and onPageRendered both reach the render listener. Three slots are handed out
 * through getters so other code can fire those listeners itself. onTap and onPageError return a
 * boolean, so the caller can tell whether anything took the event.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;

/**
 * The listeners of a PDFView, set by the document builder and the annotation tools, and the
 * events the view and its tools send to them. Every event is dropped when its listener is unset.
 */
public class AnnotationCallback {

    /**
     * Told when the view starts and ends drawing a frame.
     */
    public interface DrawListener {
        void onDraw();
    }

    public interface LongPressListener {
        void onLongPress(MotionEvent e);
    }

    public interface TrailMarkClickListener {
        void onTrailMarkClick(int pageIndex);
    }

    public interface TranslateTextListener {
        void onTranslate(String text);
    }

    /**
     * Each slot stays null until its setter runs, and passing null to a setter empties it again,
     * after which that event is dropped.
     */
    private PdfPageListener onLoadComplete;
    private PdfEventListener onError;
    private DrawListener onDraw;
    private DrawListener onDrawAll;
    private PdfTouchListener2 onPageChange;
    private ScrollCallback onPageScroll;
    private PdfPaintListener onRender;
    private OnRenderOtherListener onRenderOther;
    private PdfViewListener onTap;
    private LongPressListener onLongPress;
    private PdfScrollListener onPageError;
    private PdfAnnotationListener passwordListener;
    private PdfToolListener onPdfClosed;
    private PdfSaveListener annotatePropListener;
    private PdfSearchListener annotationNoteListener;
    private TrailMarkClickListener trailMarkClickListener;
    private PdfDocumentListener linkListener;
    private TranslateTextListener translateTextListener;
    private PdfStateListener stateListener;

    public void setOnLoadComplete(PdfPageListener onLoadComplete) {
        this.onLoadComplete = onLoadComplete;
    }

    public void setOnError(PdfEventListener onError) {
        this.onError = onError;
    }

    public void setOnDraw(DrawListener onDraw) {
        this.onDraw = onDraw;
    }

    public void setOnDrawAll(DrawListener onDrawAll) {
        this.onDrawAll = onDrawAll;
    }

    public void setOnPageChange(PdfTouchListener2 onPageChange) {
        this.onPageChange = onPageChange;
    }

    public void setOnPageScroll(ScrollCallback onPageScroll) {
        this.onPageScroll = onPageScroll;
    }

    public void setOnRender(PdfPaintListener onRender) {
        this.onRender = onRender;
    }

    public void setOnRenderOther(OnRenderOtherListener onRenderOther) {
        this.onRenderOther = onRenderOther;
    }

    public void setOnTap(PdfViewListener onTap) {
        this.onTap = onTap;
    }

    public void setOnLongPress(LongPressListener onLongPress) {
        this.onLongPress = onLongPress;
    }

    public void setOnPageError(PdfScrollListener onPageError) {
        this.onPageError = onPageError;
    }

    /**
     * Nothing here calls this listener; getPasswordListener is the only way it is reached.
     */
    public void setOnDocumentPasswordErrorListener(PdfAnnotationListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public void setOnPDFClosedListener(PdfToolListener onPdfClosed) {
        this.onPdfClosed = onPdfClosed;
    }

    public void setAnnotatePropListener(PdfSaveListener annotatePropListener) {
        this.annotatePropListener = annotatePropListener;
    }

    public void setOnAnnotationNoteListener(PdfSearchListener annotationNoteListener) {
        this.annotationNoteListener = annotationNoteListener;
    }

    public void setOnTrailMarkClickListener(TrailMarkClickListener trailMarkClickListener) {
        this.trailMarkClickListener = trailMarkClickListener;
    }

    /**
     * The listener set here receives link clicks, because onUriClick calls its onLinkClick.
     */
    public void setOnTrailWatermarkClickListener(PdfDocumentListener linkListener) {
        this.linkListener = linkListener;
    }

    public void setTranslateTextListener(TranslateTextListener translateTextListener) {
        this.translateTextListener = translateTextListener;
    }

    /**
     * This listener is only read back through getStateListener; no event here calls it.
     */
    public void setOnAnnotationChangeListener(PdfStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Returns null while the slot is unset, so whoever fires the error listener must check for
     * null first.
     */
    public PdfEventListener getErrorListener() {
        return onError;
    }

    public PdfAnnotationListener getPasswordListener() {
        return passwordListener;
    }

    public PdfStateListener getStateListener() {
        return stateListener;
    }

    public void onDocumentLoaded(int pageCount) {
        if (onLoadComplete != null) {
            onLoadComplete.onDocumentLoaded(pageCount);
        }
    }

    /**
     * The first page bitmap of a load is on screen: the render listener hears of it.
     */
    public void onFirstRender(int pageCount) {
        Logger2.debug("AnnotationCallback", "first render of " + pageCount + " pages");
        // Here the render listener's onRenderComplete gets the page count, while onPageRendered
        // hands the same method a page index.
        if (onRender != null) {
            onRender.onRenderComplete(pageCount);
        }
    }

    public void onPageChanged(int page, int pageCount) {
        if (onPageChange != null) {
            onPageChange.onPageChanged(page, pageCount);
        }
    }

    /**
     * Scroll offsets and per-page scrolling reach the same listener, through two different
     * methods.
     */
    public void onScrollChanged(float offsetX, float offsetY) {
        if (onPageScroll != null) {
            onPageScroll.onScrollChanged(offsetX, offsetY);
        }
    }

    public void onPageScrolled(int page, float positionOffset) {
        if (onPageScroll != null) {
            onPageScroll.onPageScrolled(page, positionOffset);
        }
    }

    /**
     * Both render listeners hear each finished page, the plain one first; either one may be unset
     * without affecting the other.
     */
    public void onPageRendered(int page) {
        if (onRender != null) {
            onRender.onRenderComplete(page);
        }
        if (onRenderOther != null) {
            onRenderOther.onRenderedComplete(page);
        }
    }

    /**
     * True when a listener took the error.
     */
    public boolean onPageError(int page, Throwable error) {
        // The listener's own handling gives no verdict: once one is set, every error counts as
        // taken.
        if (onPageError != null) {
            onPageError.onPageError(page, error);
            return true;
        }
        return false;
    }

    /**
     * Returns false with no listener; otherwise the listener's return value decides, and the &&
     * keeps an unset listener from being called.
     */
    public boolean onTap(MotionEvent e) {
        return onTap != null && onTap.onTap(e);
    }

    public void onLongPress(MotionEvent e) {
        if (onLongPress != null) {
            onLongPress.onLongPress(e);
        }
    }

    /**
     * onDrawStart fires the onDraw slot and onDrawEnd fires the onDrawAll slot; both use
     * DrawListener.onDraw, so one listener object can serve both.
     */
    public void onDrawStart() {
        if (onDraw != null) {
            onDraw.onDraw();
        }
    }

    public void onDrawEnd() {
        if (onDrawAll != null) {
            onDrawAll.onDraw();
        }
    }

    public void onPdfClosed() {
        if (onPdfClosed != null) {
            onPdfClosed.onDocumentClosed();
        }
    }

    /**
     * The URL goes, unchanged, to the listener set through setOnTrailWatermarkClickListener.
     */
    public void onUriClick(String url) {
        if (linkListener != null) {
            linkListener.onLinkClick(url);
        }
    }

    /**
     * Hands the selected text (shown at x, y over rect) to be translated.
     */
    public void showTranslation(AnnotationType type, String text, RectF rect, int x, int y) {
        if (translateTextListener != null) {
            translateTextListener.onTranslate(text);
        }
    }

    /**
     * Property updates go to the listener set through setAnnotatePropListener, with the type and
     * info exactly as given.
     */
    public void updateAnnotationInfo(AnnotationType type, AnnotateCommonInfo info) {
        if (annotatePropListener != null) {
            annotatePropListener.onAnnotationProps(type, info);
        }
    }

    /**
     * The note listener gets the content, the colour and both handles unchanged, so it can show
     * its menu for that annotation.
     */
    public void showAnnotationInfo(AnnotationType type, String content, int color, long rootHandle, long handle) {
        if (annotationNoteListener != null) {
            annotationNoteListener.onAnnotationMenu(type, content, color, rootHandle, handle);
        }
    }
}
