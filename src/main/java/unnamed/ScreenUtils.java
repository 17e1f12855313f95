/*
 * Reads display metrics from the given context or from the application context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.rendalix.afspdf.PDFApp;

/** Screen sizes in pixels, and how many page thumbnails fit across the screen. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getWidth(PDFApp.getAppContext());
    }

    public static int getScreenHeight() {
        return PDFApp.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Columns of the page grid: 3 in portrait on a phone, more on wider screens, so a thumbnail
     * stays about 120dp wide or more.
     */
    public static int getSpanCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Whole 120dp thumbnails that fit, rounded down.
        int columns = (int) (widthDp / 120f);
        // Clamped to 3..5 in portrait and 3..6 in landscape. For example, a 411dp portrait phone
        // gives 3, and a 960dp landscape tablet gives 8, cut to 6.
        return Math.max(3, Math.min(landscape ? 6 : 5, columns));
    }
}
