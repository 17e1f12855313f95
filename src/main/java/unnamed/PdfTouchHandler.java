/*
 * Turns touches on a PDFView into text selection. Each event goes to a GestureDetector first, and
 * dealTouch runs when the detector does not consume it. A down on one of the handle rectangles
 * held by StateManager starts dragging that handle. A down elsewhere schedules LongPressTask,
 * which starts a new selection if the finger is still within 20 pixels after the delay. Moves
 * while dragging rebuild the selection through TextSelector, and the up ends the drag and shows
 * the menu; press state and the latest coordinates are mirrored into StateManager.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

import java.util.List;

import unnamed.TextSelector.SelectParams;

public class PdfTouchHandler implements GestureDetector.OnGestureListener {

    private static final String TAG = "tu2";
    private final GestureDetector gestureDetector;
    private final LongPressTask longPressTask;
    private PDFView pdfView;
    /**
     * Latest event position, written by dealTouch and read by LongPressTask when it fires.
     */
    private float touchX = 0;
    private float touchY = 0;
    /**
     * Fixed anchor of the selection: the down point, or, for a handle drag, the center of the
     * handle not being dragged.
     */
    private float downX;
    private float downY;
    boolean dragging = false;
    boolean scrolling = false;
    /**
     * True when the down hit the start handle rectangle and false for the end handle; it picks the
     * point order during moves.
     */
    private boolean grabLeft = false;
    /**
     * Distance from the finger to the dragged handle's center at down time, so the dragged point
     * keeps that distance as the finger moves.
     */
    private float offsetX;
    private float offsetY;
    private boolean edgeTouched = false;
    /**
     * Milliseconds before LongPressTask runs after a down outside the handles.
     */
    private int longPressDelay = 500;

    public PdfTouchHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        longPressTask = new LongPressTask();
        gestureDetector = new GestureDetector(pdfView.getContext(), this);
    }

    /**
     * Per-axis check with inclusive bounds: from (100,100), the point (120,80) is near but
     * (121,100) is not.
     */
    private boolean isNearPoint(float startX, float startY, float currentX, float currentY) {
        float currentDistX = Math.abs(currentX - startX);
        float currentDistY = Math.abs(currentY - startY);

        int THRESHOLD = 20;
        return currentDistX <= THRESHOLD && currentDistY <= THRESHOLD;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first; dealTouch handles the event only when the detector
        // returns false.
        boolean onTouchEvent = gestureDetector.onTouchEvent(event);
        return !onTouchEvent ? dealTouch(view, event) : onTouchEvent;
    }

    public boolean dealTouch(View view, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();

            // Recorded before the pointer-count check, so StateManager shows a press even when the
            // event is then ignored.
            StateManager.getInstance().pressed = true;
            StateManager.getInstance().x = (int) downX;
            StateManager.getInstance().y = (int) downY;

            TextSelector.getInstance().cancelAnimation();

            if (event.getPointerCount() != 1) {
                return false;
            }

            StateManager sm = StateManager.getInstance();
            RectF startHandleRect = sm.getStartHandleRect();
            RectF endHandleRect = sm.getEndHandleRect();

            if (startHandleRect.contains(touchX, touchY) ||
                    endHandleRect.contains(touchX, touchY)) {

                edgeTouched = true;

                float currentXOffset = pdfView.getCurrentXOffset();
                float currentYOffset = pdfView.getCurrentYOffset();
                // startPoints holds TextSelector's end points and endPoints holds its start
                // points; with the branches below, this puts the fixed anchor on the handle
                // opposite the one touched.
                List<PointF> startPoints = TextSelector.getInstance().getEndPoints();
                List<PointF> endPoints = TextSelector.getInstance().getStartPoints();

                List<PointF> points = PdfCoordinateTool.getInstance().toPagePoints(endPoints, pdfView);
                List<PointF> startPoints2 = PdfCoordinateTool.getInstance().toPagePoints(startPoints, pdfView);

                // An empty list on either side ends handling without starting a drag; indices 0
                // and 1 are read below.
                if (startPoints2.size() <= 0 || points.size() <= 0) {
                    return false;
                }
                //滑动过程中，handle手柄图标的点的数据
                PointF startPointLeftTop = startPoints2.get(1);
                PointF startPointLeftBottom = startPoints2.get(0);
                PointF endPointRightTop = points.get(1);
                PointF endPointRightBottom = points.get(0);

                // Each center is the midpoint of points 1 and 0, shifted by the view's current
                // offset: points (10,20) and (10,40) with offsets (-5,100) give (5,130).
                PointF startHandleCenterPoint = new PointF(startPointLeftTop.x - (startPointLeftTop.x - startPointLeftBottom.x) / 2 + currentXOffset,
                        startPointLeftTop.y - (startPointLeftTop.y - startPointLeftBottom.y) / 2 + currentYOffset);

                PointF endHandleCenterPoint = new PointF(endPointRightTop.x - (endPointRightTop.x - endPointRightBottom.x) / 2 + currentXOffset,
                        endPointRightTop.y - (endPointRightTop.y - endPointRightBottom.y) / 2 + currentYOffset);

                if (startHandleRect.contains(touchX, touchY)) {
                    downX = startHandleCenterPoint.x;
                    downY = startHandleCenterPoint.y;
                    Logger2.log(PdfTouchHandler.TAG, "dealTouch: 点击了左边 xDown " + downX + " yDown " + downY);
                    Logger2.log(TAG, "dealTouch: 点击了左边 Touch_X " + touchX + " Touch_y " + touchY);
                    // The offset maps the finger onto the grabbed side's center, so touch plus
                    // offset moves that end while downX/downY stays on the other end.
                    offsetX = endHandleCenterPoint.x - touchX;
                    offsetY = endHandleCenterPoint.y - touchY;
                    grabLeft = true;
                    dragging = true;
                } else if (endHandleRect.contains(touchX, touchY)) {
                    downX = endHandleCenterPoint.x;
                    downY = endHandleCenterPoint.y;
                    Logger2.log(PdfTouchHandler.TAG, "dealTouch: 点击了右边 xDown " + downX + " yDown " + downY);
                    Logger2.log(TAG, "dealTouch: 点击了右边 Touch_X " + touchX + " Touch_Y " + touchY);
                    offsetX = startHandleCenterPoint.x - touchX;
                    offsetY = startHandleCenterPoint.y - touchY;
                    grabLeft = false;
                    dragging = true;
                }


                return true;
            } else {


                // Any earlier pending task is removed before posting, so only one long-press check
                // is queued at a time.
                if (longPressTask != null && pdfView != null) {
                    pdfView.removeCallbacks(longPressTask);
                }
                if (pdfView != null) {
                    pdfView.postDelayed(longPressTask, longPressDelay);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            StateManager.getInstance().pressed = false;
            edgeTouched = false;
            StateManager.getInstance().x = (int) event.getX();
            StateManager.getInstance().y = (int) event.getY();

            // Lifting the finger before the delay cancels the long-press check.
            if (longPressTask != null && pdfView != null) {
                pdfView.removeCallbacks(longPressTask);
            }

            // Dragging covers both handle drags and selections started by LongPressTask; the menu
            // is placed at the selection bounds converted to screen coordinates.
            if (dragging) {
                dragging = false;
                scrolling = false;
                offsetX = 0;
                offsetY = 0;

                if (pdfView != null) {
                    RectF screenPoints = PdfCoordinateTool.getInstance().toScreenRect(TextSelector.getInstance().getSelectBounds(), pdfView);
                    TextSelector.getInstance().showMenu(pdfView, screenPoints);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            StateManager.getInstance().x = (int) event.getX();
            StateManager.getInstance().y = (int) event.getY();

            if (dragging) {
                if (edgeTouched) {
                    SelectParams point;
                    // The anchor and the moving point swap slots depending on which handle was
                    // grabbed and whether TextSelector reports the selection reversed; grabLeft
                    // with no reversal puts the moving point first.
                    boolean reversed = TextSelector.getInstance().isReversed();
                    if (grabLeft) {
                        if (reversed) {
                            point = new SelectParams(downX, downY, touchX + offsetX, touchY + offsetY);
                        } else {
                            point = new SelectParams(touchX + offsetX, touchY + offsetY, downX, downY);
                        }
                    } else {
                        if (reversed) {
                            point = new SelectParams(touchX + offsetX, touchY + offsetY, downX, downY);
                        } else {
                            point = new SelectParams(downX, downY, touchX + offsetX, touchY + offsetY);
                        }
                    }

                    TextSelector.getInstance().startSelect(point, pdfView);
                } else {
                    // A drag begun by a long press: the anchor is the original down point and the
                    // second point follows the finger.
                    SelectParams point = new SelectParams(downX, downY, touchX + offsetX, touchY + offsetY);
                    TextSelector.getInstance().startSelect(point, pdfView);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Every detector callback returns false or does nothing, so the detector handles no gesture
     * through them.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Posted on the PDFView with longPressDelay; it reads the shared down and touch fields when it
     * runs, not when it is posted.
     */
    private class LongPressTask implements Runnable {

        @Override
        public void run() {

            if (isNearPoint(downX, downY, touchX, touchY)) {
                // Setting dragging makes later moves extend this selection and the up show the
                // menu.
                dragging = true;
                SelectParams point = new SelectParams(downX, downY, touchX, touchY, true);
                TextSelector.getInstance().startSelect(point, pdfView);
            }
        }
    }
}
