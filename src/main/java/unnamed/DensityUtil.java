/*
 * dpToPx and dp use the system display density, dp2px the given context's; 16 dp at density 2.75
 * gives 44 px.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels on the current screen, rounded. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
