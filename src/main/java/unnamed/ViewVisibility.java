/*
 * Gives static one-line helpers that set a view's visibility, selected state or text colour, with
 * visible and invisible as plain aliases of show and hide.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Shows and hides views; hide keeps the view's room (INVISIBLE), gone gives it up. */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void invisible(View view) {
        hide(view);
    }

    public static void gone(View view) {
        // GONE also takes the view out of layout, so its siblings move into its space.
        view.setVisibility(View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
