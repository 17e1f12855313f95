// Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.ItemSelectedListener;

/**
 * A vertical wheel of text items: the item in the middle band, between two divider lines, is the
 * current one. Dragging or flinging turns the wheel; it always comes to rest on an item and then
 * reports that item's index to the listener. Items away from the middle are drawn in the outer
 * colour and, with the alpha gradient on, fade towards the edges. A cyclic wheel wraps around.
 */
public class WheelView extends View {

    /** FILL: the dividers span the whole width; WRAP: they span the widest item only. */
    public enum DividerType {
        /**
         * The library's enum also has CIRCLE.
         */
        FILL, WRAP
    }

    /**
     * Fixed here; the library changes it with setItemsVisibleCount.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.2f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WheelAdapter adapter;
    private ItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean alphaGradient;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private DividerType dividerType = DividerType.FILL;
    /** Scroll offset in pixels: item k is in the middle when offset == k * itemHeight. */
    private float offset;
    private int lastReported = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round(maxOffset());
                scroller.fling(0, Math.round(offset), 0, Math.round(-velocityY), 0, 0, min, max);
                // Stop on an item: the end of the fling is moved to the nearest one.
                float end = Math.round(scroller.getFinalY() / itemHeight()) * itemHeight();
                scroller.setFinalY(Math.round(clamp(end)));
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        lastReported = -1;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = clamp(offset);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    /** Item text size in sp. */
    public void setTextSize(float size) {
        // The library multiplies by display density rather than converting as sp, and ignores
        // sizes of zero or less; this takes any size as sp.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        this.dividerType = type;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** Shows the item at index in the middle without telling the listener; out-of-range is ignored. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= count()) {
            return;
        }
        scroller.forceFinished(true);
        offset = index * itemHeight();
        lastReported = index;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * LINE_SPACING;
    }

    private float maxOffset() {
        return Math.max(0, count() - 1) * itemHeight();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    /** The index of the item whose slot is at position k of the (possibly wrapping) wheel, or -1. */
    private int indexAt(int k) {
        int n = count();
        if (n == 0) return -1;
        if (cyclic) return ((k % n) + n) % n;
        return k >= 0 && k < n ? k : -1;
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(label(i)));
        }
        int wantedW = Math.round(widest) + getPaddingLeft() + getPaddingRight() + Math.round(itemHeight());
        int wantedH = Math.round(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedW, widthMeasureSpec), resolveSize(wantedH, heightMeasureSpec));
    }

    /**
     * Items are drawn flat here; the library projects them onto a curved drum, shrinking them
     * towards the edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float halfSpan = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        float dividerLeft = getPaddingLeft();
        float dividerRight = getWidth() - getPaddingRight();
        if (dividerType == DividerType.WRAP && count() > 0) {
            float widest = 0;
            for (int i = 0; i < count(); i++) widest = Math.max(widest, textPaint.measureText(label(i)));
            dividerLeft = Math.max(dividerLeft, centerX - widest / 2f - itemH / 4f);
            dividerRight = Math.min(dividerRight, centerX + widest / 2f + itemH / 4f);
        }
        canvas.drawLine(dividerLeft, centerY - itemH / 2f, dividerRight, centerY - itemH / 2f, dividerPaint);
        canvas.drawLine(dividerLeft, centerY + itemH / 2f, dividerRight, centerY + itemH / 2f, dividerPaint);

        if (count() == 0) {
            return;
        }
        int middle = (int) Math.floor(offset / itemH);
        int reach = VISIBLE_ITEMS / 2 + 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int k = middle - reach; k <= middle + reach; k++) {
            int index = indexAt(k);
            if (index < 0) continue;
            float y = centerY + k * itemH - offset;
            float distance = Math.abs(y - centerY);
            if (distance > halfSpan + itemH) continue;
            int color = distance < itemH / 2f ? textColorCenter : textColorOut;
            if (alphaGradient) {
                float fade = Math.max(0.15f, 1f - distance / Math.max(1f, halfSpan));
                color = Color.argb(Math.round(Color.alpha(color) * fade), Color.red(color), Color.green(color), Color.blue(color));
            }
            textPaint.setColor(color);
            canvas.drawText(label(index), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    /** Rolls to the nearest item; the listener hears once the wheel is at rest. */
    private void settle() {
        float target = clamp(Math.round(offset / itemHeight()) * itemHeight());
        if (Math.abs(target - offset) < 0.5f) {
            offset = target;
            invalidate();
            report();
            return;
        }
        scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void report() {
        int index = indexAt(Math.round(offset / itemHeight()));
        if (index < 0 || index == lastReported) {
            return;
        }
        lastReported = index;
        if (listener != null) {
            final int selected = index;
            // Posted, so the listener never runs inside a draw pass (computeScroll).
            handler.post(() -> {
                if (listener != null) listener.onItemSelected(selected);
            });
        }
    }
}
