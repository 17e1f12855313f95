/*
 * Tracks a text selection on one PDF page and turns it into highlight annotations through the
 * native core tools. updateSelection takes successive touch points, anchors a character range, and
 * recomputes highlight rects that mergeRects folds into commentRects. saveCommentHighlight or
 * saveAnnotationWithContent then write a quad-point highlight on a background thread and post a
 * refresh and reset back to the view. restoreAnnotation goes the other way, reading an existing
 * annotation's points into rect lists and showing a popup over it. Callers share one instance from
 * getInstance.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectionManager {

    private static final String TAG = "oy0";

    /**
     * Set only by restoreAnnotation. Until then dismissPopup does nothing and getSelectedText
     * returns an empty string; the save methods use the view passed to them instead.
     */
    private PDFView pdfView;

    /**
     * Filled only by restoreAnnotation. pageRects holds the annotation's rects after
     * transformCoordinateRectF with false and feeds getSelectionBounds and getPageRects.
     * selectionRects keeps the raw rects read from the annotation for getSelectedText. Both stay
     * null until the first restore that reads points.
     */
    private CopyOnWriteArrayList<RectF> pageRects;
    private CopyOnWriteArrayList<RectF> selectionRects;
    private MarkupPopup annotationPopup;

    /**
     * highlightRects is replaced on every successful updateSelection. commentRects is the list
     * handed to mergeRects, drawn via getCommentRects and saved by saveCommentHighlight, and it is
     * only ever cleared in place.
     */
    public List<RectF> highlightRects = new ArrayList<>();
    public List<RectF> commentRects = new ArrayList<>();

    /**
     * Zero means no current annotation. It is set by a successful save or by restoreAnnotation,
     * and reset returns it and annotationListHandle to zero.
     */
    private long annotationInstance = 0;

    /**
     * docHandle is refreshed from the view on each updateSelection. selectPage is the page of the
     * current selection and is also pushed to the view.
     */
    private NativeDocument docHandle;
    private long annotationListHandle = 0;
    private int selectPage;

    /**
     * A value of -1 marks an unset end of the character range: the first valid touch fills
     * startCharIndex and later touches fill endCharIndex.
     */
    private int startCharIndex = -1;
    private int endCharIndex = -1;

    /**
     * Copy of the last range whose character boxes were computed, so it keeps the older range when
     * a later box lookup fails.
     */
    private int startCursor = -1;
    private int endCursor = -1;

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final SelectionManager INSTANCE = new SelectionManager();
    }

    public static SelectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs entirely on a background thread. It checks for a missing view, document or empty rect
     * list, then adds a highlight annotation and a popup annotation to the selected page's
     * annotation list.
     */
    private void saveHighlightAnnotation(final PDFView pdfView, List<RectF> rects) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null || rects == null || rects.size() <= 0) {
                    return;
                }
                // 创建注释
                PDFCoreTool.getInstance().getSelectChar(docHandle, selectPage, new int[]{startCursor, endCursor});

                NativeDocument docHandle = pdfView.pdfDocument.getNativeDocument();
                long annotationListHandle = PDFCoreTool.getInstance().getAnnotationList(docHandle, pdfView.getSelectPage());
                long annotation = AnnotationUndoManager.getInstance().addAnnotation2(annotationListHandle, 10);
                long addPopupAnnotation = AnnotationUndoManager.getInstance().addPopupAnnotation(annotationListHandle);

                // If either native add returns 0, nothing is recorded, notified or refreshed.
                if (annotation != 0 && addPopupAnnotation != 0) {
                    String mode;
                    if (pdfView.getPdfMode() == PdfMode.Anno) {
                        mode = "comment_mode";
                    } else {
                        mode = "view_mode";
                    }

                    // The event label depends on whether the view is in annotation mode.
                    pdfView.notifyEventTrack("AddComment", ParamBuilder.of(mode, "Highlight"));

                    // Published on the shared instance so getAnnotationInstance and
                    // getAnnotationListHandle report the new annotation until the posted reset
                    // clears them.
                    SelectionManager.getInstance().annotationInstance = annotation;
                    SelectionManager.getInstance().annotationListHandle = annotationListHandle;

                    AnnotationUndoManager.getInstance().linkPopup(annotation, addPopupAnnotation);

                    // Each rect becomes four corner points, eight floats, in the order top-left,
                    // top-right, bottom-left, bottom-right. For example, 3 rects give 24 floats
                    // and a point count of 12. A null rect leaves its eight slots at 0.
                    int count = rects.size() * 8;
                    float[] points = new float[count];
                    for (int i = 0; i < rects.size(); i++) {
                        RectF rectF = rects.get(i);
                        if (rectF != null) {
                            PageSize2 pageSize2 = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                            // The render matrix is built from the selected page's size truncated
                            // to int, and each rect is converted with the true flag.
                            // restoreAnnotation uses false when it reads the points back.
                            long matrix = PDFCoreTool.getInstance().getRenderMatrix(docHandle, pdfView.getSelectPage(), 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                            RectF transformRectf = PDFCoreTool.getInstance().transformCoordinateRectF(matrix, rectF, true);
                            Logger2.debug(TAG, transformRectf.toString());
                            points[i * 8] = transformRectf.left;
                            points[i * 8 + 1] = transformRectf.top;
                            points[i * 8 + 2] = transformRectf.right;
                            points[i * 8 + 3] = transformRectf.top;
                            points[i * 8 + 4] = transformRectf.left;
                            points[i * 8 + 5] = transformRectf.bottom;
                            points[i * 8 + 6] = transformRectf.right;
                            points[i * 8 + 7] = transformRectf.bottom;
                        }
                    }

                    PDFAnno anno = new PDFAnno();
                    anno.setAnnotationInstance(annotation);
                    // The name is the current time in milliseconds as text.
                    anno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                    anno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                    anno.setColor(PrefsHelper.getAnnotationColor(AnnotationType.Highlight.name(), PrefKeys.HIGHLIGHT_COLOR));
                    anno.setDate(CharsetResolver.getCurrentDate());
                    anno.setCreateOrModify(0);
                    anno.setPoints(points);
                    anno.setPointsCount(count / 2);

                    PDFAnnotationTool.getInstance().setAnnotationCommonInfo(anno);

                    // The refresh, the clearing of the caller's list and reset are posted to the
                    // view's thread so they follow the native writes. Through
                    // saveCommentHighlight, the list cleared here is commentRects itself.
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.refreshSelectAnnotations();
                            rects.clear();
                            reset();
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears both rect pairs in place, zeroes the handles, unsets all indices and cursors, returns
     * selectPage to 0 and requests the popup to close.
     */
    public void reset() {
        if (pageRects != null) {
            pageRects.clear();
        }

        if (selectionRects != null) {
            selectionRects.clear();
        }

        this.annotationInstance = 0;
        this.annotationListHandle = 0;

        if (highlightRects != null) {
            highlightRects.clear();
        }

        if (commentRects != null) {
            commentRects.clear();
        }

        this.startCharIndex = -1;
        this.endCharIndex = -1;
        this.startCursor = -1;
        this.endCursor = -1;
        this.selectPage = 0;

        dismissPopup();
    }

    /**
     * Dismissal is posted to the view's thread, so it happens later, and only if the popup exists
     * and is showing. With no stored pdfView this does nothing.
     */
    public void dismissPopup() {
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (annotationPopup != null && annotationPopup.isShowing()) {
                        annotationPopup.dismiss();
                    }
                }
            });
        }
    }


    // 获取选中点批注的注释实例
    public long getAnnotationInstance() {
        return annotationInstance;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    /**
     * Returns the union of all restored rects, or an empty RectF when there are none. Starting
     * from an empty RectF works because union adopts the first non-empty rect outright instead of
     * stretching to the origin.
     */
    public RectF getSelectionBounds() {
        if (pageRects != null && pageRects.size() > 0) {
            RectF rectF = new RectF();
            for (RectF rect : pageRects) {
                rectF.union(rect);
            }
            return rectF;
        } else {
            return new RectF();
        }
    }

    /**
     * Handles one touch point in view coordinates. The page under the point is found along the
     * scroll axis, then the point is mapped onto that page and resolved to a character index. A
     * point off the page or off text leaves all state unchanged. Highlight rects are computed only
     * once both ends of the range are known.
     */
    public void updateSelection(PDFView pdfView, float selectionX, float selectionY) {
        if (pdfView == null || pdfView.pdfDocument == null) {
            return;
        }

        // The offsets are used as magnitudes and added to the touch coordinate. A touch at y 100
        // with an offset of -2000 looks up document position 2100 at the current zoom.
        float currentXOffset = Math.abs(pdfView.getCurrentXOffset());
        float currentYOffset = Math.abs(pdfView.getCurrentYOffset());

        docHandle = pdfView.pdfDocument.getNativeDocument();

        int page;
        if (pdfView.isSwipeVertical()) {
            page = pdfView.pdfDocument.getPageIndexAt(selectionY + currentYOffset, pdfView.getZoom());
        } else {
            page = pdfView.pdfDocument.getPageIndexAt(selectionX + currentXOffset, pdfView.getZoom());
        }

        PointF pointOnPageFromScreenPoint = PdfCoordinateTool.getInstance().toPagePoint(pdfView, page, selectionX, selectionY);
        if (pointOnPageFromScreenPoint == null) {
            return;
        }

        int currentCharIndex = PDFCoreTool.getInstance().getPointCursor(docHandle, page, pointOnPageFromScreenPoint);
        if (currentCharIndex < 0) {
            return;
        }

        // A touch on text on another page starts a new selection there.
        if (startCharIndex != -1 && page != selectPage) {
            // After this clearing, the current touch becomes the new start and endCharIndex stays
            // -1, so nothing is drawn until a second touch on the new page. highlightRects gets a
            // fresh list while commentRects is emptied in place.
            startCharIndex = -1;
            endCharIndex = -1;
            highlightRects = new ArrayList<>();
            commentRects.clear();
            startCursor = -1;
            endCursor = -1;
        }
        selectPage = page;
        pdfView.setSelectPage(selectPage);

        // The first valid touch anchors the start, and every later touch replaces the end.
        if (startCharIndex == -1) {
            startCharIndex = currentCharIndex;
        } else {
            endCharIndex = currentCharIndex;
        }

        // Only endCharIndex can still be -1 at this point, which is the case right after the first
        // touch.
        if (startCharIndex < 0 || endCharIndex < 0) {
            return;
        }

        // Swaps so the range runs forward: a start of 40 followed by a touch at 12 gives 12..40.
        // The swapped start is stored, so a following touch at 50 yields 12..50.
        if (endCharIndex < startCharIndex) {
            int previousStart = startCharIndex;
            startCharIndex = endCharIndex;
            endCharIndex = previousStart;
        }

        // Asks the core for the boxes of the characters in the range. A negative count means
        // failure and keeps the previous rects and cursors.
        int selectCharCount = PDFCoreTool.getInstance().getSelectCharBox(docHandle, selectPage, new int[]{startCharIndex, endCharIndex});
        if (selectCharCount < 0) {
            return;
        }

        PageSize2 pageSize = pdfView.pdfDocument.getPageSize(selectPage);

        float width = pageSize.getWidth();
        float height = pageSize.getHeight();

        // The matrix is built at the page's size, truncated to int, and is used to fetch the
        // character boxes as rects.
        long matrix = PDFCoreTool.getInstance().getRenderMatrix(docHandle, selectPage, 0, 0, (int) width, (int) height);

        RectF[] highlightRectArray = PDFCoreTool.getInstance().getSelectCharBoxRect(docHandle, selectPage, matrix, selectCharCount);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size.
        highlightRects = new ArrayList<>(Arrays.asList(highlightRectArray));
        // The cursors record the range these rects came from, and saveHighlightAnnotation reads
        // them.
        startCursor = startCharIndex;
        endCursor = endCharIndex;

        // The results are folded into commentRects, which getCommentRects draws and
        // saveCommentHighlight writes.
        PdfCoordinateTool.getInstance().mergeRects(highlightRects, commentRects);

        // The redraw is posted to the view's thread.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
            }
        });
    }

    /**
     * Returns null when nothing was restored or no view is given. Otherwise it returns the
     * restored rects converted to screen space for that view.
     */
    public List<RectF> getPageRects(PDFView pdfView) {
        if (pageRects == null || pdfView == null) {
            return null;
        }
        return PdfCoordinateTool.getInstance().toScreenRects(pageRects, pdfView);
    }

    public List<RectF> getCommentRects(PDFView pdfView) {
        if (commentRects == null || pdfView == null) {
            return null;
        }
        return PdfCoordinateTool.getInstance().toScreenRects(commentRects, pdfView);
    }

    /**
     * Rebuilds text from the restored rects. For each rect, a horizontal line through its vertical
     * middle (top 100 and height 20 give y 110), running from left to right, is resolved to a
     * cursor pair on the view's selected page. Those characters are appended in list order.
     */
    public String getSelectedText() {
        if (selectionRects == null || selectionRects.size() <= 0) {
            return "";
        }
        if (pdfView == null || pdfView.pdfDocument == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (RectF rectf : selectionRects) {
            Logger2.debug(TAG, "rectf " + rectf.toString() + " " + rectf.height());
            PointF start = new PointF(rectf.left, rectf.top + ((float) rectf.height() / 2));
            PointF end = new PointF(rectf.right, rectf.top + ((float) rectf.height() / 2));
            Logger2.debug(TAG, "start " + start.toString() + " end " + end.toString());

            int[] selectCursor = PDFCoreTool.getInstance().getSelectCursor(pdfView.pdfDocument.getNativeDocument(), pdfView.getSelectPage(), start, end);
            Logger2.debug(TAG, "page " + pdfView.getSelectPage());
            Logger2.debug(TAG, "selectCursor " + selectCursor[0] + " " + selectCursor[1]);
            stringBuilder.append(PDFCoreTool.getInstance().getSelectChar(pdfView.pdfDocument.getNativeDocument(), pdfView.getSelectPage(), selectCursor));
        }
        return stringBuilder.toString();
    }

    /**
     * Follows the same background flow as saveHighlightAnnotation, without the event notification,
     * and additionally stores the given text with setAnnotationContents after the common info. The
     * point count rects.size() * 4 again means four points per rect.
     */
    public void saveAnnotationWithContent(final PDFView pdfView, List<RectF> rects, final String content) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null || rects == null || rects.size() <= 0) {

                    return;
                }

                NativeDocument docHandle = pdfView.pdfDocument.getNativeDocument();
                long annotationListHandle = PDFCoreTool.getInstance().getAnnotationList(docHandle, pdfView.getSelectPage());
                long annotation = AnnotationUndoManager.getInstance().addAnnotation2(annotationListHandle, 10);
                long popupAnnotation = AnnotationUndoManager.getInstance().addPopupAnnotation(annotationListHandle);

                if (annotation != 0 && popupAnnotation != 0) {
                    SelectionManager.getInstance().annotationInstance = annotation;
                    SelectionManager.getInstance().annotationListHandle = annotationListHandle;
                    // 注释和弹窗进行关联
                    AnnotationUndoManager.getInstance().linkPopup(annotation, popupAnnotation);

                    float[] points = new float[rects.size() * 8];
                    for (int i = 0; i < rects.size(); i++) {
                        // The matrix is recomputed for every rect, including null ones whose slots
                        // stay 0.
                        PageSize2 pageSize2 = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                        long matrix = PDFCoreTool.getInstance().getRenderMatrix(docHandle, pdfView.getSelectPage(), 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                        RectF rectF = rects.get(i);
                        if (rectF != null) {
                            RectF transformRectf = PDFCoreTool.getInstance().transformCoordinateRectF(matrix, rectF, true);
                            Logger2.debug(TAG, transformRectf.toString());
                            points[i * 8] = transformRectf.left;
                            points[i * 8 + 1] = transformRectf.top;
                            points[i * 8 + 2] = transformRectf.right;
                            points[i * 8 + 3] = transformRectf.top;
                            points[i * 8 + 4] = transformRectf.left;
                            points[i * 8 + 5] = transformRectf.bottom;
                            points[i * 8 + 6] = transformRectf.right;
                            points[i * 8 + 7] = transformRectf.bottom;
                        }
                    }

                    PDFAnno anno = new PDFAnno();
                    anno.setAnnotationInstance(annotation);
                    anno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                    anno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                    anno.setColor(PrefsHelper.getAnnotationColor(AnnotationType.Highlight.name(), PrefKeys.HIGHLIGHT_COLOR)); // 文本高亮颜色
                    anno.setDate(CharsetResolver.getCurrentDate());
                    anno.setCreateOrModify(0);
                    anno.setPoints(points);
                    anno.setPointsCount(rects.size() * 4);

                    PDFAnnotationTool.getInstance().setAnnotationCommonInfo(anno);
                    PDFAnnotationTool.getInstance().setAnnotationContents(annotation, content);

                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.refreshSelectAnnotations();
                            rects.clear();
                            reset();
                        }
                    });

                }
            }
        });

    }

    /**
     * Saves the rects built up by updateSelection. The posted cleanup clears that same list and
     * resets state.
     */
    public void saveCommentHighlight(final PDFView pdfView) {
        saveHighlightAnnotation(pdfView, commentRects);
    }

    // 还原已经存在的注释
    public void restoreAnnotation(final PDFView pdfView, final long annotationListHandle, final long annotationInstance) {
        // Zero handles or a null view are ignored. Storing the view here is what lets dismissPopup
        // and getSelectedText act.
        if (pdfView == null || annotationListHandle == 0 || annotationInstance == 0) {
            return;
        }

        this.pdfView = pdfView;

        this.annotationInstance = annotationInstance;
        this.annotationListHandle = annotationListHandle;

        int pointCounts = PDFAnnotation.getInstance().getPointCounts(annotationInstance);
        Logger2.debug(TAG, "pointCounts " + pointCounts);

        if (pointCounts > 0) {
            // The buffer holds two floats per point.
            float[] points = new float[pointCounts * 2];

            PageSize2 pageSize2 = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());

            NativeDocument docHandle = pdfView.pdfDocument.getNativeDocument();

            // The rect lists are recreated only when points are read successfully. Otherwise the
            // earlier lists remain and the popup step still runs.
            if (PDFAnnotation.getInstance().getPoints(annotationInstance, points, points.length) > 0) {
                pageRects = new CopyOnWriteArrayList<>();
                selectionRects = new CopyOnWriteArrayList<>();

                // Four points per rect, read in the order the save methods wrote them: left and
                // top from point 0, right from point 1, bottom from point 2 at index 5. For
                // example, 12 points give 3 rects from 24 floats. Integer division drops any
                // leftover points.
                int rectCount = pointCounts / 4;

                Logger2.debug(TAG, "rectCount " + rectCount);

                for (int i = 0; i < rectCount; i++) {

                    RectF rectF = new RectF();
                    rectF.left = points[8 * i];
                    rectF.top = points[8 * i + 1];
                    rectF.right = points[8 * i + 2];
                    rectF.bottom = points[8 * i + 5];
                    Logger2.debug(TAG, "before " + rectF);
                    selectionRects.add(rectF);

                    long matrix = PDFCoreTool.getInstance().getRenderMatrix(docHandle, pdfView.getSelectPage(), 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                    // Converted with false for pageRects, the opposite flag to the save path,
                    // while the raw rect stays in selectionRects.
                    RectF transformRectf = PDFCoreTool.getInstance().transformCoordinateRectF(matrix, rectF, false);
                    Logger2.debug(TAG, "after " + transformRectf.toString());

                    pageRects.add(transformRectf);
                }
            }

            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.redraw();
                    // The popup is placed from the rect held by AnnotationUndoManager, not from
                    // pageRects. If that rect cannot be converted to screen space, the popup is
                    // dismissed.
                    RectF selectionRect = AnnotationUndoManager.getInstance().getSelectionRect(); // 获取注释对应的屏幕的矩形框
                    RectF rectF = PdfCoordinateTool.getInstance().toScreenRect(selectionRect, pdfView);
                    if (rectF != null) {
                        Logger2.debug(TAG, "有数据");
                        // The popup is created once and reused for later restores.
                        if (annotationPopup == null) {
                            annotationPopup = new MarkupPopup(pdfView, AnnotationType.Highlight);
                        }

                        annotationPopup.setStartPos(annotationListHandle);
                        annotationPopup.setEndPos(annotationInstance);

                        showPopup(pdfView, rectF);
                    } else {
                        Logger2.debug(TAG, "无数据");
                        dismissPopup();
                    }
                }
            });
        } else {
            // An annotation with no points clears all state and redraws, which also sets the
            // handles just stored back to 0.
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    reset();
                    pdfView.redraw();
                }
            });
        }
    }

    /**
     * Creates the popup lazily. The last argument is true only when the popup is not already
     * showing.
     */
    public void showPopup(PDFView pdfView, RectF selectionRect) {
        if (pdfView != null) {
            if (annotationPopup == null) {
                annotationPopup = new MarkupPopup(pdfView, AnnotationType.Highlight);
            }
            annotationPopup.showForRect(pdfView, selectionRect, !annotationPopup.isShowing());
        }
    }
}
