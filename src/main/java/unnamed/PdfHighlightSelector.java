/*
 * Drives drawing a new area highlight on a PDF view, and reopening an existing one, through a
 * single shared instance. startSelection resets state, picks the page under the touch, builds that
 * page's render matrix and stores the anchor in page coordinates. dragSelection then stretches
 * selectionRect from that anchor to the current point, and highlightSelection hands the rect to a
 * background task that creates the annotation and its popup, then resets on the UI thread.
 * loadAnnotation instead reads an existing annotation's points into rect lists and shows the quick
 * menu. The view, matrix and rects are shared state, so startSelection must come before
 * dragSelection.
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
import java.util.List;

public class PdfHighlightSelector {
    public List<RectF> highlightRects = new ArrayList<>();
    public List<RectF> underlineRects = new ArrayList<>();
    /**
     * Native handles held as longs, where 0 means none; reset sets both back to 0.
     */
    private long annotationInstance = 0;
    private long annotationList = 0;
    /**
     * -1 marks these as unset, and reset restores that value.
     */
    private int startPage = -1;
    private int endPage = -1;
    private int startIndex = -1;
    private int endIndex = -1;
    /**
     * downX and downY hold the anchor in page coordinates set by startSelection, which
     * dragSelection uses as one corner.
     */
    private float downX, downY, moveX, moveY;
    /**
     * Final, so reset empties it in place, and getSelectionRect returns this same object.
     */
    private final RectF selectionRect = new RectF();
    private List<RectF> rawRects;
    private List<RectF> transformedRects;
    /**
     * Native matrix for selectPage, built by toPdfPoint when updatePage is true and released and
     * zeroed in reset.
     */
    private long renderMatrix;
    private int selectPage;
    private PDFView pdfView;
    private MarkupPopup quickMenu;
    private static final String TAG = "p9";

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs only once.
     */
    private static class SingletonHolder {
        public static final PdfHighlightSelector INSTANCE = new PdfHighlightSelector();
    }

    public static PdfHighlightSelector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps a view touch point to page space in three steps: view to document, document to page,
     * then through renderMatrix. It returns null if the view, document or native document is
     * missing, or if the page is negative, a conversion fails or no matrix exists. With updatePage
     * true it first picks the page under (x, y), tells the view, and builds the page's matrix from
     * its size rounded to the nearest int, so 595.3 becomes 595.
     */
    private PointF toPdfPoint(PDFView pdfView, float x, float y, boolean updatePage) {
        if (pdfView == null) {
            return null;
        }
        PdfDocument pdfDocument = pdfView.pdfDocument;
        if (pdfDocument == null) {
            return null;
        }
        if (pdfDocument.getNativeDocument() == null) {
            return null;
        }
        // startSelection calls reset before this, which releases any earlier matrix before a new
        // one replaces it.
        if (updatePage) {
            selectPage = PdfCoordinateTool.getInstance().getPageAt(pdfView, x, y);
            pdfView.setSelectPage(selectPage);
            PageSize2 size = pdfDocument.getPageSize(selectPage);
            float width = size.getWidth(), height = size.getHeight();
            renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfDocument.getNativeDocument(), selectPage, 0, 0, (int) (width + 0.5f), (int) (height + 0.5f));
        }
        if (selectPage < 0) {
            return null;
        }
        PointF pointOnDoc = PdfCoordinateTool.getInstance().toDocumentPoint(pdfView, x, y, 0, selectPage);
        if (pointOnDoc == null) {
            return null;
        }
        PointF tmpPointPdf = PdfCoordinateTool.getInstance().toPagePoint(pdfView, selectPage, pointOnDoc.x, pointOnDoc.y);
        if (renderMatrix != 0 && tmpPointPdf != null) {
            return PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, tmpPointPdf, false);
        }
        return null;
    }

    /**
     * Returns the selector to idle: it clears the rect lists in place, empties selectionRect and
     * releases the native matrix. It also forgets the annotation handles, sets pages and indices
     * to -1 and selectPage to 0, and dismisses the menu.
     */
    public void reset() {
        if (transformedRects != null) {
            transformedRects.clear();
        }
        if (rawRects != null) {
            rawRects.clear();
        }
        if (selectionRect != null) {
            selectionRect.setEmpty();
        }
        // Freed before zeroing; afterwards toPdfPoint without updatePage returns null until a new
        // matrix is built.
        if (renderMatrix != 0) {
            PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
            renderMatrix = 0;
        }
        annotationInstance = 0;
        annotationList = 0;
        if (highlightRects != null) {
            highlightRects.clear();
        }
        if (underlineRects != null) {
            underlineRects.clear();
        }
        startPage = -1;
        endPage = -1;
        startIndex = -1;
        endIndex = -1;
        selectPage = 0;
        hideMenu();
    }

    /**
     * Dismissal is posted to the view's thread, so it runs later; if no view has been set, nothing
     * happens.
     */
    public void hideMenu() {
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (quickMenu != null) {
                        if (quickMenu.isShowing()) {
                            quickMenu.dismiss();
                        }
                    }
                }
            });
        }
    }

    public long getAnnotationInstance() {
        return annotationInstance;
    }

    public long getAnnotationList4() {
        return annotationList;
    }

    public RectF getSelectionRect() {
        return selectionRect;
    }

    /**
     * Maps the page-space rects from loadAnnotation to view rects; it returns null before any
     * annotation is loaded or when no view is given.
     */
    public List<RectF> getTransformedRects(PDFView pdfView) {
        List<RectF> pdfRects = null;
        if (transformedRects != null && pdfView != null) {
            pdfRects = PdfCoordinateTool.getInstance().toViewRects(transformedRects, pdfView);
        }
        return pdfRects;
    }

    public RectF getSelectionRectOnView(PDFView pdfView) {
        RectF pdfRectOnScreen = null;
        if (selectionRect != null) {
            pdfRectOnScreen = PdfCoordinateTool.getInstance().toViewRect(selectionRect, pdfView);
        }
        return pdfRectOnScreen;
    }

    public void highlightSelection(PDFView pdfView) {
        saveHighlight(pdfView, selectionRect);
    }

    /**
     * Takes over an existing annotation and needs both handles to be non-zero. It reads pointCount
     * points as a flat x,y array, which is why the buffer holds twice as many floats, and turns
     * every four points into one rect. On the UI thread it then redraws and shows the menu at the
     * undo manager's selection rect, or hides the menu if that rect maps to nothing. An annotation
     * with no points resets state instead.
     */
    public void loadAnnotation(final PDFView pdfView, final long annotationList, final long annotationInstance) {
        if (pdfView != null) {
            if (annotationList != 0 && annotationInstance != 0) {
                this.pdfView = pdfView;
                this.annotationInstance = annotationInstance;
                this.annotationList = annotationList;
                int pointCount = PDFAnnotation.getInstance().getPointCounts(annotationInstance);
                Logger2.debug(TAG, "pointCounts " + pointCount);
                if (pointCount > 0) {
                    int count = pointCount * 2;
                    float[] points = new float[count];
                    PageSize2 pdfPageSize = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                    NativeDocument nativeDocument = pdfView.pdfDocument.getNativeDocument();
                    //得到坐标，填充所有矩形
                    int ret = PDFAnnotation.getInstance().getPoints(annotationInstance, points, count);
                    if (ret > 0) {
                        transformedRects = new ArrayList<>();
                        rawRects = new ArrayList<>();
                        // Four points per rect: 12 points give 3 rects, and any points beyond a
                        // multiple of four are ignored.
                        int rectCount = pointCount / 4;
                        Logger2.debug(TAG, "rectCount " + rectCount);
                        //yes 这里就在做2个数组
                        for (int i = 0; i < rectCount; i++) {
                            RectF tmpRecf = new RectF();
                            // Of the eight floats, offsets p and p+1 give left and top, p+2 gives
                            // right and p+5 gives bottom, matching the corner order written by
                            // saveHighlight.
                            int p = i * 8;
                            tmpRecf.left = points[p];
                            tmpRecf.top = points[p + 1];
                            tmpRecf.right = points[p + 2];
                            tmpRecf.bottom = points[p + 5];
                            Logger2.debug(TAG, "before " + tmpRecf);
                            rawRects.add(tmpRecf);
                            // A matrix is built for each rect from the selected page's size,
                            // truncated to int.
                            long lmatrix = PDFCoreTool.getInstance().getRenderMatrix(nativeDocument, pdfView.getSelectPage(),
                                    0, 0, (int) pdfPageSize.getWidth(), (int) pdfPageSize.getHeight());
                            // rawRects keep the values as read, while transformedRects hold the
                            // matrix-converted copies that getTransformedRects maps to the view.
                            tmpRecf = PDFCoreTool.getInstance().transformCoordinateRectF(lmatrix, tmpRecf, false);
                            Logger2.debug(TAG, "after " + tmpRecf.toString());
                            transformedRects.add(tmpRecf);
                        }
                    }
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.redraw();
                            RectF tmpRect = PdfCoordinateTool.getInstance().toViewRect(AnnotationUndoManager.getInstance().getSelectionRect(), pdfView);
                            if (tmpRect != null) {
                                Logger2.debug(TAG, "有数据");
                                if (quickMenu == null) {
                                    quickMenu = new MarkupPopup(pdfView, AnnotationType.areaHighlight);
                                }
                                // The menu receives the list handle as its start position and the
                                // annotation handle as its end position.
                                quickMenu.setStartPos(annotationList);
                                quickMenu.setEndPos(annotationInstance);
                                showMenu(pdfView, tmpRect);
                            } else {
                                Logger2.debug(TAG, "无数据");
                                hideMenu();
                            }
                        }
                    });
                } else {
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            reset();
                            pdfView.redraw();
                        }
                    });
                }
            }
        }
    }

    /**
     * Relies on an earlier startSelection: it reuses the anchor and the existing matrix
     * (updatePage false), so the drag stays on the page chosen at touch-down. With no matrix or
     * page, the call returns without changes.
     */
    public void dragSelection(PDFView pdfView, float x, float y) {
        if (pdfView == null) {
            return;
        }
        this.pdfView = pdfView;
        PointF pointF = toPdfPoint(pdfView, x, y, false);
        if (pointF == null) {
            return;
        }
        selectionRect.set(downX, downY, pointF.x, pointF.y);
        Logger2.debug(TAG, selectionRect.toString());
        CharsetResolver.normalizeRect(selectionRect);
        pdfView.redraw();
    }

    /**
     * reset runs first, even for a null view, so any earlier selection, matrix and menu are
     * dropped. The view is then registered with the undo manager, and toPdfPoint picks the page
     * and builds its matrix. The resulting point becomes both the anchor and the move point.
     */
    public void startSelection(PDFView pdfView, float x, float y) {
        reset();
        if (pdfView == null) {
            return;
        }
        this.pdfView = pdfView;
        AnnotationUndoManager.getInstance().setView(pdfView);
        PointF pointF = toPdfPoint(pdfView, x, y, true);
        if (pointF == null) {
            return;
        }
        downX = moveX = pointF.x;
        downY = moveY = pointF.y;
        pdfView.redraw();
    }

    /**
     * Records the view, then saves the current selectionRect as a highlight.
     */
    public void highlightAt(PDFView pdfView, float x, float y) {
        if (pdfView == null) {
            return;
        }
        this.pdfView = pdfView;
        highlightSelection(pdfView);
    }

    /**
     * Creates the menu on first use; the last argument is true only when the menu is not already
     * showing.
     */
    public void showMenu(PDFView pdfView, RectF tmpRect) {
        if (pdfView != null) {
            if (quickMenu == null) {
                quickMenu = new MarkupPopup(pdfView, AnnotationType.areaHighlight);
            }
            quickMenu.showForRect(pdfView, tmpRect, !quickMenu.isShowing());
        }
    }

    /**
     * On a background thread, gets the page's annotation list, then adds an annotation of kind 10
     * and a popup through the undo manager and links the two. It then writes common info,
     * including four corner points, the author, the colour and the date. A null or empty rect, or
     * a zero handle from either add, ends the task. On success a refresh and a reset are posted to
     * the view's thread.
     */
    private void saveHighlight(final PDFView pdfView, final RectF rectF) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (pdfView != null) {
                    if (pdfView.pdfDocument != null) {
                        if (rectF != null && !rectF.isEmpty()) {
                            NativeDocument nativeDocument = pdfView.pdfDocument.getNativeDocument();
                            long annotationList = PDFCoreTool.getInstance().getAnnotationList(nativeDocument, pdfView.getSelectPage());
                            long annotationInstance = AnnotationUndoManager.getInstance().addAnnotation2(annotationList, 10);
                            long popupInstance = AnnotationUndoManager.getInstance().addPopupAnnotation(annotationList);
                            if (annotationInstance != 0 && popupInstance != 0) {
                                PdfHighlightSelector.getInstance().annotationInstance = annotationInstance;
                                PdfHighlightSelector.getInstance().annotationList = annotationList;
                                AnnotationUndoManager.getInstance().linkPopup(annotationInstance, popupInstance);
                                float[] points = new float[8];
                                //得到矩形边距坐标数组
                                PageSize2 pdfPageSize = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                                long lmatrix = PDFCoreTool.getInstance().getRenderMatrix(nativeDocument, pdfView.getSelectPage(),
                                        0, 0, (int) pdfPageSize.getWidth(), (int) pdfPageSize.getHeight());
                                // Converts the selector's current selectionRect, not the rectF
                                // argument, with the last flag true, where loadAnnotation passes
                                // false.
                                RectF tempRect = PDFCoreTool.getInstance().transformCoordinateRectF(lmatrix, PdfHighlightSelector.this.selectionRect, true);
                                // Corners go top-left, top-right, bottom-left, bottom-right, the
                                // order loadAnnotation reads back.
                                points[0] = tempRect.left;
                                points[1] = tempRect.top;
                                points[2] = tempRect.right;
                                points[3] = tempRect.top;
                                points[4] = tempRect.left;
                                points[5] = tempRect.bottom;
                                points[6] = tempRect.right;
                                points[7] = tempRect.bottom;
                                PDFAnno anno = new PDFAnno();
                                anno.setAnnotationInstance(annotationInstance);
                                // The current time in milliseconds serves as the annotation's
                                // name.
                                anno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                                anno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                                anno.setColor(PrefsHelper.getAnnotationColor(AnnotationType.areaHighlight.name(), PrefKeys.defaultAreaHighlightColor));
                                anno.setDate(CharsetResolver.getCurrentDate());
                                anno.setCreateOrModify(0);
                                anno.setPoints(points);
                                anno.setSubType(6);
                                anno.setPointsCount(4);
                                PDFAnnotationTool.getInstance().setAnnotationCommonInfo(anno);
                                pdfView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pdfView.refreshSelectAnnotations();
                                        reset();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }
}
