/*
 * Keeps a single, process-wide text selection on a PDFView and runs its native queries on a
 * background thread. startSelect hands a screen rectangle to doSelect, which picks the page under
 * it and asks PDFCoreTool for the character range. doSelect then stores that range, its start and
 * end points, its character boxes (selectRects) and their converted copies (originSelectRects).
 * performAction, getAllText and showMenu read that stored state and post results back to the
 * view's thread, and reset clears it. Fields are written on the background thread and read on the
 * UI thread without locking; only the copy-on-write list is built for that.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.HapticFeedbackConstants;

import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextSelector {
    private static final String TAG = "su2";

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static final TextSelector instance = new TextSelector();
    }

    public enum SelectAction {
        SELECT, SHARE, TRANSLATE, HIGHLIGHT, UNDERLINE, STRIKEOUT
    }

    private PDFView pdfView;
    private int selectedPage;
    private NativeDocument textPage;
    /**
     * Boxes from the last successful doSelect, replaced by a new list on each one. The list is
     * emptied by reset or when vibrate is off, and hasSelection and showMenu test its size.
     */
    public List<RectF> selectRects = new ArrayList<>();
    /**
     * Converted copies of selectRects. doSelect refills this list on a background thread while
     * getSelectBounds may iterate it; a copy-on-write list allows that without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<RectF> originSelectRects = new CopyOnWriteArrayList<>();
    private List<PointF> startPoints;
    private List<PointF> endPoints;
    /**
     * Page of the latest selection, set back to 0 whenever the selection is cleared.
     */
    public int lastSelectPage = 0;
    /**
     * Gates the haptic pulse in doSelect's posted block. startSelect overwrites it with
     * keepScroll, and reset sets it back to true.
     */
    private boolean firstSelect = true;
    /**
     * True when the native cursor came back with its end before its start; doSelect swaps the two
     * into order.
     */
    private boolean reversed = false;

    private final PDFCoreTool coreTool = PDFCoreTool.getInstance();
    private TextSelectionMenu selectAnimator;
    /**
     * Ordered [start, end] character range on selectedPage, or null after reset; performAction
     * reads it.
     */
    private int[] selectCursor;

    public static TextSelector getInstance() {
        return InstanceHolder.instance;
    }

    public static class SelectParams {
        float left;
        float right;
        float top;
        float bottom;
        boolean keepScroll = false;

        public SelectParams(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public SelectParams(float left, float top, float right, float bottom, boolean keepScroll) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.keepScroll = keepScroll;
        }
    }

    /**
     * Runs the native all-text query off the main thread and posts the result to the view. Before
     * any page is selected, textPage is null and the callback is not called.
     */
    public void getAllText(ActionCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (textPage != null) {
                    String selectAllText = coreTool.getSelectAllText(textPage, selectedPage);
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(selectAllText);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stored selection data is cleared only when a selection exists, but the first-select flag,
     * direction and menu are reset on every call. Nulling selectAnimator makes showMenu build a
     * new menu next time.
     */
    public void reset() {
        if (selectRects != null && selectRects.size() > 0) {
            selectRects.clear();
            originSelectRects.clear();
            lastSelectPage = 0;
            selectCursor = null;
            if (pdfView != null) {
                pdfView.redraw();
            }
            if (startPoints != null) {
                startPoints.clear();
            }
            if (endPoints != null) {
                endPoints.clear();
            }
            StateManager.getInstance().reset();
        }
        firstSelect = true;
        reversed = false;
        cancelAnimation();
        selectAnimator = null;
    }

    public void startSelect(final SelectParams params, final PDFView pdfView) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                TextSelector.this.pdfView = pdfView;
                // keepScroll decides whether the redraw posted by doSelect also dismisses the menu
                // and plays haptic feedback.
                firstSelect = params.keepScroll;
                // ThreadUtils.textSelectEnabled becomes doSelect's vibrate flag. When it is false,
                // the selection is computed and then cleared.
                doSelect(pdfView, ThreadUtils.textSelectEnabled, params.left, params.top, params.right, params.bottom);
            }
        });
    }

    public void cancelAnimation() {
        if (selectAnimator != null && selectAnimator.isShowing()) {
            selectAnimator.dismiss();
        }
    }

    public List<PointF> getEndPoints() {
        return endPoints;
    }

    public List<PointF> getStartPoints() {
        return startPoints;
    }

    public List<RectF> getOriginSelectRects() {
        return originSelectRects;
    }

    /**
     * Union of the converted boxes; when none are stored, an empty RectF is returned rather than
     * null.
     */
    public RectF getSelectBounds() {
        if (originSelectRects != null && originSelectRects.size() > 0) {
            RectF rect = new RectF();
            for (RectF r : originSelectRects) {
                rect.union(r);
            }
            return rect;
        }
        return new RectF();
    }

    public void performAction(LogSink listener, SelectAction action) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Copied to a local so that a reset which nulls selectCursor cannot affect this
                // run or the posted callback. Nothing is posted without both a page and a range.
                final int[] cursor = selectCursor;
                if (textPage != null && cursor != null) {
                    String selectChar = coreTool.getSelectChar(textPage, selectedPage, cursor);
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                Log.d(TAG, "listener: " + selectChar);
                                Log.d(TAG, "listener: selectCursor " + cursor[0] + " " + cursor[1]);
                                // The action only chooses which LogSink method is called; every
                                // branch passes the same text.
                                switch (action) {
                                    case SELECT:
                                        listener.error(selectChar);
                                        break;
                                    case SHARE:
                                        listener.warn(selectChar);
                                        break;
                                    case TRANSLATE:
                                        listener.info(selectChar);
                                        break;
                                    case UNDERLINE:
                                        listener.debug(selectChar);
                                        break;
                                    case STRIKEOUT:
                                        listener.fatal(selectChar);
                                        break;
                                    case HIGHLIGHT:
                                        listener.verbose(selectChar);
                                        break;
                                }
                            } else {
                                Log.d(TAG, "listener: null");
                            }
                        }
                    });
                }
            }
        });
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean hasSelection() {
        return selectRects.size() > 0;
    }

    /**
     * Does nothing without a selection. The menu is built lazily, and the last argument is true
     * only when the menu is not already showing.
     */
    public void showMenu(PDFView pdfView, RectF selectBounds) {
        if (pdfView != null && selectRects.size() > 0) {
            if (this.selectAnimator == null) {
                this.selectAnimator = new TextSelectionMenu(pdfView);
            }
            selectAnimator.showForSelection(pdfView, selectBounds, !selectAnimator.isShowing());
        }
    }

    private void doSelect(final PDFView pdfView, boolean vibrate, float curLeft, float curTop, float curRight, float curBottom) {
        if (pdfView == null || pdfView.pdfDocument == null) {
            return;
        }
        // Absolute offsets let the page be found from the touch position plus the scroll distance
        // along the swipe axis.
        float xScroll = Math.abs(pdfView.getCurrentXOffset());
        float yScroll = Math.abs(pdfView.getCurrentYOffset());
        textPage = pdfView.pdfDocument.getNativeDocument();
        if (pdfView.isSwipeVertical()) {
            // Vertical layouts locate the page by y, horizontal ones by x.
            selectedPage = pdfView.pdfDocument.getPageIndexAt(curTop + yScroll, pdfView.getZoom());
        } else {
            selectedPage = pdfView.pdfDocument.getPageIndexAt(curLeft + xScroll, pdfView.getZoom());
        }
        pdfView.setSelectPage(selectedPage);
        // Both corners are mapped into the coordinates of this one page, so a drag that crosses a
        // page boundary is still resolved against selectedPage.
        PointF start = PdfCoordinateTool.getInstance().toPagePoint(pdfView, selectedPage, curLeft, curTop);
        PointF end = PdfCoordinateTool.getInstance().toPagePoint(pdfView, selectedPage, curRight, curBottom);
        if (start != null && end != null) {
            int[] cursor = coreTool.getSelectCursor(textPage, selectedPage, start, end);
            int min = cursor[0];
            int max = cursor[1];
            // A negative end from the native call returns early and leaves the previous selection
            // in place.
            if (min < 0 || max < 0) {
                return;
            }
            // selectCursor shares this array, so the swap below reorders it too. For example, [12,
            // 5] gives reversed = true and selectCursor = [5, 12].
            selectCursor = cursor;
            // selection dragged backwards: keep the cursor ordered and remember it
            reversed = max < min;
            if (reversed) {
                cursor[0] = max;
                cursor[1] = min;
            }
            Logger2.debug(TAG, "selectCursor " + selectCursor[0] + " " + selectCursor[1]);
            // A negative charBox aborts before the boxes change, but selectCursor and reversed
            // have already been updated.
            int charBox = coreTool.getSelectCharBox(textPage, selectedPage, selectCursor);
            if (charBox < 0) {
                return;
            }
            PageSize2 size = pdfView.pdfDocument.getPageSize(selectedPage);
            float width = size.getWidth();
            float height = size.getHeight();
            // The render matrix spans the page at its stored size truncated to whole units; for
            // example, 595.3 by 841.9 becomes 595 by 841.
            long matrix = coreTool.getRenderMatrix(textPage, selectedPage, 0, 0, (int) width, (int) height);
            startPoints = coreTool.getSelectCharPosition(textPage, selectedPage, matrix, selectCursor[0]);
            endPoints = coreTool.getSelectCharPosition(textPage, selectedPage, matrix, selectCursor[1]);
            RectF[] rects = coreTool.getSelectCharBoxRect(textPage, selectedPage, matrix, charBox);
            // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot be
            // cleared, and both reset and the else branch below call clear on it.
            selectRects = new ArrayList<>(Arrays.asList(rects));
            ArrayList<RectF> originSelectRectF = new ArrayList<>();
            PdfCoordinateTool.getInstance().convertRects(selectRects, originSelectRectF);
            // The list is cleared and refilled rather than reassigned because the field is final.
            originSelectRects.clear();
            originSelectRects.addAll(originSelectRectF);
            Logger2.debug(TAG, "originSelectRectF length " + originSelectRects.size());
            Logger2.debug(TAG, "originSelectRectF" + originSelectRects);
            lastSelectPage = selectedPage;
            // When vibrate is on, the redraw and the optional haptic pulse are posted to the
            // view's thread. When it is off, the selection just computed is discarded.
            if (vibrate) {
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.redraw();
                        // Only when firstSelect is set does this dismiss the menu and vibrate. The
                        // flag then stays false until reset or the next startSelect with
                        // keepScroll.
                        if (firstSelect) {
                            cancelAnimation();
                            pdfView.performHapticFeedback(
                                    HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            );
                            firstSelect = false;
                        }
                    }
                });
            } else {
                if (selectRects != null && selectRects.size() > 0) {
                    selectRects.clear();
                    originSelectRects.clear();
                    lastSelectPage = 0;
                }
            }
        }
    }
}
