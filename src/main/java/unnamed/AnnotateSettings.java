/*
 * Drives freehand marker-pen drawing on a PDFView through one shared instance. Touch down, move
 * and up build an Android Path in page render coordinates and record it with its paint and page in
 * pathRecords for on-screen drawing. On touch up the path is sampled and either becomes a new
 * pencil annotation or is appended to the one held in annotationHandle. startAnnotation instead
 * selects an existing annotation: it captures its bounds and strokes, hides it with alpha 0 and
 * shows an edit popup. resetAfterTouch restores the annotation and refreshes its pages, and
 * onRenderedComplete then drops the overlay strokes for each re-rendered page.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 画笔
 */
public class AnnotateSettings implements OnRenderOtherListener {
    /**
     * Each touch down that maps to a page appends that page index here. resetAfterTouch refreshes
     * every listed page and then empties the list.
     */
    private List<Integer> selectedPages = new ArrayList<>();
    /**
     * Native handle of the annotation that strokes are added to. While it is 0, the next touch up
     * creates a new annotation instead of appending.
     */
    private long annotationHandle = 0;
    /**
     * List handle paired with annotationHandle; it is always set and zeroed together with it.
     */
    private long annotationListHandle = 0;
    /**
     * Stroke currently being drawn. It is also the first element of the newest pathRecords entry,
     * which lets onRenderedComplete spare it while drawing continues.
     */
    private Path path;
    /**
     * Opacity of the edited annotation, saved by startAnnotation before its alpha is set to 0.
     * resetAfterTouch writes it back.
     */
    private float opacity;
    /**
     * Created on the first touch down and reused by later strokes until it is set to null. All
     * pathRecords entries made meanwhile hold this same object.
     */
    private Paint paint;
    /**
     * Last accepted point in render coordinates. onTouchMove uses it as the quadratic control
     * point, and onTouchUp uses it as the final line end.
     */
    private float lastX;
    private float lastY;
    private PDFView pdfView;
    /**
     * Selection rectangle of the annotation being edited. While it is non-null, startAnnotation
     * refuses to begin another edit and only sets pendingRefresh.
     */
    private RectF bounds;
    /**
     * Edit popup, created lazily on first use and then kept for later edits.
     */
    private MarkupPencilPopup helper;
    /**
     * 记录手指移动的path
     */
    private final CopyOnWriteArrayList<Object[]> pathRecords = new CopyOnWriteArrayList<>();
    /**
     * 标注的绘制的path
     */
    private final List<Path> paths = new ArrayList<>();

    /**
     * Native render matrix for selectedPage, obtained on touch down and used by toPdfPoint.
     * onTouchUp releases it and sets it to 0, so a nonzero value marks a stroke in progress for
     * onRenderedComplete.
     */
    private long renderMatrix;
    private int selectedPage;
    private final float baseWidth = 10;
    /**
     * Set when the next render should drop bounds and paths; onRenderedComplete consumes it.
     */
    private boolean pendingRefresh = false;
    /**
     * Set when rendered pages should shed their recorded strokes. It stays true while any record
     * is left.
     */
    private boolean needsRefresh = false;

    private static final String TAG = "dk1";

    /**
     * Ratio of zoomed page width to unscaled page width; it is reset to 1 after every touch
     * sequence.
     */
    private float zoomScale;

    private AnnotateSettings() {
        // Loads the stored preference into the shared flag once, when the single instance is
        // built.
        PrefKeys.markPenLockLine = PrefsHelper.isMarkPenLockLine();
    }

    private static class Holder{
        /**
         * Created when getInstance first touches Holder; JVM class initialization makes that
         * creation lazy and happen once.
         */
        public static final AnnotateSettings INSTANCE = new AnnotateSettings();
    }

    public static AnnotateSettings getInstance(){
        return Holder.INSTANCE;
    }

