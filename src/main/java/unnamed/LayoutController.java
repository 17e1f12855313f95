/*
 * Runs timed scroll and zoom animations, and OverScroller flings, on a PDFView. Only one value
 * animation runs at a time: each new one cancels the last, and each tells the view to recompute
 * its current page when it ends. A fling is started here and then advanced by the view calling
 * computeScroll on each frame. The flinging flag marks a fling under way, so that its end updates
 * the page and snaps exactly once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.rendalix.pdf.view.PDFView;

/**
 * Animated moves of a PDFView: scrolling to an offset, zooming about a point and flinging. When
 * a move ends the view's pages are loaded for the new position.
 */
public class LayoutController {
    /**
     * Length in milliseconds of every scroll and zoom animation.
     */
    private static final long DURATION = 400;

    private final PDFView pdfView;
    private final OverScroller scroller;
    private ValueAnimator animation;
    private boolean flinging = false;

    public LayoutController(PDFView pdfView) {
        this.pdfView = pdfView;
        this.scroller = new OverScroller(pdfView.getContext());
    }

    public void animateHorizontal(float from, float to) {
        cancelAnimation();
        animation = ValueAnimator.ofFloat(from, to);
        animation.setInterpolator(new DecelerateInterpolator());
        // Only the x offset is animated; y is read fresh on each frame, so any change to it during
        // the animation is kept.
        animation.addUpdateListener(a -> pdfView.moveTo((Float) a.getAnimatedValue(), pdfView.getCurrentYOffset()));
        start(animation);
    }

    public void animateVertical(float from, float to) {
        cancelAnimation();
        animation = ValueAnimator.ofFloat(from, to);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(a -> pdfView.moveTo(pdfView.getCurrentXOffset(), (Float) a.getAnimatedValue()));
        start(animation);
    }

    /**
     * Zooms from one zoom to another keeping the point (view coordinates) in place.
     */
    public void animateZoom(final float centerX, final float centerY, float zoomFrom, float zoomTo) {
        cancelAnimation();
        animation = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        animation.setInterpolator(new DecelerateInterpolator());
        // zoomToPoint receives the absolute zoom on each frame, so the values run from zoomFrom to
        // zoomTo, for example from 1 to 2 over 400 ms.
        animation.addUpdateListener(a -> pdfView.zoomToPoint((Float) a.getAnimatedValue(), new PointF(centerX, centerY)));
        start(animation);
    }

    private void start(ValueAnimator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // onAnimationEnd also runs after a cancel, so a cancelled animation still updates
                // the current page.
                pdfView.updateCurrentPage();
            }
        });
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * Flings from the current offsets with the velocity, inside the given offset bounds.
     */
    public void startFlingAnimation(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Any animation or earlier fling is stopped first, so two moves never drive the offsets at
        // the same time.
        stopScroll();
        flinging = true;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // Asking for a frame starts the computeScroll calls that carry the fling forward.
        pdfView.postInvalidateOnAnimation();
    }

    /**
     * Called from PDFView.computeScroll for each frame of a fling.
     */
    public void computeScroll() {
        // computeScrollOffset is true while the fling still moves; each step moves the view,
        // updates the page and asks for the next frame.
        if (scroller.computeScrollOffset()) {
            pdfView.moveTo(scroller.getCurrX(), scroller.getCurrY());
            pdfView.updateCurrentPage();
            pdfView.postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            pdfView.updateCurrentPage();
            pdfView.snapToPage();
        }
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    public void stopFling() {
        // Cleared before forcing the finish, so the next computeScroll does not treat a stopped
        // fling as one that ended and snap the page.
        flinging = false;
        scroller.forceFinished(true);
    }

    /**
     * Stops any move under way.
     */
    public void stopScroll() {
        cancelAnimation();
        stopFling();
    }

    public boolean isFlinging() {
        return flinging;
    }
}
