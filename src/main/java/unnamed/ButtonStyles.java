/*
 * Builds the state lists in code rather than from resources. styleBackground and styleText are
 * applied separately to one button, and its enabled flag then picks both the fill and the text
 * colour.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.rendalix.afspdf.R;

/**
 * The look of the app's solid buttons (layout_button_r6dp_solid): a 6dp-rounded fill in the theme
 * colour, grey while disabled, with white text that dims while disabled.
 */
public final class ButtonStyles {

    private ButtonStyles() {
    }

    public static void styleBackground(TextView button) {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable takes the first matching entry, so the disabled state must come before
        // the empty set, which matches every state.
        background.addState(new int[]{-android.R.attr.state_enabled}, rounded(ResourceColors.getColor(R.color.color_grey_bfbfbf)));
        background.addState(new int[]{}, rounded(ResourceColors.getColor(R.color.color_color_3378F0)));
        button.setBackground(background);
    }

    public static void styleText(TextView button) {
        // The same order rule holds here; alpha 153 of 255 makes the disabled text 60% white.
        button.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.argb(153, 255, 255, 255), Color.WHITE}));
    }

    /** The view dims while pressed (for views with no pressed look of their own); clicks still go through. */
    public static void applyClickEffect(android.view.View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == android.view.MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event to the view, so its click still fires; this
            // listener replaces any touch listener set before.
            return false;
        });
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // 6dp in pixels from the system density, e.g. 18px at density 3.
        shape.setCornerRadius(6 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return shape;
    }
}
