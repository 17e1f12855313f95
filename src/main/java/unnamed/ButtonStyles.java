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
        background.addState(new int[]{-android.R.attr.state_enabled}, rounded(ResourceColors.getColor(R.color.color_grey_bfbfbf)));
        background.addState(new int[]{}, rounded(ResourceColors.getColor(R.color.color_color_3378F0)));
        button.setBackground(background);
    }

    public static void styleText(TextView button) {
        button.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.argb(153, 255, 255, 255), Color.WHITE}));
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(6 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return shape;
    }
}