    //region public method
    public void resetAfterTouch() {
        // Page refreshes and the refresh flags happen only while an annotation handle is held.
        // Otherwise only the state after this block is cleared.
        if (pdfView != null) {
            selectedPages = CharsetResolver.removeDuplicates(selectedPages);
            if (annotationHandle != 0) {
                float opacity = PDFAnnotation.getInstance().getOpacity(annotationHandle);
                // An opacity of 0 means startAnnotation hid this annotation so the overlay could
                // draw it, so the saved opacity is restored before refreshing.
                if (opacity == 0) {
                    PDFAnnotationTool.getInstance().setAnnotationAlpha(annotationHandle, this.opacity,false);

                    // 手指抬起时，setAlpha为0，所以需要刷新
                    annotationHandle = 0;
                    annotationListHandle = 0;

                    // When no page was recorded, as after startAnnotation with no drawing, only
                    // selectedPage is refreshed.
                    if (selectedPages.size() > 0) {
                        for (Integer pageIdx : selectedPages) {
                            Logger2.debug(TAG,"refreshPage" + pageIdx);
                            pdfView.refreshAnnotationsOf(pageIdx, false);
                        }
                    } else {
                        pdfView.refreshAnnotationsOf(selectedPage, false);
                    }
                    // Bounds are cleared only after the next render, via onRenderedComplete, so
                    // the overlay stays on screen until the refreshed page replaces it.
                    if (bounds != null) {
                       pendingRefresh = true;
                    }
                    // Lets onRenderedComplete remove each page's recorded strokes once that page
                    // has re-rendered with the stored annotation.
                    needsRefresh = true;
                    Logger2.debug(TAG,"opacity = 0");
                } else {
                    // The annotation was not hidden here, so the same refresh runs without
                    // restoring any alpha.
                    if (selectedPages.size() > 0) {
                        for (Integer pageIdx : selectedPages) {
                            Logger2.debug(TAG,"refreshPage" + pageIdx);
                            pdfView.refreshAnnotationsOf(pageIdx, false);
                        }
                    } else {
                        pdfView.refreshAnnotationsOf(selectedPage, false);
                    }
                    if (bounds != null) {
                        pendingRefresh = true;
                    }
                    needsRefresh = true;
                    Logger2.debug(TAG,"opacity != 0");
                }
            }
        }
        // Cleared unconditionally, so the next touch sequence starts with no pages and the next
        // touch up creates a new annotation.
        selectedPages.clear();
        annotationHandle = 0;
        annotationListHandle = 0;

        zoomScale = 1;

        // Hides any open edit popup once the touch sequence has ended.
        refreshOverlay();
    }

