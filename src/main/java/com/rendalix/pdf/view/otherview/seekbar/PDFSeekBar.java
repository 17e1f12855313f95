/*
 * Draws a rounded page-number badge that a PDFView hosts as an overlay along its scroll axis.
 * setupLayout must run first: it stores the view and adds the badge, and until then setScroll and
 * touches do nothing. Scroll updates place the badge in proportion and restart a one-second hide.
 * Dragging turns the badge position back into a scroll fraction for the PDFView and loads pages on
 * release.
 */
package com.rendalix.pdf.view.otherview.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalix.pdf.view.PDFView;

import unnamed.SeekBarHandle;

/**
 * The page handle at the edge of a PDFView: shows the page number, follows the scroll position
 * and can be dragged to scroll. It hides itself a moment after the last scroll.
 */
public class PDFSeekBar extends RelativeLayout implements SeekBarHandle {
    private static final int WIDTH_DP = 48;
    private static final int HEIGHT_DP = 32;
    private static final long HIDE_DELAY = 1000;

    private final TextView pageText;
    private PDFView pdfView;
    private float touchOffset;
    /**
     * Held as one instance so removeCallbacks can cancel the exact hide posted earlier.
     */
    private final Runnable hideRunnable = this::hide;

    public PDFSeekBar(Context context) {
        super(context);
        pageText = new TextView(context);
        pageText.setTextColor(Color.WHITE);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pageText.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(200, 60, 60, 60));
        background.setCornerRadius(dp(8));
        setBackground(background);
        setVisibility(INVISIBLE);
        addView(pageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        // Converts dp to pixels, e.g. 48dp at density 2.0 gives 96px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        LayoutParams params;
        if (pdfView.isSwipeVertical()) {
            params = new LayoutParams(dp(WIDTH_DP), dp(HEIGHT_DP));
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            // Horizontal mode uses a badge twice as wide (64dp by 32dp) pinned to the bottom edge.
            params = new LayoutParams(dp(HEIGHT_DP * 2), dp(HEIGHT_DP));
            params.addRule(ALIGN_PARENT_BOTTOM);
        }
        pdfView.addView(this, params);
    }

    @Override
    public void release() {
        removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    @Override
    public void setScroll(float position) {
        if (pdfView == null) {
            return;
        }
        if (!isShown()) {
            show();
        } else {
            // Drops the pending hide so only one is queued; a fresh one is posted below.
            removeCallbacks(hideRunnable);
        }
        // Position is a fraction of the travel range: with a 1000px-tall view and a 64px badge,
        // 0.5 places it at 468px.
        setPosition(position * (pdfView.isSwipeVertical() ? pdfView.getHeight() - getHeight() : pdfView.getWidth() - getWidth()));
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    private void setPosition(float pos) {
        if (pdfView.isSwipeVertical()) {
            // Clamped to 0..range; when the badge is bigger than the view the range is negative
            // and it sticks at 0.
            setY(Math.max(0, Math.min(pos, pdfView.getHeight() - getHeight())));
        } else {
            setX(Math.max(0, Math.min(pos, pdfView.getWidth() - getWidth())));
        }
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setPageNum(int pageNum) {
        pageText.setText(String.valueOf(pageNum));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging is only handled when there are pages and the document is larger than the view.
        if (pdfView == null || pdfView.getPageCount() == 0 || pdfView.fitsInView()) {
            return super.onTouchEvent(event);
        }
        boolean vertical = pdfView.isSwipeVertical();
        float raw = vertical ? event.getRawY() - pdfView.getY() : event.getRawX() - pdfView.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pdfView.stopAnimation();
                removeCallbacks(hideRunnable);
                // Remembers where inside the badge the finger landed, so the badge doesn't jump to
                // the finger on the first move.
                touchOffset = raw - (vertical ? getY() : getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition(raw - touchOffset);
                float range = vertical ? pdfView.getHeight() - getHeight() : pdfView.getWidth() - getWidth();
                // Guards division by zero; e.g. a badge at 234px in a 936px range scrolls the
                // document to 0.25.
                pdfView.setPositionOffset(range <= 0 ? 0 : (vertical ? getY() : getX()) / range);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pages are loaded only once the drag ends, and the hide timer starts again.
                pdfView.loadPages();
                postDelayed(hideRunnable, HIDE_DELAY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
