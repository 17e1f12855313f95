/*
 * Records freehand pencil strokes drawn on a PDF view and stores each stroke in the native
 * document as pencil annotation points. A new stroke either creates a new annotation or is
 * appended to the one whose handle is held in annotationId. A stroke runs through startStroke,
 * continueStroke and endStroke, each doing its work in a TaskRunner task. Those steps build an
 * android Path in render coordinates, and endStroke resamples it into PDF points. Strokes still
 * being shown live in pendingPaths, and an opened annotation's strokes live in paths; the view
 * draws both through this render listener. refreshPages and onRenderedComplete end an editing
 * session, and a single shared instance holds all of this state.
 */
package unnamed;

import android.content.Context;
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

public class PencilAnnotationController implements OnRenderOtherListener {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that happen once.
     */
    private static class InstanceHolder {
        public static final PencilAnnotationController INSTANCE = new PencilAnnotationController();
    }

    public static PencilAnnotationController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each entry is {Path, Paint, Integer page index}, as startStroke builds it; copy-on-write
     * iteration works on a snapshot, so strokes added during onRenderedComplete's loop cannot
     * break it.
     */
    private final CopyOnWriteArrayList<Object[]> pendingPaths
            = new CopyOnWriteArrayList<>();

    /**
     * Strokes of an existing annotation in render coordinates, replaced by buildPencilPaths and
     * emptied by onRenderedComplete once clearPending is set.
     */
    private final List<Path> paths = new ArrayList<>();

    private Path currentPath;
    private Paint paint;

    /**
     * Nonzero means endStroke appends the next stroke to this annotation via saveMorePathInfo
     * instead of creating a new one.
     */
    private long annotationId = 0;
    private long annotationListHandle = 0;

    private MarkupPencilPopup overlay;
    private PDFView pdfView;

    /**
     * Last accepted point in render coordinates: the control point for the next quadTo and the end
     * point for endStroke.
     */
    private float lastX, lastY;

    /**
     * Non-null while an existing annotation is opened for editing; attachAnnotation ignores
     * further taps until it is cleared.
     */
    private RectF pathBounds;

    /**
     * Page of the current stroke; negative when the touch hit no page, which makes
     * screenToPagePoint return null.
     */
    private int pageIndex;

    /**
     * Passes the selection rectangle to normalizeRect, then stores a copy of the rectangle from a
     * second getSelectionRect call.
     */
    public void captureRect() {
        RectF r = AnnotationUndoManager.getInstance().getSelectionRect();
        CharsetResolver.normalizeRect(r);
        this.pathBounds = new RectF(AnnotationUndoManager.getInstance().getSelectionRect());
    }

    /**
     * Rebuilds paths from the annotation's stored points, discarding what paths held before.
     */
    public void reloadPencilPaths(PDFView pdfView, long pageHandle, long hAnnotation) {
        buildPencilPaths(pdfView, pageHandle, hAnnotation);
    }

    /**
     * Creates the popup lazily; the last argument is true only when the popup is not yet showing.
     */
    public void showOverlay(PDFView v, RectF r) {
        if (v == null) {
            return;
        }
        if (this.overlay == null) {
            this.overlay = new MarkupPencilPopup(v, AnnotationType.pencil);
        }
        this.overlay.showAtRect(v, r, !this.overlay.isPopupShowing());
    }

