/*
 * Routes touches on a PDFView either to drawing a marker-pen stroke or to moving and resizing the
 * selected annotation box, choosing by the view's annotation mode on every event. onTouch offers
 * each event to a GestureDetector first and falls back to handleTouch when the detector reports it
 * unhandled. In the edit path, ACTION_DOWN records the start point and which part of the box was
 * hit. Each ACTION_MOVE clamps the offset from that point against the page and pushes it to
 * AnnotationUndoManager for a live redraw, and ACTION_UP clamps again and commits a move or
 * resize. These steps share fields, so they rely on DOWN arriving before MOVE and UP.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * 处理 PDFView 中的触摸事件，实现缩放、画线、拖动等交互
 */
public class MarkerTouchHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private static final String TAG = PdfTouchHandler.class.getSimpleName(); // 日志标签
    /**
     * Static, so every handler sees the same value: applyResize sets it once a hit box starts to
     * move, and handleUp or a drag resolving to code 38 clears it.
     */
    public static boolean resizing = false; // 是否正在缩放图标

    private PDFView pdfView; // PDFView 实例
    private GestureDetector gestureDetector; // 手势识别器
    /**
     * Page under the finger at ACTION_DOWN; clampToBounds asks PdfCoordinateTool for this page's
     * rectangle.
     */
    private int pageIndex; // 当前页码
    private boolean active = false; // 是否激活
    private float touchX; // 当前触摸 X
    private float touchY; // 当前触摸 Y
    /**
     * Like deltaY, recomputed on every event in handleTouch as the current position minus the down
     * point, then possibly narrowed by clampToBounds before use.
     */
    private float deltaX; // X 轴偏移量
    private float deltaY; // Y 轴偏移量
    private float downX; // 按下时 X
    private float downY; // 按下时 Y
    /**
     * Y of the pen-down point; while PrefKeys.snapEnabled is on, moveMarkerLine reuses it so the
     * stroke stays level.
     */
    private float savedY; // 保存的 Y 值
    /**
     * Hit code from hitTest, kept from ACTION_DOWN until the next down; it picks the clamping
     * rule, the live update and the commit call.
     */
    private int handle; // 手柄类型（用于缩放）
    /**
     * Set at ACTION_DOWN for any hit code except 38, including the center code 37, and cleared by
     * handleUp.
     */
    private boolean hitHandle = false; // 是否命中缩放手柄
    /**
     * Set once a move exceeds one pixel on either axis; handleUp commits only when it is set.
     */
    private boolean moved = false; // 是否已移动
    /**
     * Pixel distance within which a touch counts as on an edge or corner; the center region is
     * also inset by this much from each edge.
     */
    public int touchSlop = 30; // 触摸点击容差范围

    /**
     * 构造函数
     */
    public MarkerTouchHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        // Because this class also implements OnDoubleTapListener, the detector uses it for
        // double-tap callbacks too.
        this.gestureDetector = new GestureDetector(pdfView.getContext(), this);
    }

    /**
     * 触摸按下，初始化操作
     */
    private void handleDown(MotionEvent event) {
        RectF bounds = AnnotateSettings.getInstance().getBounds();
        // With no selected box there is nothing to hit, so hitHandle is cleared and the down point
        // is left as it was; later moves then fail the hitHandle checks in applyResize and
        // handleUp.
        if (bounds == null || bounds.isEmpty()) {
            this.hitHandle = false;
            return;
        }

        float offsetX = pdfView.getCurrentXOffset();
        float offsetY = pdfView.getCurrentYOffset();
        pageIndex = PdfCoordinateTool.getInstance().findPageIndex(pdfView, event.getX(), event.getY());
        // Subtracting the view's current offsets puts the touch into the space the stored bounds
        // are compared in.
        handle = hitTest(bounds, event.getX() - offsetX, event.getY() - offsetY);
        if (handle != 38) hitHandle = true;

        // Recorded after the hit test; every later delta in this gesture is measured from this
        // point.
        downX = event.getX();
        downY = event.getY();
    }

    /**
     * 移动操作（拖动或缩放）
     */
    private boolean handleMove(MotionEvent event) {
        // Motion of one pixel or less on both axes is ignored, e.g. a delta of (0.6, -0.9) returns
        // false and leaves moved unset.
        if (Math.abs(deltaX) > 1 || Math.abs(deltaY) > 1) {
            moved = true;
            // Smallest width or height, in pixels, that a resize may leave the box with.
            float handleSize = 100;
            clampToBounds(handleSize);
            // Returns true only while a box that was hit at down is being dragged; otherwise the
            // event is reported unhandled.
            return applyResize(deltaX, deltaY);
        }
        return false;
    }

    /**
     * 触摸抬起，完成缩放
     */
    private boolean handleUp(MotionEvent event) {
        if (hitHandle) {
            resizing = false;
            hitHandle = false;
            // A tap on the box with no real motion only clears the flags and returns false, so
            // nothing is committed.
            if (moved) {
                float handleSize = 100;
                // Clamping again is needed because handleTouch recomputed the deltas from the up
                // event; e.g. down at (100, 100) with a clamped delta of (40, -20) commits the end
                // point (140, 80).
                clampToBounds(handleSize);
                commitMarker(downX + deltaX, downY + deltaY);
                moved = false;
                return true;
            }
        }
        return false;
    }

    /**
     * 开始画笔线
     */
    private void startMarkerLine(MotionEvent event) {
        savedY = touchY;
        AnnotateSettings settings = AnnotateSettings.getInstance();
        settings.onTouchDown(pdfView, touchX, touchY);
    }

    /**
     * 移动画笔线
     */
    private void moveMarkerLine(MotionEvent event) {
        // With snapping on, each move reuses the pen-down Y, so only X follows the finger.
        if (PrefKeys.snapEnabled) {
            touchY = savedY;
        }
        AnnotateSettings settings = AnnotateSettings.getInstance();
        settings.onTouchMove(pdfView, touchX, touchY);
    }

    /**
     * 限制缩放后的矩形不能超出页面边界
     */
    private void clampToBounds(float handleSize) {
        RectF bounds = AnnotateSettings.getInstance().getBounds(); // 当前图标的矩形区域
        RectF page = PdfCoordinateTool.getInstance().getPageRect(pdfView, pageIndex); // 页面区域

        // If either rectangle is missing or empty, the deltas pass through unclamped.
        if (bounds == null || bounds.isEmpty() || page == null || page.isEmpty()) return;

        // Each case limits only the edges its code moves: a moving edge may not pass the page
        // edge, and otherwise may not come closer than handleSize to the opposite edge; corners
        // combine a horizontal and a vertical rule, 37 keeps the whole box on the page without
        // resizing, and other codes change nothing.
        switch (handle) {
            case 23: // 左上角
                // Example: bounds left 200, right 500 (width 300), page left 0, handleSize 100; a
                // deltaX of -250 would put the left edge at -50, so it becomes -200, while 250
                // would leave width 50, so it becomes 200 and the width stays 100.
                if (bounds.left + deltaX - page.left <= 0) { // 检查左侧是否越界
                    deltaX = page.left - bounds.left; // 限制 deltaX
                } else {
                    if (deltaX + handleSize > bounds.width()) { // 检查宽度是否过小
                        deltaX = bounds.width() - handleSize;
                    }
                }
                if (bounds.top + deltaY - page.top <= 0) { // 检查顶部是否越界
                    deltaY = page.top - bounds.top; // 限制 deltaY
                } else {
                    if (deltaY + handleSize > bounds.height()) { // 检查高度是否过小
                        deltaY = bounds.height() - handleSize;
                    }
                }
                break;
            case 24: // 右上角
                if (bounds.right + deltaX - page.right >= 0) { // 检查右侧是否越界
                    deltaX = page.right - bounds.right; // 限制 deltaX
                } else {
                    // For an edge moving right or down the signs flip: with width 300, a deltaX of
                    // -250 gives -250 - 100 + 300 = -50, so deltaX becomes -200 and the width
                    // stops at 100.
                    if (deltaX - handleSize + bounds.width() < 0) {
                        deltaX = handleSize - bounds.width();
                    }
                }
                if (bounds.top + deltaY - page.top <= 0) { // 检查顶部是否越界
                    deltaY = page.top - bounds.top; // 限制 deltaY
                } else {
                    if (deltaY + handleSize > bounds.height()) {
                        deltaY = bounds.height() - handleSize;
                    }
                }
                break;
            case 25: // 左下角
                if (bounds.left + deltaX - page.left <= 0) { // 检查左侧是否越界
                    deltaX = page.left - bounds.left; // 限制 deltaX
                } else {
                    if (deltaX + handleSize > bounds.width()) {
                        deltaX = bounds.width() - handleSize;
                    }
                }
                if (bounds.bottom + deltaY - page.bottom >= 0) { // 检查底部是否越界
                    deltaY = page.bottom - bounds.bottom; // 限制 deltaY
                } else {
                    if (deltaY - handleSize + bounds.height() < 0) {
                        deltaY = handleSize - bounds.height();
                    }
                }
                break;
            case 32: // 右下角
                if (bounds.right + deltaX - page.right >= 0) { // 检查右侧是否越界
                    deltaX = page.right - bounds.right; // 限制 deltaX
                } else {
                    if (deltaX - handleSize + bounds.width() < 0) {
                        deltaX = handleSize - bounds.width();
                    }
                }
                if (bounds.bottom + deltaY - page.bottom >= 0) { // 检查底部是否越界
                    deltaY = page.bottom - bounds.bottom; // 限制 deltaY
                } else {
                    if (deltaY - handleSize + bounds.height() < 0) {
                        deltaY = handleSize - bounds.height();
                    }
                }
                break;
            case 34: // 左侧
                if (bounds.left + deltaX - page.left <= 0) { // 检查左侧是否越界
                    deltaX = page.left - bounds.left; // 限制 deltaX
                } else {
                    if (deltaX + handleSize > bounds.width()) {
                        deltaX = bounds.width() - handleSize;
                    }
                }
                break;
            case 36: // 右侧
                if (bounds.right + deltaX - page.right >= 0) { // 检查右侧是否越界
                    deltaX = page.right - bounds.right; // 限制 deltaX
                } else {
                    if (deltaX - handleSize + bounds.width() < 0) {
                        deltaX = handleSize - bounds.width();
                    }
                }
                break;
            case 33: // 顶部
                if (bounds.top + deltaY - page.top <= 0) { // 检查顶部是否越界
                    deltaY = page.top - bounds.top; // 限制 deltaY
                } else {
                    if (deltaY + handleSize > bounds.height()) {
                        deltaY = bounds.height() - handleSize;
                    }
                }
                break;
            case 35: // 底部
                if (bounds.bottom + deltaY - page.bottom >= 0) { // 检查底部是否越界
                    deltaY = page.bottom - bounds.bottom; // 限制 deltaY
                } else {
                    if (deltaY - handleSize + bounds.height() < 0) {
                        deltaY = handleSize - bounds.height();
                    }
                }
                break;
            case 37: // 中心
                // The checks are exclusive: when the left edge would leave the page only the left
                // correction applies, and the same holds for top before bottom.
                if (bounds.left + deltaX - page.left <= 0) { // 检查左侧是否越界
                    deltaX = page.left - bounds.left; // 限制 deltaX
                } else {
                    if (deltaX + bounds.right - page.right >= 0) { // 检查右侧是否越界
                        deltaX = page.right - bounds.right;
                    }
                }
                if (bounds.top + deltaY - page.top <= 0) { // 检查顶部是否越界
                    deltaY = page.top - bounds.top; // 限制 deltaY
                } else {
                    if (deltaY + bounds.bottom - page.bottom >= 0) { // 检查底部是否越界
                        deltaY = page.bottom - bounds.bottom;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 应用缩放操作
     */
    private boolean applyResize(float dsx, float dsy) {
        // Only a drag that began on the box changes anything; otherwise the move is reported
        // unhandled.
        if (hitHandle) {
            resizing = true;
            AnnotateSettings.getInstance().refreshOverlay();
            // Each code sends the clamped deltas to the AnnotationUndoManager setters paired with
            // it here and redraws, so the box follows the finger before anything is committed; 37
            // sets the offsets instead of drag values.
            switch (handle) {
                case 23: // 左上角
                    AnnotationUndoManager.getInstance().setDragStartX(dsx);
                    AnnotationUndoManager.getInstance().setDragEndY(dsy);
                    pdfView.redraw();
                    Logger2.log("direction LEFT_TOP");
                    break;
                case 34: // 左侧
                    AnnotationUndoManager.getInstance().setDragStartX(dsx);
                    pdfView.redraw();
                    Logger2.log("direction LEFT");
                    break;
                case 37: // 中心
                    AnnotationUndoManager.getInstance().setOffsetX(dsx);
                    AnnotationUndoManager.getInstance().setOffsetY(dsy);
                    pdfView.redraw();
                    Logger2.log("direction CENTER");
                    break;
                case 24: // 右上角
                    AnnotationUndoManager.getInstance().setDragStartY(dsx);
                    AnnotationUndoManager.getInstance().setDragEndY(dsy);
                    pdfView.redraw();
                    Logger2.log("direction RIGHT_TOP");
                    break;
                case 33: // 顶部
                    AnnotationUndoManager.getInstance().setDragEndY(dsy);
                    pdfView.redraw();
                    Logger2.log("direction TOP");
                    break;
                case 25: // 左下角
                    AnnotationUndoManager.getInstance().setDragStartX(dsx);
                    AnnotationUndoManager.getInstance().setDragEndX(dsy);
                    pdfView.redraw();
                    Logger2.log("direction LEFT_BOTTOM");
                    break;
                case 35: // 底部
                    AnnotationUndoManager.getInstance().setDragEndX(dsy);
                    pdfView.redraw();
                    Logger2.log("direction BOTTOM");
                    break;
                case 32: // 右下角
                    AnnotationUndoManager.getInstance().setDragStartY(dsx);
                    AnnotationUndoManager.getInstance().setDragEndX(dsy);
                    pdfView.redraw();
                    Logger2.log("direction RIGHT_BOTTOM");
                    break;
                case 36: // 右侧
                    AnnotationUndoManager.getInstance().setDragStartY(dsx);
                    pdfView.redraw();
                    Logger2.log("direction RIGHT");
                    break;
                // Code 38 clears resizing and reports the move unhandled; every other code,
                // unknown ones included, returns true below.
                case 38: // 区域外
                    Logger2.log("direction OUT");
                    resizing = false;
                    return false;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 提交标记
     */
    private void commitMarker(float x2, float y2) {
        // On release, edge and corner codes pass the down point, the clamped end point and the
        // code itself to beginResize, 37 goes to beginMove without a code, and any other code
        // commits nothing.
        switch (handle) {
            case 23: // 左上角
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 23);
                Logger2.log("direction LEFT_TOP");
                break;
            case 34: // 左侧
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 34);
                Logger2.log("direction LEFT");
                break;
            case 37: // 中心
                Logger2.log("direction CENTER");
                AnnotationUndoManager.getInstance().beginMove(AnnotationType.markerPen, pdfView, downX, downY, x2, y2);
                break;
            case 24: // 右上角
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 24);
                Logger2.log("direction RIGHT_TOP");
                break;
            case 33: // 顶部
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 33);
                Logger2.log("direction TOP");
                break;
            case 25: // 左下角
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 25);
                Logger2.log("direction LEFT_BOTTOM");
                break;
            case 35: // 底部
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 35);
                Logger2.log("direction BOTTOM");
                break;
            case 32: // 右下角
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 32);
                Logger2.log("direction RIGHT_BOTTOM");
                break;
            case 36: // 右侧
                AnnotationUndoManager.getInstance().beginResize(AnnotationType.markerPen, pdfView, downX, downY, x2, y2, 36);
                Logger2.log("direction RIGHT");
                break;
            default:
                break;
        }
    }

    /**
     * 结束画笔线
     */
    private void finishMarkerLine(MotionEvent event) {
        AnnotateSettings settings = AnnotateSettings.getInstance();
        settings.onTouchUp();
    }

    /**
     * 判断触摸点命中的区域：23 左上、24 右上、25 左下、32 右下、
     * 33 顶部、34 左侧、35 底部、36 右侧、37 中心、38 区域外
     */
    private int hitTest(RectF rect, float x, float y) {
        // Tests run in a fixed order, so a point near a corner is reported as that corner though
        // it is also near two edges; edges need the other coordinate strictly inside the box, and
        // the center needs the point more than touchSlop inside every edge.
        int direction = 38;
        float l = rect.left;
        float r = rect.right;
        float b = rect.bottom;
        float t = rect.top;

        // Example with left 100, top 100, right 400, bottom 300 and slop 30: (110, 95) gives 23,
        // (250, 110) gives 33, (115, 200) gives 34, (250, 200) gives 37 and (250, 500) gives 38.
        if (Math.abs(l - x) < touchSlop && Math.abs(t - y) < touchSlop) {
            direction = 23;
        } else if (Math.abs(r - x) < touchSlop && Math.abs(t - y) < touchSlop) {
            direction = 24;
        } else if (Math.abs(l - x) < touchSlop && Math.abs(b - y) < touchSlop) {
            direction = 25;
        } else if (Math.abs(r - x) < touchSlop && Math.abs(b - y) < touchSlop) {
            direction = 32;
        } else if (Math.abs(l - x) < touchSlop && y > t && y < b) {
            direction = 34;
        } else if (Math.abs(t - y) < touchSlop && x > l && x < r) {
            direction = 33;
        } else if (Math.abs(r - x) < touchSlop && y > t && y < b) {
            direction = 36;
        } else if (Math.abs(b - y) < touchSlop && x > l && x < r) {
            direction = 35;
        } else if (x > l + touchSlop && x < r - touchSlop && y > t + touchSlop && y < b - touchSlop) {
            direction = 37;
        } else {
            direction = 38;
        }

        return direction;
    }

    /**
     * 事件分发入口
     * @param pdfView 触摸的视图
     * @param e 触摸事件
     */
    public boolean onTouch(View pdfView, MotionEvent e) {
        // The detector sees every event first; handleTouch runs only when it reports the event
        // unhandled.
        boolean result = gestureDetector.onTouchEvent(e);
        if (!result) {
            result = handleTouch(pdfView, e);
        }
        return result;
    }

    /**
     * 触摸事件处理入口
     * @param pdfView 触摸的视图
     * @param event 触摸事件
     */
    public boolean handleTouch(View pdfView, MotionEvent event) {
        // On ACTION_DOWN these deltas are measured from the previous gesture's down point and go
        // unused.
        touchX = event.getX();
        touchY = event.getY();
        deltaX = touchX - downX;
        deltaY = touchY - downY;

        // Mode none edits the selected box; any other mode draws a marker line.
        if (this.pdfView.getAnnotationMode() == AnnotationType.none) {  //拖动或缩放
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handleDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    return handleUp(event);
                case MotionEvent.ACTION_MOVE:
                    return handleMove(event);
            }
            // DOWN and any other action, such as cancel, end here and are reported unhandled.
            return false;
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startMarkerLine(event);
                    break;
                case MotionEvent.ACTION_UP:
                    finishMarkerLine(event);
                    // After the stroke is finished, it is reported as a tracking event tagged with
                    // the MarkerLine comment mode.
                    if (this.pdfView != null)
                        this.pdfView.notifyEventTrack("AddComment", ParamBuilder.of("comment_mode", "MarkerLine"));
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveMarkerLine(event);
                    break;
            }
            return true;
        }
    }

    /**
     * None of these detector callbacks acts on the gesture: each returns false or does nothing.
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

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    //双击时两次回调的方法
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
