package unnamed;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

@SuppressLint("RestrictedAPI")
public final class ResourceCompatHelper {

    /**
     * Returns the ColorStateList for {@code resId}.
     *
     * @param context the Context within which to load the ColorStateList
     * @param resId   the resource ID of the ColorStateList
     * @return the {@link ColorStateList}
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Delegates the whole lookup to ContextCompat.
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Returns the Drawable for {@code resId} via the AppCompat resource manager.
     */
    public static Drawable getDrawable(Context context, int resId) {
        // Uses the shared AppCompat instance; the suppression above covers this restricted call.
        return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
