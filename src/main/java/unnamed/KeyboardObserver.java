/*
 * Tracks whether the soft keyboard covers part of an activity's window. On every global layout it
 * compares the decor view's height with the bottom of the window's visible frame. The layout
 * listener follows the attach state of the given view: it is added on attach and removed on
 * detach. Only changes are reported, with the last state kept in shown, and the duration passed is
 * always 0.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of an activity: from the visible part of its window, on each layout,
 * it reports when the keyboard shows (with its height) or hides.
 */
public class KeyboardObserver {

    public interface Listener {
        void onKeyboardChanged(boolean isShown, int keyboardHeightInPx, int duration);
    }

    private boolean shown;

    /**
     * The listener is kept while the view is attached.
     */
    public void observe(Activity activity, View view, Listener listener) {
        final View root = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            // A gap larger than a fifth of the window counts as the keyboard, so smaller gaps,
            // such as a bar at the bottom, do not. With a 2000 px root and the visible bottom at
            // 1200, the gap is 800, which is over 400, so the keyboard is shown.
            boolean nowShown = height > root.getHeight() / 5;
            if (nowShown != shown) {
                shown = nowShown;
                listener.onKeyboardChanged(nowShown, nowShown ? height : 0, 0);
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        // A view that is already attached never gets onViewAttachedToWindow for its current
        // attach, so the listener is added here directly.
        if (view.getWindowToken() != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
