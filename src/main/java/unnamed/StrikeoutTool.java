/*
 * Manages strike-out markup on a PDF view as one shared instance: tap-based text selection,
 * creation of strike-out annotations from selected rectangles, and reloading an existing
 * annotation to show its action popup. selectTextAt turns two taps on one page into a character
 * cursor range and stores the character boxes in selectedRects. highlightSelection or the two add
 * methods then convert those boxes on a worker thread, create a strike-out annotation linked to a
 * popup through AnnotationUndoManager, and reset all state on the UI thread. restoreAnnotation
 * rebuilds pdfRects and viewRects from an annotation's stored points, which getSelectedText,
 * getBoundingRect and getViewRects then read.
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

public class StrikeoutTool {

    /**
     * Boxes of the current selection as returned by the core for the page render matrix; replaced
     * on each completed selection and cleared after an annotation is added from it.
     */
    public List<RectF> selectedRects = new ArrayList<>();
    private static final String TAG = "z23";
    /**
     * Rectangles of a restored annotation after transformation through the page render matrix;
     * pdfRects holds the same rectangles as read from the annotation's points.
     */
    private CopyOnWriteArrayList<RectF> viewRects;
    private CopyOnWriteArrayList<RectF> pdfRects;
    private NativeDocument documentHandle;

    private PDFView pdfView;
    /**
     * Zero means no current annotation; restoreAnnotation and the add methods set these and reset
     * clears them.
     */
    private long annotationInstance = 0L;
    private long annotationListHandle = 0L;
    /**
     * -1 means unset; startCursor is set by the first tap and endCursor by each later tap on the
     * same page.
     */
    private int startCursor = -1, endCursor = -1;
    /**
     * Copy of the last ordered range that produced boxes, read later by addStrikeThroughAnnotation
     * on its worker thread.
     */
    private int savedStartCursor = -1, savedEndCursor = -1;
    private int pageIndex;
    private MarkupPopup actionPopup;

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and exactly once under the JVM's class initialisation rules.
     */
    public static StrikeoutTool getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final StrikeoutTool INSTANCE = new StrikeoutTool();
    }

    public void highlightSelection(PDFView pdfView) {
        addStrikeThroughAnnotation(pdfView, selectedRects);
    }

    /**
     * Clears the selection and annotation state but keeps pdfView and actionPopup, so a popup can
     * still be dismissed and reused.
     */
    public void reset() {
        if (viewRects != null) {
            viewRects.clear();
        }

        if (pdfRects != null) {
            pdfRects.clear();
        }

        annotationInstance = 0L;
        annotationListHandle = 0L;

        if (selectedRects != null) {
            selectedRects.clear();
        }

        startCursor = -1;
        endCursor = -1;
        savedStartCursor = -1;
        savedEndCursor = -1;
        pageIndex = 0;

        dismissPopup();
    }

    /**
     * Dismissal is posted to the view's thread so it can be called from worker threads; nothing
     * happens while pdfView is still null, and only restoreAnnotation assigns it.
     */
    public void dismissPopup() {
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (actionPopup != null && actionPopup.isShowing()) {
                        actionPopup.dismiss();
                    }
                }
            });
        }
    }

    public long getAnnotationInstance() {
        return annotationInstance;
    }

    public long getAnnotationListHandle() {
        return annotationListHandle;
    }

    /**
     * Union of all restored view rectangles, for example (0,0,10,5) and (0,8,20,12) give
     * (0,0,20,12); an empty RectF when nothing is restored.
     */
    public RectF getBoundingRect() {
        if (viewRects == null || viewRects.size() <= 0) {
            return new RectF();
        }

        RectF boundingRect = new RectF();
        for (RectF rectF : viewRects) {
            boundingRect.union(rectF);
        }

        return boundingRect;
    }

    public void selectTextAt(final PDFView pdfView, float pos_x, float pos_y) {
        // The absolute scroll offset plus the tap coordinate along the swipe axis locates the page
        // under the tap.
        float xOffsetDp = Math.abs(pdfView.getCurrentXOffset());
        float yOffsetDp = Math.abs(pdfView.getCurrentYOffset());
        documentHandle = pdfView.pdfDocument.getNativeDocument();

        int page;
        if (pdfView.isSwipeVertical()) {
            page = pdfView.pdfDocument.getPageIndexAt(yOffsetDp + pos_y, pdfView.getZoom());
        } else {
            page = pdfView.pdfDocument.getPageIndexAt(xOffsetDp + pos_x, pdfView.getZoom());
        }

        // A null point means the tap could not be mapped onto the page, so the tap is ignored.
        PointF point = PdfCoordinateTool.getInstance().toPagePoint(pdfView, page, pos_x, pos_y);

        if (point == null) {
            return;
        }

        // A negative cursor means no character at the point; the tap is ignored and the selection
        // state is left as it was.
        int cursor = PDFCoreTool.getInstance().getPointCursor(documentHandle, page, point);
        if (cursor < 0) {
            return;
        }

        // A tap on text on another page starts a new selection there.
        if (startCursor != -1 && page != pageIndex) {
            startCursor = -1;
            endCursor = -1;
            selectedRects = new ArrayList<>();
            savedStartCursor = -1;
            savedEndCursor = -1;
        }

        pageIndex = page;
        pdfView.setSelectPage(pageIndex);

        // Once startCursor is set, every further tap on its page overwrites endCursor, so the
        // anchor stays fixed.
        if (startCursor == -1) {
            startCursor = cursor;
        } else {
            endCursor = cursor;
        }

        // After the first tap only startCursor is set, so nothing is computed until a second tap
        // supplies endCursor.
        if (startCursor < 0 || endCursor < 0) {
            return;
        }

        // Taps at characters 40 then 12 give the range 12 to 40; the swap writes the fields, so
        // later taps keep the lower cursor as the anchor.
        if (endCursor < startCursor) {
            int tmp = startCursor;
            startCursor = endCursor;
            endCursor = tmp;
        }

        int result = PDFCoreTool.getInstance().getSelectCharBox(documentHandle, pageIndex, new int[]{startCursor, endCursor});

        // On a negative result the previous boxes and saved cursors stay as they were.
        if (result < 0) {
            return;
        }

        PageSize2 pageSize = pdfView.pdfDocument.getPageSize(pageIndex);

        int width = (int) pageSize.getWidth();
        int height = (int) pageSize.getHeight();

        // The matrix maps the page onto a width by height area at the origin, using the page size
        // truncated to int.
        long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(documentHandle, pageIndex, 0, 0, width, height);
        RectF[] rects = PDFCoreTool.getInstance().getSelectCharBoxRect(documentHandle, pageIndex, renderMatrix, result);

        // Copied into an ArrayList because the add methods later call clear on this list, which
        // the fixed-size list from Arrays.asList would reject.
        selectedRects = new ArrayList<>(Arrays.asList(rects));
        savedStartCursor = startCursor;
        savedEndCursor = endCursor;

        // The redraw is posted, so selectTextAt may run off the UI thread.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.redraw();
            }
        });
    }

    /**
     * Null when nothing is restored or no view is given; the conversion to view coordinates is
     * redone on every call, so it tracks the current zoom and scroll.
     */
    public List<RectF> getViewRects(PDFView pdfView) {
        if (viewRects == null || pdfView == null) {
            return null;
        }
        return PdfCoordinateTool.getInstance().toViewRects(viewRects, pdfView);
    }

    public List<RectF> getHighlightRects(PDFView pdfView) {
        if (selectedRects == null || pdfView == null) {
            return null;
        }
        return PdfCoordinateTool.getInstance().toViewRects(selectedRects, pdfView);
    }

    /**
     * For each stored rectangle, a horizontal line through its vertical middle from the left to
     * the right edge is turned into a cursor range, and the texts are joined in list order with no
     * separator, all read from the view's selected page.
     */
    public String getSelectedText() {
        if (pdfRects == null || pdfRects.size() <= 0 || pdfView == null || pdfView.pdfDocument == null) {
            return "";
        }

        StringBuilder text = new StringBuilder();
        for (RectF rectF : pdfRects) {
            Logger2.debug(TAG, "rectf " + rectF.toString() + " " + rectF.height());
            PointF start = new PointF(rectF.left, rectF.top + rectF.height() / 2);
            PointF end = new PointF(rectF.right, rectF.top + rectF.height() / 2);
            Logger2.debug(TAG, "start " + start.toString() + " end " + end.toString());
            int[] selectCursor = PDFCoreTool.getInstance().getSelectCursor(pdfView.pdfDocument.getNativeDocument(), pdfView.getSelectPage(), start, end);
            Logger2.debug(TAG, "page " + pdfView.getSelectPage());
            Logger2.debug(TAG, "selectCursor " + selectCursor[0] + " " + selectCursor[1]);
            text.append(PDFCoreTool.getInstance().getSelectChar(pdfView.pdfDocument.getNativeDocument(), pdfView.getSelectPage(), selectCursor));
        }

        return text.toString();
    }

    public void restoreAnnotation(final PDFView pdfView, final long listHandle, final long instance) {
        // With a null view or a zero handle nothing changes, not even the current selection.
        if (pdfView == null || listHandle == 0L || instance == 0L) {
            return;
        }

        // reset runs before pdfView is replaced, so its popup dismissal is posted on the previous
        // view.
        reset();

        this.pdfView = pdfView;
        annotationInstance = instance;
        annotationListHandle = listHandle;

        int count = PDFAnnotation.getInstance().getPointCounts(annotationInstance);
        Logger2.debug(TAG, "pointCounts " + count);

        if (count > 0) {
            // Two floats, x and y, per point.
            float[] points = new float[count * 2];
            PageSize2 pageSize = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
            NativeDocument document = pdfView.pdfDocument.getNativeDocument();
            int result = PDFAnnotation.getInstance().getPoints(annotationInstance, points, count * 2);

            if (result > 0) {
                viewRects = new CopyOnWriteArrayList<>();
                pdfRects = new CopyOnWriteArrayList<>();

                // four points (eight floats) per rectangle
                int rectCount = count / 4;
                // For example, 8 points give 2 rectangles from 16 floats; points left over when
                // the count is not a multiple of four are ignored.
                Logger2.debug(TAG, "rectCount " + rectCount);

                for (int i = 0; i < rectCount; i++) {
                    RectF pdfRect = new RectF();
                    int index = i * 8;
                    pdfRect.left = points[index];
                    pdfRect.top = points[index + 1];
                    pdfRect.right = points[index + 2];
                    // Only the first point, the second point's x and the third point's y are read,
                    // matching the top-left, top-right, bottom-left, bottom-right order the add
                    // methods write.
                    pdfRect.bottom = points[index + 5];

                    pdfRects.add(pdfRect);
                    Logger2.debug(TAG, "before " + pdfRect);

                    long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(
                        document, pdfView.getSelectPage(), 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());

                    // The flag is false here, while the add methods pass true when building
                    // points.
                    RectF rect = PDFCoreTool.getInstance().transformCoordinateRectF(renderMatrix, pdfRect, false);

                    Logger2.debug(TAG, "after " + rect.toString());
                    viewRects.add(rect);
                }
            }
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.redraw();

                    // The popup is placed from AnnotationUndoManager's selection rectangle, not
                    // from viewRects; it is created once and reused, and receives the list handle
                    // and the annotation instance.
                    RectF newRect = PdfCoordinateTool.getInstance().toScreenRect(AnnotationUndoManager.getInstance().getSelectionRect(), pdfView);
                    if (newRect != null) {
                        if (actionPopup == null) {
                            actionPopup = new MarkupPopup(pdfView, AnnotationType.strikeout);
                        }

                        actionPopup.setStartPos(listHandle);
                        actionPopup.setEndPos(instance);
                        showPopup(pdfView, newRect);
                    } else {
                        dismissPopup();
                    }
                }
            });
        } else {
            // With no points the annotation shows nothing, so state is cleared again and the view
            // redrawn.
            reset();

            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.redraw();
                }
            });
        }
    }

    public void showPopup(final PDFView pdfView, RectF rectF) {
        if (pdfView == null) {
            return;
        }

        if (actionPopup == null) {
            actionPopup = new MarkupPopup(pdfView, AnnotationType.strikeout);
        }

        // The last argument is true only when the popup is not already showing.
        actionPopup.showForRect(pdfView, rectF, !actionPopup.isShowing());
    }

    public void addStrikeThroughAnnotation(final PDFView pdfView, final List<RectF> rectList) {

        // All work, including the null and empty checks, runs in the worker task, so the caller
        // returns at once and learns of no failure.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (pdfView == null || pdfView.pdfDocument == null || rectList == null || rectList.size() <= 0) {
                    return;
                }

                NativeDocument document = pdfView.pdfDocument.getNativeDocument();
                PDFCoreTool.getInstance().getSelectChar(document, pageIndex, new int[]{savedStartCursor, savedEndCursor});
                long annotationList = PDFCoreTool.getInstance().getAnnotationList(document, pdfView.getSelectPage());
                long strikeoutInstance = AnnotationUndoManager.getInstance().addAnnotation2(annotationList, 13); // strike-out annotation type
                long popupInstance = AnnotationUndoManager.getInstance().addPopupAnnotation(annotationList);

                // If either annotation cannot be created, no handles are recorded and the
                // selection is not cleared.
                if (strikeoutInstance == 0L || popupInstance == 0L) {
                    return;
                }

                String text = (pdfView.getPdfMode() == PdfMode.Anno) ? "comment_mode" : "view_mode";
                pdfView.notifyEventTrack("AddComment", ParamBuilder.of(text, "StrikeThrough"));

                // getInstance returns this same shared object, so these writes update the current
                // annotation handles.
                getInstance().annotationInstance = strikeoutInstance;
                getInstance().annotationListHandle = annotationList;

                AnnotationUndoManager.getInstance().linkPopup(strikeoutInstance, popupInstance);

                // Eight floats per rectangle; a null entry leaves its eight slots at zero.
                float[] points = new float[rectList.size() * 8];

                PageSize2 pageSize = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                for (int i = 0; i < rectList.size(); i++) {
                    long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(
                        document, pdfView.getSelectPage(), 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());

                    RectF rect = rectList.get(i);
                    if (rect != null) {
                        rect = PDFCoreTool.getInstance().transformCoordinateRectF(renderMatrix, rect, true);
                        Logger2.debug("\u9ad8\u4eae ", rect.toString());
                        int index = i * 8;
                        // Corners are written top-left, top-right, bottom-left, bottom-right;
                        // restoreAnnotation relies on offsets 0, 1, 2 and 5 of this layout.
                        points[index] = rect.left;
                        points[index + 1] = rect.top;
                        points[index + 2] = rect.right;
                        points[index + 3] = rect.top;
                        points[index + 4] = rect.left;
                        points[index + 5] = rect.bottom;
                        points[index + 6] = rect.right;
                        points[index + 7] = rect.bottom;
                    }
                }

                PDFAnno annotation = new PDFAnno();
                annotation.setAnnotationInstance(strikeoutInstance);
                // The name is the current time in milliseconds, so two annotations created in the
                // same millisecond get the same name.
                annotation.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                annotation.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                annotation.setColor(PrefsHelper.getAnnotationColor(AnnotationType.strikeout.name(), PrefKeys.DEFAULT_STRIKEOUT_COLOR));
                annotation.setDate(CharsetResolver.getCurrentDate());
                annotation.setCreateOrModify(0);
                annotation.setPoints(points);
                // Four points per rectangle, the same count restoreAnnotation divides by four.
                annotation.setPointsCount(rectList.size() * 4);

                PDFAnnotationTool.getInstance().setAnnotationCommonInfo(annotation);

                // On the UI thread the view refreshes its annotations, then the passed list, which
                // is selectedRects when called from highlightSelection, and all other state are
                // cleared.
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.refreshSelectAnnotations();
                        rectList.clear();
                        reset();
                    }
                });
            }
        });
    }

    // Add strikethrough annotation with text content
    public void addStrikeThroughAnnotationWithText(final PDFView pdfView, final List<RectF> rectList, final String text) {
        // Follows addStrikeThroughAnnotation but sends no tracking event and does not query the
        // selected characters, then also stores text as the annotation's contents.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (rectList == null || rectList.size() <= 0) {
                    return;
                }

                NativeDocument document = pdfView.pdfDocument.getNativeDocument();
                long annotationList = PDFCoreTool.getInstance().getAnnotationList(document, pdfView.getSelectPage());
                long strikeoutInstance = AnnotationUndoManager.getInstance().addAnnotation2(annotationList, 13); // strike-out annotation type
                long popupInstance = AnnotationUndoManager.getInstance().addPopupAnnotation(annotationList);

                if (strikeoutInstance == 0L || popupInstance == 0L) {
                    return;
                }

                getInstance().annotationInstance = strikeoutInstance;
                getInstance().annotationListHandle = annotationList;

                AnnotationUndoManager.getInstance().linkPopup(strikeoutInstance, popupInstance);

                float[] points = new float[rectList.size() * 8];

                for (int i = 0; i < rectList.size(); i++) {
                    // The page size and matrix are fetched on every iteration with the same
                    // arguments, so each rectangle uses the same transform.
                    PageSize2 pageSize = pdfView.pdfDocument.pageSizes.get(pdfView.getSelectPage());
                    long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(
                        document, pdfView.getSelectPage(), 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());

                    RectF rect = rectList.get(i);
                    if (rect != null) {
                        rect = PDFCoreTool.getInstance().transformCoordinateRectF(renderMatrix, rect, true);
                        Logger2.debug("\u9ad8\u4eae ", rect.toString());
                        int index = i * 8;
                        points[index] = rect.left;
                        points[index + 1] = rect.top;
                        points[index + 2] = rect.right;
                        points[index + 3] = rect.top;
                        points[index + 4] = rect.left;
                        points[index + 5] = rect.bottom;
                        points[index + 6] = rect.right;
                        points[index + 7] = rect.bottom;
                    }
                }

                PDFAnno annotation = new PDFAnno();
                annotation.setAnnotationInstance(strikeoutInstance);
                annotation.setAnnotationName(String.valueOf(System.currentTimeMillis()));
                annotation.setAuthor(PrefsHelper.getAuthor(pdfView.getContext()));
                annotation.setColor(PrefsHelper.getAnnotationColor(AnnotationType.strikeout.name(), PrefKeys.DEFAULT_STRIKEOUT_COLOR));
                annotation.setDate(CharsetResolver.getCurrentDate());
                annotation.setCreateOrModify(0);
                annotation.setPoints(points);
                annotation.setPointsCount(rectList.size() * 4);

                PDFAnnotationTool.getInstance().setAnnotationCommonInfo(annotation);
                // Contents are set after the common info has been written for the same instance.
                PDFAnnotationTool.getInstance().setAnnotationContents(strikeoutInstance, text);

                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.refreshSelectAnnotations();
                        rectList.clear();
                        reset();
                    }
                });
            }
        });
    }
}
