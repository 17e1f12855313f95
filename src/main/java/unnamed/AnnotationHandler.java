/*
 * Splits each touch in two: toolTouch gives the event to the active tool and decides whether it is
 * consumed, and then a GestureDetector sees the same event and turns a single tap into onTap. Tool
 * state lives in shared singletons, which a down resets, moves extend and an up commits. downX,
 * downY and dragged persist across the events of one gesture so that a tap can be told from a
 * drag.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches in annotation mode go to the tool chosen on the view: text markup by dragging over
 * text, area highlight and pencil by dragging, the marker pen through MarkerTouchHandler, text
 * box and note by a tap, the eraser by rubbing over ink; a tapped marker line's box moves by a
 * drag (MarkerTouchHandler too). A tap with no drawing tool selects the
 * annotation under it (or follows its link) through the annotation manager; so does a tap in
 * Common mode. Other touches are left to scrolling and zooming.
 */
public class AnnotationHandler {
    private final PDFView pdfView;
    private final GestureDetector detector;
    private final MarkerTouchHandler markerHandler;
    /**
     * The distance in pixels a finger may wander from its down point and still count as a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /** Whether the finger left the touch slop: text is marked by a drag, a tap selects. */
    private boolean dragged;
    /** Whether the eraser's current gesture has sent its START step. */
    private boolean eraseStarted;

    public AnnotationHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        this.markerHandler = new MarkerTouchHandler(pdfView);
        this.touchSlop = ViewConfiguration.get(pdfView.getContext()).getScaledTouchSlop();
        // Only single taps are listened for; the false returned here has no effect, because
        // onTouch ignores the detector's result.
        this.detector = new GestureDetector(pdfView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return false;
            }
        });
    }

    private void onTap(float x, float y) {
        // Outside Anno mode the tool counts as none, so every tap there takes the default branch
        // and selects or follows a link through onTapAction.
        AnnotationType tool = pdfView.getPdfMode() == PdfMode.Anno ? pdfView.getAnnotationMode() : AnnotationType.none;
        switch (tool) {
            case text:
                TextAnnotateTask.getInstance().selectAtPoint(pdfView, x, y);
                break;
            case note:
                PdfAnnotationSelector.getInstance().addNote(pdfView, x, y);
                break;
            case pencil:
            case markerPen:
            case eraser:
                break;
            default:
                AnnotationUndoManager.getInstance().onTapAction(pdfView, x, y);
                break;
        }
    }

    public boolean onTouch(View view, MotionEvent event) {
        // the tool first, so that a tap's selection comes after what the tool clears
        boolean handled = toolTouch(view, event);
        detector.onTouchEvent(event);
        return handled;
    }

    private boolean toolTouch(View view, MotionEvent event) {
        // This check comes before the mode check, so with no tool chosen and a marker box set,
        // every touch in any mode goes to the box handler.
        if (pdfView.getAnnotationMode() == AnnotationType.none && AnnotateSettings.getInstance().getBounds() != null) {
            // a tapped marker line's box is moved or resized by dragging it
            return markerHandler.onTouch(view, event);
        }
        // Multi-finger events are never consumed here, even in the middle of a stroke, and they do
        // not update dragged.
        if (pdfView.getPdfMode() != PdfMode.Anno || event.getPointerCount() > 1) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        boolean up = action == MotionEvent.ACTION_UP;
        // Once any move leaves the slop, dragged stays true until the next down. For example, with
        // a slop of 8, a move from (100,100) to (105,109) counts as a drag, since 9 > 8.
        if (down) {
            downX = x;
            downY = y;
            dragged = false;
        } else if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
            dragged = true;
        }
        switch (pdfView.getAnnotationMode()) {
            case Highlight:
            case underline:
                SelectionManager selection = SelectionManager.getInstance();
                if (down) {
                    selection.reset();
                }
                selection.updateSelection(pdfView, x, y);
                // A tap clears whatever it selected and marks nothing, and the detector then
                // handles it as a tap.
                if (up && !dragged) {
                    selection.reset();
                } else if (up && pdfView.getAnnotationMode() == AnnotationType.Highlight) {
                    selection.saveCommentHighlight(pdfView);
                } else if (up) {
                    // The rects are copied first, so the reset that follows cannot change the list
                    // handed to the tool.
                    UnderlineTool.getInstance().addAnnotation(pdfView, new ArrayList<>(selection.commentRects), "");
                    selection.reset();
                }
                return true;
            case strikeout:
                if (down) {
                    StrikeoutTool.getInstance().reset();
                }
                StrikeoutTool.getInstance().selectTextAt(pdfView, x, y);
                if (up && !dragged) {
                    StrikeoutTool.getInstance().reset();
                } else if (up) {
                    StrikeoutTool.getInstance().highlightSelection(pdfView);
                }
                return true;
            case areaHighlight:
                if (down) {
                    PdfHighlightSelector.getInstance().startSelection(pdfView, x, y);
                } else {
                    PdfHighlightSelector.getInstance().dragSelection(pdfView, x, y);
                }
                // On up both dragSelection and highlightAt run, so the area is dragged to the
                // final point before it is committed.
                if (up) {
                    PdfHighlightSelector.getInstance().highlightAt(pdfView, x, y);
                }
                return true;
            case pencil:
                if (down) {
                    PencilAnnotationController.getInstance().startStroke(pdfView, x, y);
                } else if (up) {
                    PencilAnnotationController.getInstance().endStroke();
                } else {
                    PencilAnnotationController.getInstance().continueStroke(pdfView, x, y);
                }
                return true;
            case markerPen:
                return markerHandler.onTouch(view, event);
            case eraser:
                erase(x, y, action);
                return true;
            default:
                return false;
        }
    }

    /**
     * Rubs the eraser (its size around the finger, in page points) over the ink of the page under
     * the finger: one gesture is one undo step.
     */
    private void erase(float x, float y, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            eraseStarted = false;
        }
        int page = PdfCoordinateTool.getInstance().getPageAt(pdfView, x, y);
        PointF point = PdfCoordinateTool.getInstance().toPagePoint(pdfView, page, x, y);
        // A null point ends this event without erasing, and eraseStarted keeps its value.
        if (point == null) {
            return;
        }
        // The box extends half the size on each side, so it is as wide as the eraser: size 20 at
        // (50,50) gives (40,40)-(60,60).
        float size = AnnotationSettings.getInstance().getEraserSize() / 2;
        RectF rect = new RectF(point.x - size, point.y - size, point.x + size, point.y + size);
        List<Object[]> inks = AnnotationUndoManager.getInstance().getInkAnnotations(pdfView, page);
        long list = AnnotationUndoManager.getInstance().getAnnotationList3();
        boolean changed = false;
        for (int i = 0; i < inks.size(); i++) {
            // START goes only with the first ink of the first event that finds any inks, END with
            // the last ink on up, and MOVE everywhere else. Three inks give START, MOVE, MOVE on
            // down and MOVE, MOVE, END on up.
            AnnotationSettings.EraseStep step = !eraseStarted && i == 0 ? AnnotationSettings.EraseStep.START
                    : action == MotionEvent.ACTION_UP && i == inks.size() - 1 ? AnnotationSettings.EraseStep.END
                    : AnnotationSettings.EraseStep.MOVE;
            eraseStarted = true;
            // Using |= means every ink is still erased after one of them has reported a change.
            changed |= AnnotationUndoManager.getInstance().eraseTouch(list, (Long) inks.get(i)[0], rect,
                    AnnotationSettings.getInstance().getEraserMode(), step);
        }
        if (changed) {
            pdfView.refreshPageAnnotations(page);
        }
    }
}
