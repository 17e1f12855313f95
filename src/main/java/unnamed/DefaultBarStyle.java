/*
 * Supplies a fixed dark title-bar look: a black bar, semi-transparent white title and side-button
 * text, side buttons that show a translucent white overlay when pressed or disabled, a white
 * left-arrow back icon and a white status-bar background. Each drawable getter builds a new
 * drawable on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

public class DefaultBarStyle extends BarStyle {
    @Override
    public ColorStateList getTitleColor(Context context) {
        // ARGB white with alpha 0xCC, about 80% opaque, used for every state.
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        // The normal state is fully transparent (color 0), while pressed and disabled both show
        // white at alpha 0x66, about 40% opaque.
        return new StateDrawable.Builder()
                .setNormal(new ColorDrawable(0))
                .setPressed(new ColorDrawable(0x66FFFFFF))
                .setDisabled(new ColorDrawable(0x66FFFFFF))
                .build();
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        // Alpha 0xEE makes the right text slightly more opaque than the title and left text at
        // 0xCC.
        return ColorStateList.valueOf(0xEEFFFFFF);
    }

    @Override
    public Drawable getRightBackground(Context context) {
        return new StateDrawable.Builder()
                .setNormal(new ColorDrawable(0))
                .setPressed(new ColorDrawable(0x66FFFFFF))
                .setDisabled(new ColorDrawable(0x66FFFFFF))
                .build();
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return ResourceUtils.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public Drawable getStatusBarBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

}
