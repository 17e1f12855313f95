/*
 * Shows a guide on an activity. show finds the target's place in the decor view and builds a
 * MaskView that dims everything except a hole there. It measures each Component, places it beside
 * the hole with place, and then adds the mask over the whole decor. A tap on the mask calls
 * dismiss, which removes the mask and clears the field, so show works again afterwards. The
 * listener hears onShown after the mask is added and onDismiss after it is removed.
 */
package com.rendalix.afspdf.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A first-use hint over a screen: the screen is dimmed except for a hole around the target view,
 * the components are shown beside the hole, and a tap anywhere closes it.
 */
public class Guide {
    private final GuideBuilder config;
    private boolean checkLocInWindow = true;
    /**
     * Set by show and cleared by dismiss; both test it, so a repeated show or dismiss does
     * nothing.
     */
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /**
     * Whether the target's place is taken in the window (true) or on the screen.
     */
    public void setShouldCheckLocInWindow(boolean checkLocInWindow) {
        this.checkLocInWindow = checkLocInWindow;
    }

    public void show(Activity activity) {
        if (mask != null || config.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        if (checkLocInWindow) {
            config.targetView.getLocationInWindow(target);
            decor.getLocationInWindow(origin);
        } else {
            config.targetView.getLocationOnScreen(target);
            decor.getLocationOnScreen(origin);
        }
        // Subtracting the decor's origin gives the hole in the decor's own coordinates, where the
        // mask draws. A target at (40, 300) in a decor at (0, 0), sized 200x80, gives (40, 300,
        // 240, 380).
        RectF hole = new RectF(target[0] - origin[0], target[1] - origin[1],
                target[0] - origin[0] + config.targetView.getWidth(), target[1] - origin[1] + config.targetView.getHeight());
        boolean circle = config.highTargetGraphStyle == 1;
        mask = new MaskView(activity, hole, config.alpha, circle);
        // the lit spot the components stand beside: the circle's bounds, or the hole itself
        float radius = Math.max(hole.width(), hole.height()) / 2f;
        // The radius is half the longer side, the same circle MaskView draws. A 200x80 hole
        // centred at (140, 340) gives the spot (40, 240, 240, 440).
        RectF spot = circle ? new RectF(hole.centerX() - radius, hole.centerY() - radius, hole.centerX() + radius, hole.centerY() + radius) : hole;
        LayoutInflater inflater = LayoutInflater.from(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component component : config.components) {
            View view = component.createView(inflater);
            // AT_MOST with the decor's size lets a WRAP_CONTENT component take its natural size,
            // capped at the screen. It also gives place the measured size it needs before any
            // layout pass.
            view.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // place gives the top left before offsets and clamping. ANCHOR_BOTTOM with FIT_CENTER
            // under the spot (40, 240, 240, 440) and a 120-wide view gives (80, 440).
            float[] at = place(component, spot, view.getMeasuredWidth(), view.getMeasuredHeight());
            // Offsets are in dp: an offset of 12 at density 2.75 moves the view 33 px.
            float y = at[1] + component.getYOffset() * density;
            if (component.getShape() == Component.ANCHOR_TOP && at[1] < 0) {
                // no room above a target at the top of the screen: the component goes under it
                y = spot.bottom + Math.abs(component.getYOffset()) * density;
            }
            // kept on the screen, so it is read whole
            lp.leftMargin = Math.max(0, Math.min(decor.getWidth() - view.getMeasuredWidth(), Math.round(at[0] + component.getXOffset() * density)));
            // The left margin stays within 0 to the decor width minus the view width: decor 1080,
            // view 400, x 900 gives 680. The top margin only has the floor at 0.
            lp.topMargin = Math.max(0, Math.round(y));
            mask.addView(view, lp);
        }
        // The mask is clickable and covers the whole decor, so every tap, inside the hole too,
        // closes the guide, and no tap reaches the screen beneath.
        mask.setOnClickListener(v -> dismiss());
        // Added last, so it draws above the activity's content.
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.enterAnimationId != 0) {
            mask.startAnimation(AnimationUtils.loadAnimation(activity, config.enterAnimationId));
        }
        if (config.listener != null) {
            // Called right after the mask is added and any enter animation has started.
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        // If the mask has already been detached, only the field is cleared, and the listener is
        // still told.
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    /**
     * Top left of a component of this size beside the hole.
     */
    private static float[] place(Component component, RectF hole, int width, int height) {
        float x;
        float y;
        switch (component.getShape()) {
            case Component.ANCHOR_LEFT:
                x = hole.left - width;
                y = hole.top;
                break;
            case Component.ANCHOR_RIGHT:
                x = hole.right;
                y = hole.top;
                break;
            case Component.ANCHOR_BOTTOM:
                x = hole.left;
                y = hole.bottom;
                break;
            case Component.ANCHOR_TOP:
                x = hole.left;
                y = hole.top - height;
                break;
            default:
                x = hole.left;
                y = hole.top;
                break;
        }
        // For TOP and BOTTOM, gravity moves the view along x; for the other sides it moves it
        // along y. FIT_START and unknown values keep the side's start edge. LEFT with FIT_END
        // gives y = hole.bottom - height.
        boolean vertical = component.getShape() == Component.ANCHOR_TOP || component.getShape() == Component.ANCHOR_BOTTOM;
        if (component.getGravity() == Component.FIT_CENTER) {
            if (vertical) {
                x = hole.centerX() - width / 2f;
            } else {
                y = hole.centerY() - height / 2f;
            }
        } else if (component.getGravity() == Component.FIT_END) {
            if (vertical) {
                x = hole.right - width;
            } else {
                y = hole.bottom - height;
            }
        }
        return new float[]{x, y};
    }

    /**
     * The dim layer with its hole; the components are its children.
     */
    private static class MaskView extends FrameLayout {
        private final RectF hole;
        private final boolean circle;
        /**
         * Black at the configured alpha, drawn over the whole view.
         */
        private final Paint dim = new Paint();
        /**
         * CLEAR erases what is under it rather than painting, which is how the hole is cut out of
         * the dim.
         */
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole, int alpha, boolean circle) {
            super(context);
            this.hole = hole;
            this.circle = circle;
            dim.setColor(Color.argb(alpha, 0, 0, 0));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // FrameLayout skips onDraw unless told that it draws.
            setWillNotDraw(false);
            // The software layer gives the view its own bitmap, so CLEAR wipes the dim to
            // transparent only in that bitmap, and the screen under the view shows through the
            // hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim is drawn first and the hole erased from it; the children draw afterwards,
            // above both.
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            if (circle) {
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, clear);
            } else {
                canvas.drawRect(hole, clear);
            }
        }
    }
}
