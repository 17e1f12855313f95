package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Colour channels and packing, PDF dates and display units for the PDF SDK.
 */
public final class CharsetResolver {
    private CharsetResolver() {
    }

    public static int red(int color) {
        return Color.red(color);
    }

    public static int green(int color) {
        return Color.green(color);
    }

    public static int blue(int color) {
        return Color.blue(color);
    }

    /**
     * Opaque colour of three channels, first one in the high byte: packColor(b, g, r) gives the
     * blue-green-red order the PDF core takes.
     */
    public static int packColor(int high, int middle, int low) {
        return Color.rgb(high, middle, low);
    }

    public static int rgb(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }

    public static int rgbColor(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }

    /**
     * Now as a PDF date string, e.g. "D:20240131120000".
     */
    public static String currentDate() {
        return new SimpleDateFormat("'D:'yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    public static String getCurrentDate() {
        return currentDate();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * PDF points per screen pixel, so an image keeps its on-screen size on the page.
     */
    public static float getImageScale(Context context) {
        return 72f / context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float scale(float factor, float value) {
        return value * factor;
    }
}