    // 将屏幕坐标转换为当前页渲染坐标；新笔画时先确定所在页并建立渲染矩阵
    private PointF screenToPagePoint(PDFView pdfView, float x, float y, boolean newStroke) {
        // Returns null when the view or native document is missing, the touch is off-page, or any
        // conversion step fails; otherwise it goes view point to document point to page point,
        // then through renderMatrix.
        if (pdfView != null) {
            if (pdfView.pdfDocument != null && pdfView.pdfDocument.getNativeDocument() != null) {
                if (newStroke) {
                    int page = PdfCoordinateTool.getInstance().getPageAt(pdfView, x, y);
                    // A stroke on a different page forgets the current annotation, so it creates
                    // its own annotation rather than appending to one on another page.
                    if (pageIndex != page) {
                        resetAnnotationState();
                    }
                    pageIndex = page;
                    if (page < 0) {
                        currentPath = null;
                        return null;
                    }
                    // Every new stroke adds its page, duplicates included; refreshPages refreshes
                    // each entry.
                    pageIndexes.add(page);
                    pdfView.setSelectPage(page);
                    PageSize2 ps = pdfView.pdfDocument.getPageSize(pageIndex);
                    float pw = ps.getWidth();
                    float ph = ps.getHeight();
                    // Matrix for the page size rounded half-up, e.g. 595.3 x 841.9 gives 595 x
                    // 842; it stays in the field until endStroke releases it.
                    renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), pageIndex, 0, 0,
                            (int) (pw + 0.5f), (int) (ph + 0.5f));
                }
                if (pageIndex < 0) {
                    return null;
                }
                PointF pagePoint = PdfCoordinateTool.getInstance().toDocumentPoint(pdfView, x, y, 0, pageIndex);
                if (pagePoint == null) {
                    return null;
                }
                PointF pdfPoint = PdfCoordinateTool.getInstance().toPagePoint(pdfView, pageIndex, pagePoint.x, pagePoint.y);
                if (renderMatrix != 0L && pdfPoint != null) {
                    return PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(renderMatrix, pdfPoint, false);
                }
            }
        }
        return null;
    }

    /**
     * Reads the annotation's colour and passes it, with alpha dropped, to PaintFactory; then it
     * shows the overlay if a selection rectangle exists, or else ends the session.
     */
    private void prepareAnnotation(PDFView pdfView, long pageHandle, long hAnnotation) {
        if (pdfView == null || hAnnotation == 0L || pageHandle == 0L) {
            return;
        }

        final RectF bounds = AnnotationUndoManager.getInstance().getSelectionRect();

        final long annotationId = hAnnotation;
        final long annotationListHandle = pageHandle;

        int argb = PDFAnnotationTool.getInstance().getAnnotationColor(hAnnotation);
        int r = Color.red(argb);
        int g = Color.green(argb);
        int b = Color.blue(argb);
        // Color.rgb forces alpha to 255, so e.g. 0x80FF0000 becomes 0xFFFF0000.
        int rgb = Color.rgb(r, g, b);

        PaintFactory.getInstance().setColor(rgb);

        CharsetResolver.normalizeRect(bounds);

        if (bounds != null) {
            pathBounds = new RectF(bounds);
            // Overlay work is posted so that it runs on the view's message queue.
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.refreshSelectAnnotations();
                    // 初始化覆盖层
                    if (overlay == null) {
                        overlay = new MarkupPencilPopup(pdfView, AnnotationType.pencil);
                    }
                    overlay.setPageIndex(annotationId);
                    overlay.setAnnotationId(annotationListHandle);
                    showOverlay(pdfView, getDisplayRect());
                }
            });
        } else {
            // With no selection rectangle, refreshPages ends any open editing session before the
            // selection is redrawn.
            refreshPages();
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.refreshSelectAnnotations();
                }
            });
        }

    }

    /**
     * Creates an annotation (addAnnotation2 with 9) plus a linked popup on pageIndex's annotation
     * list, resamples the path into PDF points and writes them with colour, width, author and date
     * from preferences.
     */
    private void saveNewPencilAnnotation(final PDFView pdfView, final Path path,
                                         final float lastX, final float lastY) {

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Stored on the shared instance so that refreshPages and hideOverlayIfNeeded can
                // reach the view.
                getInstance().pdfView = pdfView;
                if (path == null) {
                    return;
                }
                if (pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }
                long timeStart = System.currentTimeMillis();
                NativeDocument doc = pdfView.pdfDocument.getNativeDocument();
                final long pageHandle = PDFCoreTool.getInstance().getAnnotationList(doc, pageIndex);
                long tempAnnotationId = AnnotationUndoManager.getInstance().addAnnotation2(pageHandle, 9);
                final long annotationId2 = tempAnnotationId;
                long hPopup = AnnotationUndoManager.getInstance().addPopupAnnotation(pageHandle);
                // If either handle is 0 the stroke is not saved and annotationId stays 0, so the
                // next stroke again tries to create an annotation.
                if (annotationId2 == 0 || hPopup == 0) {
                    return;
                }
                // From here on, endStroke routes later strokes to saveMorePathInfo until the state
                // is reset.
                getInstance().annotationId = annotationId2;
                getInstance().annotationListHandle = pageHandle;
                AnnotationUndoManager.getInstance().linkPopup(annotationId2, hPopup);

                PathMeasure pm = new PathMeasure(path, false);
                float total = pm.getLength();


                List<float[]> l = new ArrayList<>();

                PageSize2 ps = pdfView.pdfDocument.getPageSize(pageIndex);

                float pw = ps.getWidth();
                float ph = ps.getHeight();
                int w = (int) (pw + 0.5f);
                int h = (int) (ph + 0.5f);

                // A local matrix, separate from the renderMatrix field, released after sampling.
                long mtx = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), pageIndex, 0, 0, w, h);

                float currentDistance = 0;
                // Samples every stepSize / zoom render units. For example, at zoom 2 the step is
                // 5, and a path of length 23 yields samples at 0, 5, 10, 15 and 20. A tap with
                // length 0 yields one point at (lastX, lastY), because the distance then jumps
                // past 0.
                while (currentDistance <= total) {
                    float[] step = new float[2];
                    if (total == 0.0f) {
                        step[0] = lastX;
                        step[1] = lastY;
                    } else {
                        pm.getPosTan(currentDistance, step, null);
                    }
                    PointF pPdf = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(mtx, new PointF(step[0], step[1]), true);
                    step[0] = pPdf.x;
                    step[1] = pPdf.y;
                    l.add(step);
                    currentDistance = currentDistance + stepSize / pdfView.getZoom();
                }

                // Adds the exact end point. For length 23 that is 23; for length 20 with step 5 it
                // repeats the last sample at 20.
                if (total > 0.0f) {
                    float[] step = new float[2];
                    pm.getPosTan(total, step, null);
                    PointF pPdf = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(mtx, new PointF(step[0], step[1]), true);
                    step[0] = pPdf.x;
                    step[1] = pPdf.y;
                    l.add(step);
                }

                PDFCoreTool.getInstance().releaseMatrix(mtx);

                // Flattens to interleaved x, y pairs, so n points take 2n floats.
                int countOut = l.size() * 2;

                float[] pointsOut = new float[countOut];

                for (int i = 0; i < l.size(); i++) {
                    pointsOut[i + i] = l.get(i)[0];
                    pointsOut[i + i + 1] = l.get(i)[1];
                }
                PDFAnno p = new PDFAnno();
                p.setAnnotationInstance(annotationId2);

                long timestamp = System.currentTimeMillis();
                // The annotation name is the current time in milliseconds as text.
                String name = String.valueOf(timestamp);
                p.setAnnotationName(name);

                Context ctx = pdfView.getContext();
                String author = PrefsHelper.getAuthor(ctx);
                p.setAuthor(author);

                AnnotationType type = AnnotationType.pencil;

                int default_color2 = PrefKeys.DEFAULT_COLOR;
                // Colour and width come from the pencil preferences, not from the Paint used to
                // draw the stroke on screen.
                int annotationColor = PrefsHelper.getAnnotationColor(type.name(), default_color2);

                p.setColor(annotationColor);

                String nowDate = CharsetResolver.currentDate();
                p.setDate(nowDate);
                p.setCreateOrModify(0);

                float defaultWidth = PrefKeys.DEFAULT_WIDTH;

                float width = PrefsHelper.getAnnotationWidth(type.name(), defaultWidth);
                // Width is rounded half-up to an int, e.g. 2.6 becomes 3.
                int borderWidth = (int) (width + 0.5f);

                Logger2.log(TAG, "PencilPoint " + width);
                p.setBorderWidth(borderWidth);
                p.setPoints(pointsOut);
                p.setPointsCount(l.size());

                PDFAnnotationTool.getInstance().setAnnotationPencilInfo(p);
                int count = countOut / 2;
                Logger2.log(TAG, "add path length " + count);
                // These colour components are only logged and are not written back.
                int argb = p.getColor();
                int blue = CharsetResolver.blue(argb);
                int green = CharsetResolver.green(argb);
                int red = CharsetResolver.red(argb);
                CharsetResolver.logColor(red, green, blue);
                long time = System.currentTimeMillis() - timeStart;
                Logger2.log(TAG, "add path " + time);

            }
        });

    }

    private List<Integer> pageIndexes = new ArrayList<>();

    /**
     * Ends an editing session. It restores full opacity when the annotation was hidden and
     * refreshes the touched pages, or only pageIndex if none were recorded. It then flags
     * onRenderedComplete to drop pathBounds, paths and pending strokes, and finally clears the
     * handles and hides the overlay.
     */
    public void refreshPages() {
        if (pdfView != null) {
            // Works on the list returned by copyList, which is cleared again at the end of this
            // method.
            pageIndexes = CharsetResolver.copyList(pageIndexes);
            if (annotationId != 0) {
                float opacity = PDFAnnotation.getInstance().getOpacity(annotationId);
                // Opacity 0 is what attachAnnotation sets to hide the stored drawing; it is set
                // back to 1 before the pages redraw.
                if (opacity == 0) {

                    PDFAnnotationTool.getInstance().setAnnotationAlpha(annotationId, 1.0f, false);
                    annotationId = 0;
                    annotationListHandle = 0;
                    if (pageIndexes.size() > 0) {
                        for (Integer pageIndex : pageIndexes) {
                            Logger2.log(TAG, "refreshPage" + pageIndex);
                            pdfView.refreshAnnotationsOf(pageIndex, false);
                        }
                    } else {
                        pdfView.refreshAnnotationsOf(pageIndex, false);
                    }

                    if (pathBounds != null) {
                        clearPending = true;
                    }

                    refreshPending = true;
                    Logger2.log(TAG, "opacity = 0");
                } else {
                    if (pageIndexes.size() > 0) {
                        for (Integer pageIndex : pageIndexes) {
                            Logger2.log(TAG, "refreshPage" + pageIndex);
                            pdfView.refreshAnnotationsOf(pageIndex, false);
                        }
                    } else {
                        pdfView.refreshAnnotationsOf(pageIndex, false);
                    }

                    if (pathBounds != null) {
                        clearPending = true;
                    }
                    refreshPending = true;
                    Logger2.log(TAG, "opacity != 0");
                }
            }
        }
        // Runs even when pdfView is null, so the session state is always dropped.
        pageIndexes.clear();
        annotationId = 0L;
        annotationListHandle = 0L;

        // Cached scale falls back to 1 until getZoomScale or buildPencilPaths recomputes it.
        zoomScale = 1;

        hideOverlayIfNeeded();
    }

    /**
     * Hiding is posted to the view's queue; nothing happens before a view has been stored.
     */
    public void hideOverlayIfNeeded() {
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (overlay != null) {
                        if (overlay.isPopupShowing()) {
                            overlay.hidePopup();
                        }
                    }
                }
            });
        }
    }

    /**
     * Drops all stroke and selection state at once, with no page refresh and no opacity restore;
     * pageIndex and renderMatrix are left as they are.
     */
    public void reset() {
        clearPending = false;
        refreshPending = false;
        if (pathBounds != null) {
            pathBounds = null;
        }
        if (currentPath != null) {
            currentPath.reset();
            currentPath = null;
        }
        if (paint != null) {
            paint = null;
        }

        pendingPaths.clear();
        paths.clear();
        annotationId = 0L;
        annotationListHandle = 0L;

        pageIndexes.clear();

    }

    public long getAnnotationId() {
        return annotationId;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    /**
     * Returns null when nothing is pending; otherwise it maps a snapshot copy of the records for
     * drawing in the view.
     */
    public List<Object[]> getPendingPaths(PDFView pdfView) {
        if (this.pendingPaths == null || this.pendingPaths.size() <= 0) {
            return null;
        }
        List<Object[]> line = new ArrayList<>(this.pendingPaths);
        return PdfCoordinateTool.getInstance().mapPathRecords(line, pdfView);
    }

    /**
     * Maps the stored bounds to view coordinates for pageIndex and normalizes the result.
     */
    public RectF getDisplayRect() {
        RectF r = PdfCoordinateTool.getInstance().toViewRect(pathBounds, pdfView, pageIndex);
        CharsetResolver.normalizeRect(r);
        return r;
    }

    public RectF getPathBounds() {
        return pathBounds;
    }

    /**
     * Returns null when empty; otherwise a copy of the paths, mapped for pageIndex.
     */
    public List<Path> getPaths(PDFView pdfView2) {
        if (this.paths == null || this.paths.size() <= 0) {
            return null;
        }
        List<Path> line = new ArrayList<>(this.paths);
        return PdfCoordinateTool.getInstance().mapPaths(line, pdfView2, pageIndex);
    }

    private float zoomScale;

    /**
     * Ratio of the zoomed page width to the unzoomed page width, e.g. 1200 / 600 = 2. The last
     * value is cached for calls that have no usable view.
     */
    public float getZoomScale(PDFView pdfView) {
        if (pdfView != null && pdfView.pdfDocument != null) {
            float xScale = pdfView.pdfDocument.getScaledPageSize(pageIndex, pdfView.getZoom()).getWidth()
                    / pdfView.pdfDocument.pageSizes.get(pageIndex).getWidth();
            zoomScale = xScale;
            return zoomScale;
        } else {
            return zoomScale;
        }
    }

    /**
     * Extends the current stroke with a smoothed segment; it does nothing until startStroke has
     * made currentPath.
     */
    public void continueStroke(final PDFView pdfView, final float x, final float y) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                PointF pPage = screenToPagePoint(pdfView, x, y, false);
                if (pPage == null) return;
                float pageX = pPage.x;
                float pageY = pPage.y;

                if (currentPath == null) {
                    return;
                }

                float dx = Math.abs(pageX - lastX);
                float dy = Math.abs(pageY - lastY);

                // Ignores moves under 4 render units on both axes. For example, from (100,100) a
                // move to (102,103) is skipped, while (105,101) adds a quadratic segment with
                // control point (100,100) ending at the midpoint (102.5,100.5).
                if (dx >= 4 || dy >= 4) {
                    currentPath.quadTo(
                            lastX,
                            lastY,
                            (pageX + lastX) / 2,
                            (pageY + lastY) / 2
                    );
                    lastX = pageX;
                    lastY = pageY;
                }
                pdfView.redraw();
            }
        });
        // Redraws at once as well as after the task adds the segment.
        pdfView.redraw();

    }

    /**
     * Begins a stroke. It registers this controller as the render listener, picks the page and its
     * matrix, and makes the Paint if none exists. It then adds a pending record whose Path keeps
     * growing as continueStroke mutates it.
     */
    public void startStroke(final PDFView pdfView, final float x, final float y) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }
                PencilAnnotationController.this.pdfView = pdfView;
                PencilAnnotationController.this.pdfView.eventListeners.setOnRenderOther(PencilAnnotationController.this);

                PointF pPage = screenToPagePoint(pdfView, x, y, true);
                if (pPage == null) return;
                float pageX = pPage.x;
                float pageY = pPage.y;

                AnnotationType type = AnnotationType.pencil;
                float defaultWidth = PrefKeys.DEFAULT_WIDTH;
                float width = PrefsHelper.getAnnotationWidth(type.name(), defaultWidth);
                // Preferred width scaled for the display, then multiplied by the zoom ratio so the
                // line looks as wide as its stored width.
                float screenWidth = CharsetResolver.scale(CharsetResolver.getDisplayScale(pdfView.getContext()), width);

                // A Paint is reused until onRenderedComplete, reset or resetAnnotationState clears
                // it, so changed preferences take effect only after that.
                if (paint == null) {
                    int default_color = PrefKeys.DEFAULT_COLOR;
                    int annotationColor = PrefsHelper.getAnnotationColor(type.name(), default_color);

                    float xScale = pdfView.pdfDocument.getScaledPageSize(pageIndex, pdfView.getZoom()).getWidth()
                            / pdfView.pdfDocument.pageSizes.get(pageIndex).getWidth();

                    paint = PaintFactory.getInstance().createPaint();

                    if (paint != null) {
                        paint.setColor(annotationColor);
                        paint.setStrokeWidth(screenWidth * xScale);
                    }

                }
                currentPath = new Path();
                Object[] pair = new Object[]{currentPath, paint, pageIndex};
                pendingPaths.add(pair);

                if (currentPath == null) {
                    return;
                }
                currentPath.moveTo(pageX, pageY);
                lastX = pageX;
                lastY = pageY;

                pdfView.redraw();
            }
        });
    }

    /**
     * Finishes the stroke. It frees renderMatrix first, then saves the path as a new annotation or
     * as more points on the current one.
     */
    public void endStroke() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (renderMatrix != 0) {
                    PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
                    // A zero renderMatrix also tells onRenderedComplete that no stroke is in
                    // progress.
                    renderMatrix = 0;
                }

                if (currentPath == null) {
                    return;
                }
                // Closes the gap between the last quadratic end point, which is a midpoint, and
                // the last touch point.
                currentPath.lineTo(lastX, lastY);
                pdfView.redraw();
                if (annotationId == 0L) {
                    saveNewPencilAnnotation(pdfView, currentPath, lastX, lastY);
                } else {

                    saveMorePathInfo(pdfView, currentPath, lastX, lastY);
                }
            }
        });
    }


    /**
     * Opens an existing pencil annotation for editing, as long as all handles are nonzero and no
     * annotation is already open.
     */
    public void attachAnnotation(final PDFView pdfView, long pageHandle, long hAnnotation) {
        if (pdfView == null || pageHandle == 0L || hAnnotation == 0L) {
            return;
        }
        if (pathBounds != null) {
            return;
        }
        annotationId = hAnnotation;
        annotationListHandle = pageHandle;

        this.pdfView = pdfView;
        pdfView.eventListeners.setOnRenderOther(PencilAnnotationController.this);
        // The stored strokes are taken to lie on the currently selected page.
        pageIndex = pdfView.getSelectPage();
        Logger2.log(TAG, "点击已有标注");
        prepareAnnotation(pdfView, pageHandle, hAnnotation);
        buildPencilPaths(pdfView, pageHandle, hAnnotation);
        // Hides the native drawing while this listener draws the paths; refreshPages restores
        // opacity 1.
        PDFAnnotationTool.getInstance().setAnnotationAlpha(hAnnotation, 0.0f, false);

        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.refreshSelectAnnotations();
            }
        });

    }

    private static final String TAG = "aa2";
    private long renderMatrix;

    /**
     * Turns each stored stroke into one Path in render coordinates. The first point gets moveTo
     * and every point, the first included, gets lineTo, so a one-point stroke becomes a
     * zero-length line.
     */
    private void buildPencilPaths(PDFView pdfView, long pageHandle, long hAnnotation) {
        if (pdfView == null || pdfView.pdfDocument == null || pageHandle == 0 || hAnnotation == 0) {
            return;
        }

        List<List<PointF>> pencilAnnotationPoints = PDFAnnotationTool.getInstance().getPencilAnnotationPoints(hAnnotation);

        int borderWidth = PDFAnnotationTool.getInstance().getAnnotationWidth(hAnnotation);
        Context ctx = pdfView.getContext();
        // The stored border width, scaled by the display scale, is handed to PaintFactory.
        float width = CharsetResolver.scale(CharsetResolver.getDisplayScale(ctx), borderWidth);

        PaintFactory.getInstance().setStrokeWidth(width);

        PageSize2 ps = pdfView.pdfDocument.getPageSize(pageIndex);

        float pw = ps.getWidth();
        float ph = ps.getHeight();
        int w = (int) (pw + 0.5f);
        int h = (int) (ph + 0.5f);
        // A local matrix that shadows the renderMatrix field, which is left unchanged here.
        long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), pageIndex, 0, 0, w, h);
        float xScale = pdfView.pdfDocument.getScaledPageSize(pageIndex, pdfView.getZoom()).getWidth()
                / pdfView.pdfDocument.pageSizes.get(pageIndex).getWidth();
        zoomScale = xScale;

        paths.clear();

        for (List<PointF> pencilAnnotationPointF : pencilAnnotationPoints) {

            Path path = new Path();
            for (int i = 0; i < pencilAnnotationPointF.size(); i++) {

                PointF p = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(
                        renderMatrix, pencilAnnotationPointF.get(i), false);


                if (i == 0) {
                    path.moveTo(p.x, p.y);
                }
                path.lineTo(p.x, p.y);
            }
            paths.add(path);
        }
    }

    /**
     * Called after a page renders. It drops editing state flagged by refreshPages, and removes
     * pending strokes of that page once the native annotation shows them.
     */
    @Override
    public void onRenderedComplete(int pageIndex) {

        if (clearPending) {
            clearPending = false;
            if (pathBounds != null) {
                pathBounds = null;
            }
            paths.clear();
        }

        if (refreshPending) {
            Logger2.log(TAG, "onRenderedComplete" + pageIndex);
            Logger2.log(TAG, "onRenderedComplete size start " + pendingPaths.size());
            List<Object[]> removeList = new ArrayList<>();
            for (Object[] objects : pendingPaths) {
                Integer pIndex = (Integer) objects[2];
                // Removes the rendered page's records, except the stroke still being drawn while
                // renderMatrix is nonzero. For example, rendering page 3 during a stroke on page 3
                // keeps only that live stroke.
                if (pIndex == pageIndex && (renderMatrix == 0 || objects[0] != currentPath)) {
                    removeList.add(objects);
                }
            }
            pendingPaths.removeAll(removeList);
            Logger2.log(TAG, "onRenderedComplete size start " + pendingPaths.size());
            refreshPending = false;
            // Records left on other pages keep the flag set, so later renders of those pages can
            // remove them.
            if (pendingPaths.size() != 0) {
                refreshPending = true;
            }
            if (currentPath != null && renderMatrix == 0) {
                currentPath.reset();
                currentPath = null;
            }
            if (paint != null) paint = null;
        }

    }

    private final float stepSize = 10.0f;

    /**
     * Resamples the path exactly as saveNewPencilAnnotation does and appends the points as one
     * more stroke to annotationId.
     */
    public void saveMorePathInfo(final PDFView pdfView, final Path path, final float lastX, final float lastY) {

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (path == null) {
                    return;
                }
                // annotationId is read when the task runs, so a session ended in the meantime
                // skips the save.
                if (annotationId == 0) {
                    return;
                }
                if (pdfView == null || pdfView.pdfDocument == null) {
                    return;
                }

                PathMeasure pm = new PathMeasure(path, false);
                float total = pm.getLength();


                List<float[]> l = new ArrayList<>();


                PageSize2 ps = pdfView.pdfDocument.getPageSize(pageIndex);

                float pw = ps.getWidth();
                float ph = ps.getHeight();
                int w = (int) (pw + 0.5f);
                int h = (int) (ph + 0.5f);

                long mtx = PDFCoreTool.getInstance().getRenderMatrix(pdfView.pdfDocument.getNativeDocument(), pageIndex, 0, 0, w, h);

                float currentDistance = 0;
                while (currentDistance <= total) {
                    float[] step = new float[2];
                    if (total == 0.0f) {
                        step[0] = lastX;
                        step[1] = lastY;
                    } else {
                        pm.getPosTan(currentDistance, step, null);
                    }
                    PointF pPdf = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(mtx, new PointF(step[0], step[1]), true);
                    step[0] = pPdf.x;
                    step[1] = pPdf.y;
                    l.add(step);
                    currentDistance = currentDistance + stepSize / pdfView.getZoom();
                }

                if (total > 0.0f) {
                    float[] step = new float[2];
                    pm.getPosTan(total, step, null);
                    PointF pPdf = PDFCoreTool.getInstance().transformCoordinatePointFNoRelease(mtx, new PointF(step[0], step[1]), true);
                    step[0] = pPdf.x;
                    step[1] = pPdf.y;
                    l.add(step);
                }

                PDFCoreTool.getInstance().releaseMatrix(mtx);

                int countOut = l.size() * 2;

                float[] pointsOut = new float[countOut];

                for (int i = 0; i < l.size(); i++) {
                    pointsOut[i + i] = l.get(i)[0];
                    pointsOut[i + i + 1] = l.get(i)[1];
                }


                int count = countOut / 2;
                Logger2.log(TAG, "add path more length " + count);
                long timeStart = System.currentTimeMillis();
                PDFAnnotationTool.getInstance().addMorePathInfo(annotationId, pointsOut, count);
                long time = System.currentTimeMillis() - timeStart;
                Logger2.log(TAG, "add path more " + time);

            }
        });
    }

    /**
     * Set by refreshPages and consumed by onRenderedComplete: clearPending drops bounds and paths,
     * and refreshPending drops pending strokes.
     */
    private boolean clearPending = false;
    private boolean refreshPending = false;

    /**
     * Makes the next stroke create a new annotation and a new Paint; pageIndexes and pending
     * strokes are kept.
     */
    public void resetAnnotationState() {
        annotationId = 0L;
        annotationListHandle = 0L;
        paint = null;
    }


}