    /**
     * Posting runs the hide on the view's UI thread whatever thread calls this. Nothing happens
     * before a PDFView has been stored.
     */
    public void refreshOverlay() {
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (helper != null && helper.isPopupShowing()) {
                        helper.hidePopup();
                    }
                }
            });
        }
    }


    public void setAnnotationsVisible(boolean annotationsVisible) {
        // Updates the in-memory flag and persists the same value, so loadVisibility later reads it
        // back.
        PrefKeys.markPenLockLine = annotationsVisible;
        PrefsHelper.setMarkPenLockLine(annotationsVisible);
    }


    /**
     * Drops all drawing and edit state at once, including every overlay stroke, without waiting
     * for a render. renderMatrix and selectedPage are left as they are.
     */
    public void clearState() {
        pendingRefresh = false;
        needsRefresh = false;
        if (bounds != null) {
            bounds = null;
        }
        if (path != null) {
            path.reset();
            path = null;
        }
        if (paint != null) {
            paint = null;
        }
        pathRecords.clear();
        paths.clear();

        annotationHandle = 0;
        annotationListHandle = 0;

        // TODO: 位置待验证
        selectedPages.clear();
    }

    public float getOpacity2() {
        return opacity;
    }

    public long getAnnotationHandle() {
        return annotationHandle;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    /**
     * Maps a snapshot copy of the records into view terms. Returns null when nothing is recorded.
     */
    public List<Object[]> getPathRecords(PDFView pdfView) {
        if (pathRecords != null && pathRecords.size() > 0) {
            List<Object[]> pathRecords = new ArrayList<>(this.pathRecords);
            return PdfCoordinateTool.getInstance().mapPathRecords(pathRecords, pdfView);
        }
        return null;
    }

    public RectF getEditBounds() {
        // Converts the page-space bounds into a view rectangle for selectedPage, then normalizes
        // it.
        RectF rectF = PdfCoordinateTool.getInstance().toViewRect(bounds, pdfView, selectedPage);
        CharsetResolver.normalizeRect(rectF);
        return rectF;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Maps a copy of the stroke list for selectedPage, and returns null when no strokes are held.
     */
    public List<Path> getPaths(PDFView pdfView) {
        List<Path> paths = this.paths;
        if (paths != null && paths.size() > 0) {
            List<Path> pathList = new ArrayList<>(this.paths);
            return PdfCoordinateTool.getInstance().mapPaths(pathList, pdfView,selectedPage);
        }
        return null;
    }

    public float getZoomScale(PDFView pdfView) {
        if (pdfView != null && pdfView.pdfDocument != null) {
            // Recomputed only when a view and document exist; otherwise the last value is
            // returned. For example, a zoomed width of 1200 over an unscaled 600 gives 2.
            zoomScale = pdfView.pdfDocument.getScaledPageSize(selectedPage, pdfView.getZoom()).getWidth() / pdfView.pdfDocument.pageSizes.get(selectedPage).getWidth();
        }
        return zoomScale;
    }
    //endregion

    //region reset annotation state
    public void resetAnnotationState() {
        // Forgets the target annotation and the paint. The next touch up then creates a new
        // annotation, and the next touch down builds a fresh paint from current preferences.
        annotationHandle = 0;
        annotationListHandle = 0;
        paint = null;
    }
    //endregion


    public boolean loadVisibility() {
        // Re-reads the preference, stores it in the shared flag and returns it.
        return PrefKeys.markPenLockLine = PrefsHelper.isMarkPenLockLine();
    }


    //region private method
    private PointF toPdfPoint(PDFView pdfView, float touchX, float touchY, boolean isNewEdits) {
        // A touch is converted from view to document point, to page point, and then through
        // renderMatrix into render coordinates. A null result makes callers drop the touch.
        if (pdfView == null || pdfView.pdfDocument == null || pdfView.pdfDocument.getNativeDocument() == null) {
            return null;
        }
        // Only a touch down picks the page under the finger. Moves keep that page, so a stroke
        // never switches pages partway.
        if (isNewEdits) {
            int pageIdx = PdfCoordinateTool.getInstance().getPageAt(pdfView, touchX, touchY);
            // A new page drops the target annotation and the paint, because an annotation handle
            // comes from a single page's annotation list.
            if (selectedPage != pageIdx) {
                // 当前页码与之前选中页码不一致，重置之前的信息
                resetAnnotationState();
            }
            selectedPage = pageIdx;
            // 保存所选页码
            selectedPages.add(selectedPage);

            // 设置选中页码
            pdfView.setSelectPage(selectedPage);

            // Sizes are rounded to whole pixels for the matrix; for example, 595.3 by 841.9
            // becomes 595 by 842.
            PageSize2 size2 = pdfView.pdfDocument.getPageSize(selectedPage);
            float width = size2.getWidth();
            float height = size2.getHeight();
            renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), selectedPage, 0, 0, (int) (width + 0.5F), (int) (height + 0.5F));
        }

        // 如果页码异常
        if (selectedPage < 0) {
            return null;
        }
        // 如果点击区域超出页码点击范围
        PointF pointF = PdfCoordinateTool.getInstance().toDocumentPoint(pdfView, touchX, touchY, 0, selectedPage);
        // A point outside the selected page yields null here, and the touch is ignored.
        if (pointF == null) {
            return null;
        }
        // 转换为pdf原始点击区域
        PointF point = PdfCoordinateTool.getInstance().toPagePoint(pdfView, selectedPage, pointF.x, pointF.y);
        // pdf原始坐标转换为渲染坐标
        if (renderMatrix != 0 && point != null) {
            // After onTouchUp releases the matrix, renderMatrix is 0, so every later move returns
            // null until the next touch down.
            return PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, point, false);
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the overlay strokes of an existing pencil annotation. Each stored point list is run
     * through a temporary render matrix for selectedPage and becomes one Path. Stroke width and
     * zoomScale are also updated.
     */
    private void buildPencilPaths(PDFView pdfView, long annotationListHandle, long annoHandle) {
        if (pdfView == null || pdfView.pdfDocument == null || annotationListHandle == 0 || annoHandle == 0)
            return;
        List<List<PointF>> allPointFs = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(annoHandle);
        final int width1 = PDFAnnotationTool.getInstance().getAnnotationWidth(annoHandle);
        final float curentScale = CharsetResolver.getDisplayScale(pdfView.getContext());
        // The annotation's stored width is adjusted by the display scale before being handed to
        // PaintFactory.
        float width3 = CharsetResolver.scale(curentScale, width1);
        PaintFactory.getInstance().setStrokeWidth(width3);
        PageSize2 size2 = pdfView.pdfDocument.getPageSize(selectedPage);
        float width = size2.getWidth();
        float height = size2.getHeight();
        long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), selectedPage, 0, 0, (int) (width + 0.5F), (int) (height + 0.5F));
        PageSize2 sizeByZoom = pdfView.pdfDocument.getScaledPageSize(selectedPage, pdfView.getZoom());
        PageSize2 rawSize = pdfView.pdfDocument.pageSizes.get(selectedPage);
        // Same ratio as getZoomScale; for example, 1190 over 595 gives 2.
        zoomScale = sizeByZoom.getWidth() / rawSize.getWidth();
        // Cleared first, so a repeated rebuild replaces the earlier strokes instead of adding to
        // them.
        paths.clear();
        for (List<PointF> pointFS : allPointFs) {
            Path path = new Path();
            for (int i = 0; i < pointFS.size(); i++) {
                PointF pointF = pointFS.get(i);

                PointF nPointF = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, pointF, false);
                // The first point starts the contour and also gets a zero-length lineTo, so a
                // one-point stroke still adds a segment.
                if (i == 0) {
                    path.moveTo(nPointF.x, nPointF.y);
                }
                path.lineTo(nPointF.x, nPointF.y);
            }
            paths.add(path);
        }
        // The matrix was made only for this rebuild and is released here; the field renderMatrix
        // is not touched.
        PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
    }


    /**
     * Reads the selection rectangle and the annotation colour. The colour's alpha is dropped, so
     * 0x80FF0000 becomes 0xFFFF0000. The rectangle is copied into bounds and the popup is shown on
     * the UI thread.
     */
    private void prepareEdit(PDFView pdfView, long annotationListHandle, long annoHandle) {
        if (pdfView == null || annotationListHandle == 0 || annoHandle == 0) {
            return;
        }
        RectF editBounds = AnnotationUndoManager.getInstance().getSelectionRect();
        int color = PDFAnnotationTool.getInstance().getAnnotationColor(annoHandle);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        PaintFactory.getInstance().setColor(Color.rgb(r, g, b));
        CharsetResolver.normalizeRect(editBounds);
        if (editBounds != null) {
            bounds = new RectF(editBounds);
        } else {
            // Without a selection rectangle the edit is abandoned. resetAfterTouch zeroes
            // annotationHandle, and startAnnotation checks it and stops.
            resetAfterTouch();
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.redraw();
                }
            });
            return;
        }
        // The UI-thread task redraws the view, gives the popup both handles, then places the popup
        // at the view-space edit bounds.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
                if (helper == null) {
                    helper = new MarkupPencilPopup(pdfView, AnnotationType.markerPen);
                }
                helper.setAnnotationId(annotationListHandle);
                helper.setPageIndex(annoHandle);
                refreshView(pdfView, getEditBounds());
            }
        });
    }

    /**
     * Builds a new pencil annotation and its popup annotation in selectedPage's list, then links
     * them. The finished path is sampled every 10 units and its points are stored with the
     * marker-pen colour, width and alpha from preferences. Nothing is stored unless both handles
     * are nonzero.
     */
    private void addPencilAnnotation(final PDFView pdfView, final Path path, final float touchX, final float touchY) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The view is stored before the null checks, so it is kept even when the task then
                // returns early.
                getInstance().pdfView = pdfView;
                if (path == null || pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }
                long start = System.currentTimeMillis();

                NativeDocument nativeDocument = pdfView.pdfDocument.getNativeDocument();
                long annoListHandle = PDFCoreTool.getInstance().getAnnotationList(nativeDocument, selectedPage);
                long annoHandle = AnnotationUndoManager.getInstance().addAnnotation2(annoListHandle, 9);
                long popupHandle = AnnotationUndoManager.getInstance().addPopupAnnotation(annoListHandle);

                if (annoHandle != 0 && popupHandle != 0) {

                    // Keeping the handles makes later strokes, before the next reset, go through
                    // addPathsToAnnotation.
                    getInstance().annotationHandle = annoHandle;
                    getInstance().annotationListHandle = annoListHandle;

                    AnnotationUndoManager.getInstance().linkPopup(annoHandle, popupHandle);
                    PathMeasure pathMeasure = new PathMeasure(path, false);// create PathMeasure
                    float length = pathMeasure.getLength();// get the length of path
                    List<float[]> pointFList = new ArrayList<>();

                    PageSize2 size2 = pdfView.pdfDocument.getPageSize(selectedPage);
                    float width2 = size2.getWidth();
                    float height2 = size2.getHeight();
                    long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), selectedPage, 0, 0, (int) (width2 + 0.5F), (int) (height2 + 0.5F));

                    // A length of 25 samples at 0, 10 and 20, then the end point at 25 is added,
                    // giving 4 points. A zero-length path yields the single point touchX, touchY,
                    // which is already in render coordinates.
                    for (float i = 0; i <= length; i += 10) {
                        float[] tan = new float[2];
                        if (length == 0) {
                            tan[0] = touchX;
                            tan[1] = touchY;
                        } else {
                            pathMeasure.getPosTan(i, tan, null);// get position and tangent
                        }
                        // Each sample is transformed with the third argument true, unlike
                        // toPdfPoint and buildPencilPaths, which pass false.
                        PointF nPointF = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, new PointF(tan[0], tan[1]), true);
                        tan[0] = nPointF.x;
                        tan[1] = nPointF.y;
                        pointFList.add(tan);
                    }
                    if (length > 0) {
                        float[] lastPos = new float[2];
                        pathMeasure.getPosTan(length, lastPos, null);
                        PointF nPointF = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, new PointF(lastPos[0], lastPos[1]), true);

                        lastPos[0] = nPointF.x;
                        lastPos[1] = nPointF.y;
                        pointFList.add(lastPos);
                    }
                    PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
                    // Pairs are flattened so point k sits at indices 2k and 2k+1; 4 points give 8
                    // floats.
                    float[] points = new float[pointFList.size() * 2];
                    for (int i = 0; i < pointFList.size(); i++) {
                        points[i + i] = pointFList.get(i)[0];
                        points[i + i + 1] = pointFList.get(i)[1];
                    }


                    PDFAnno pdfAnno = new PDFAnno();

                    pdfAnno.setAnnotationInstance(annoHandle);
                    // The current time in milliseconds serves as the annotation name.
                    pdfAnno.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                    pdfAnno.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                    AnnotationType type = AnnotationType.markerPen;

                    int pencilColor = PrefsHelper.getAnnotationColor(type.name(), PrefKeys.defaultColor);
                    pdfAnno.setColor(pencilColor);
                    pdfAnno.setDate(CharsetResolver.getCurrentDate());
                    pdfAnno.setCreateOrModify(0);
                    float strokeWidth2 = PrefsHelper.getAnnotationWidth(type.name(), PrefKeys.defaultWidth);
                    Logger2.debug(TAG, "PencilPoint " + strokeWidth2);
                    // The stored width is rounded to the nearest integer; for example, 2.6 becomes
                    // 3.
                    pdfAnno.setBorderWidth((int) (strokeWidth2 + 0.5F));
                    float opacity = PrefsHelper.getAnnotationAlpha(type.name(), PrefKeys.defaultAlpha);
                    pdfAnno.setAlpha(opacity);
                    pdfAnno.setPoints(points);
                    // The count is in points, which is half the length of the float array.
                    pdfAnno.setPointsCount(pointFList.size());

                    pdfAnno.setSubType(5);
                    PDFAnnotationTool.getInstance().setAnnotationPencilInfo(pdfAnno);

                    int color = pdfAnno.getColor();
                    int blue = CharsetResolver.blue(color);
                    int green = CharsetResolver.green(color);
                    int red = CharsetResolver.red(color);
                    CharsetResolver.rgb(red, green, blue);
                    Logger2.debug(TAG, "add path " + (System.currentTimeMillis() - start));
                }
            }
        });
    }


    //endregion

    /*********************Touch Event***********************************/
    public void onTouchDown(final PDFView pdfView, float x, float y) {
        // Single-element arrays let the task replace the coordinates with converted ones, because
        // captured locals must stay effectively final.
        final float[] touchX = {x};
        final float[] touchY = {y};
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }
                getInstance().pdfView = pdfView;
                // Registers this instance, so onRenderedComplete is called for this view.
                getInstance().pdfView.eventListeners.setOnRenderOther(getInstance());
                // Passing true selects the page under the finger and allocates a fresh
                // renderMatrix for this stroke.
                PointF pointF = getInstance().toPdfPoint(pdfView, touchX[0], touchY[0], true);
                if (pointF == null) {
                    return;
                }
                touchX[0] = pointF.x;
                touchY[0] = pointF.y;


                AnnotationType type = AnnotationType.markerPen;
                float width = PrefsHelper.getAnnotationWidth(type.name(), PrefKeys.defaultWidth);
                float curentScale = CharsetResolver.getDisplayScale(pdfView.getContext());
                float width2 = CharsetResolver.scale(curentScale, width);

                // A paint is built only when none exists, so later strokes share the first
                // stroke's settings until the paint is cleared.
                if (paint == null) {
                    int color2 = PrefsHelper.getAnnotationColor(type.name(), PrefKeys.defaultColor);
                    float mOpacity = PrefsHelper.getAnnotationAlpha(type.name(), PrefKeys.defaultAlpha);
                    float width3 = pdfView.pdfDocument.getScaledPageSize(selectedPage, pdfView.getZoom()).getWidth();
                    // Scales the stroke by zoom; for example, 1190 over 595 gives a factor of 2,
                    // which doubles the width.
                    float factor = width3 / pdfView.pdfDocument.pageSizes.get(selectedPage).getWidth();
                    paint = PaintFactory.getInstance().createPaint();
                    if (paint != null) {
                        paint.setColor(color2);
                        paint.setStrokeWidth(width2 * factor);
                        // Opacity 0.5 becomes round(127.5), which is 128.
                        paint.setAlpha((int) (mOpacity * 255 + 0.5F));
                    }
                }

                path = new Path();
                // The record is stored before moveTo and keeps the page, so onRenderedComplete can
                // pick out this stroke by page.
                pathRecords.add(new Object[]{path, paint, getInstance().selectedPage});
                if (path == null) {
                    return;
                }

                path.moveTo(touchX[0], touchY[0]);
                lastX = touchX[0];
                lastY = touchY[0];
                pdfView.invalidateAsync();
            }
        });
    }


    /**
     * Passing false reuses the page and matrix from touch down, so a move that runs after touch up
     * released the matrix is dropped.
     */
    public void onTouchMove(final PDFView pdfView, float x, float y) {
        final float[] touchX = {x};
        final float[] touchY = {y};
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                PointF pointF = toPdfPoint(pdfView, touchX[0], touchY[0], false);
                if (pointF == null) {
                    return;
                }
                touchX[0] = pointF.x;
                touchY[0] = pointF.y;

                if (path == null) {
                    return;
                }
                float dx = Math.abs(touchX[0] - lastX);
                float dy = Math.abs(touchY[0] - lastY);
                // A point is accepted only if it moved at least 4 units on either axis. From
                // (100,100), a move to (102,103) is ignored, but a move to (105,101) is kept.
                if (dx >= 4 || dy >= 4) {
                    // The curve ends at the midpoint, with the previous point as control. From
                    // (100,100) to (110,100), it ends at (105,100).
                    path.quadTo(lastX, lastY, (touchX[0] + lastX) / 2, (touchY[0] + lastY) / 2);
                    lastX = touchX[0];
                    lastY = touchY[0];
                }
                // The view is invalidated even when the point was ignored.
                pdfView.invalidateAsync();
            }
        });
    }


    public void onTouchUp() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The stroke's matrix is released first; addPencilAnnotation and
                // addPathsToAnnotation each obtain their own.
                if (renderMatrix != 0) {
                    PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
                    renderMatrix = 0;

                }
                if (path == null) {
                    return;
                }
                // The quadratic segments stop at midpoints, so this line reaches the last accepted
                // point.
                path.lineTo(lastX, lastY);

                // 若之前画过铅笔标注，不再添加标注，改为向标注添加线段
                if (annotationHandle == 0) {
                    // The first stroke in a session finds the handle at 0 and creates the
                    // annotation. Once addPencilAnnotation has stored a handle, later strokes are
                    // appended to it.
                    addPencilAnnotation(pdfView, path, lastX, lastY);
                } else {
                    addPathsToAnnotation(pdfView, path, lastX, lastY);
                }
                pdfView.invalidateAsync();
            }
        });
    }


    /**
     * Starts editing an existing annotation on the view's selected page. The handles are set
     * before prepareEdit because it may zero them. The strokes are rebuilt, the annotation's
     * opacity is saved, and the annotation is hidden so only the overlay shows it.
     */
    public void startAnnotation(PDFView pdfView,long annotationListHandle, long annoHandle) {
        if (pdfView == null || annotationListHandle == 0 || annoHandle == 0) {
            return;
        }

        // 若之前的标注还未删除，直接 return
        if (bounds != null) {
            // A previous edit's bounds are still held, so cleanup is left to the next render and
            // this call does nothing else.
            pendingRefresh = true;
            return;
        }

        this.annotationHandle = annoHandle;
        this.annotationListHandle = annotationListHandle;

        this.pdfView = pdfView;
        this.pdfView.eventListeners.setOnRenderOther(this);
        selectedPage = pdfView.getSelectPage();

        // 赋值 bounds
        Logger2.debug(TAG,"点击已有标注");
        prepareEdit(pdfView, annotationListHandle, annoHandle);
        // prepareEdit zeroes the handle when it finds no selection rectangle.
        if (this.annotationHandle == 0) {
            return;
        }

        // 获取 paths
        buildPencilPaths(pdfView, annotationListHandle, annoHandle);
        opacity = PDFAnnotationTool.getInstance().getAnnotationOpacity(annoHandle);
        PaintFactory.getInstance().setOpacity(opacity);
        // Alpha 0 hides the stored annotation while its overlay copy is edited. resetAfterTouch
        // restores it.
        PDFAnnotationTool.getInstance().setAnnotationAlpha(annoHandle, 0,false);
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.refreshSelectAnnotations();
            }
        });
    }

    public void captureBounds(){
        CharsetResolver.normalizeRect(AnnotationUndoManager.getInstance().getSelectionRect());
        // RectF's copy constructor keeps bounds apart from later changes to the manager's
        // rectangle.
        bounds = new RectF(AnnotationUndoManager.getInstance().getSelectionRect());
    }

    public void rebuildPencilPaths(PDFView pdfView, long annotationListHandle, long annoHandle) {
        // Public entry to buildPencilPaths with the same arguments.
        buildPencilPaths(pdfView, annotationListHandle,annoHandle);
    }

    public void setOpacity(float opacity){
        // Sets the value that resetAfterTouch writes back to a hidden annotation.
        this.opacity = opacity;
    }

    public void refreshView(PDFView pdfView,RectF rectF) {
        if (pdfView != null) {
            if (helper == null) {
                helper = new MarkupPencilPopup(pdfView, AnnotationType.markerPen);
            }

            // The third argument is true only when the popup is not already showing.
            helper.showAtRect(pdfView, rectF, !helper.isPopupShowing());
        }

    }

    /**
     * Render callback for a page index. It first clears bounds and paths if pendingRefresh is set,
     * then removes that page's recorded strokes if needsRefresh is set.
     */
    @Override
    public void onRenderedComplete(int page) {
        if (pendingRefresh) {
            pendingRefresh = false;
            if (bounds != null) {
                bounds = null;
            }
            paths.clear();
        }

        if (needsRefresh) {
            Logger2.debug(TAG,"onRenderedComplete" + page);
            Logger2.debug(TAG,"onRenderedComplete size start " + pathRecords.size());
            List<Object[]> itemsToRemove = new ArrayList<>();
            for (Object[] objects : pathRecords) {
                Integer pageIdx = (Integer) objects[2];
                // The Integer is unboxed for the comparison. Records on this page are removed,
                // except the stroke still being drawn, whose path is current while renderMatrix is
                // nonzero.
                if (pageIdx == page && (renderMatrix == 0 || objects[0] != path)) {
                    itemsToRemove.add(objects);
                }
            }
            // The loop above iterates a CopyOnWriteArrayList snapshot, so strokes added meanwhile
            // are neither seen nor removed.
            pathRecords.removeAll(itemsToRemove);
            Logger2.debug(TAG,"onRenderedComplete size start " + pathRecords.size());
            // Stays true while strokes on other pages still wait for their render.
            needsRefresh = pathRecords.size() != 0;
            // The current path is discarded only when no stroke is in progress.
            if (path != null && renderMatrix == 0) {
                path.reset();
                path = null;
            }
            if (paint != null) {
                // Dropping the paint makes the next touch down rebuild it from current
                // preferences.
                paint = null;
            }
        }
    }

    /**
     * Samples the path exactly as addPencilAnnotation does and appends the points to
     * annotationHandle. The handle is checked when the task runs, and nothing happens if it is 0
     * by then.
     */
    public void addPathsToAnnotation(final PDFView pdfView, final Path path, float touchX, float touchY) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (path != null && annotationHandle != 0) {
                    PathMeasure pathMeasure = new PathMeasure(path, false);// create PathMeasure
                    float length = pathMeasure.getLength();// get the length of path
                    List<float[]> pointFList = new ArrayList<>();

                    PageSize2 size2 = pdfView.pdfDocument.getPageSize(selectedPage);
                    float width2 = size2.getWidth();
                    float height2 = size2.getHeight();
                    long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), selectedPage, 0, 0, (int) (width2 + 0.5F), (int) (height2 + 0.5F));

                    for (float i = 0; i <= length; i += 10) {
                        float[] tan = new float[2];
                        if (length == 0) {
                            tan[0] = touchX;
                            tan[1] = touchY;
                        } else {
                            pathMeasure.getPosTan(i, tan, null);// get position and tangent
                        }
                        PointF nPointF = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, new PointF(tan[0], tan[1]), true);

                        tan[0] = nPointF.x;
                        tan[1] = nPointF.y;

                        pointFList.add(tan);
                    }

                    if (length > 0) {
                        float[] lastPos = new float[2];
                        pathMeasure.getPosTan(length, lastPos, null);

                        PointF nPointF = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, new PointF(lastPos[0], lastPos[1]), true);

                        lastPos[0] = nPointF.x;
                        lastPos[1] = nPointF.y;
                        pointFList.add(lastPos);
                    }
                    PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
                    float[] points = new float[pointFList.size() * 2];
                    for (int i = 0; i < pointFList.size(); i++) {
                        points[i + i] = pointFList.get(i)[0];
                        points[i + i + 1] = pointFList.get(i)[1];
                    }


                    // The logged and passed count is the number of points, which is half the
                    // number of floats.
                    Logger2.debug(TAG, "add path more length " + points.length / 2);
                    long start = System.currentTimeMillis();
                    PDFAnnotationTool.getInstance().addMorePathInfo(annotationHandle, points, points.length / 2);
                    Logger2.debug(TAG, "add path more " + (System.currentTimeMillis() - start));
                }
            }
        });
    }

}
