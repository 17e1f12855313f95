/*
 * get, resolve and getResourceColor all forward to getColor. getColor resolves the resource
 * through ContextCompat with the application context, so the application's theme applies.
 */
package unnamed;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.rendalix.afspdf.PDFApp;

/** Colour values: a colour resource resolved through the application context, or parsed text. */
public final class ResourceColors {

    private ResourceColors() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(PDFApp.getAppContext(), colorRes);
    }

    public static int get(int colorRes) {
        return getColor(colorRes);
    }

    public static int resolve(int colorRes) {
        return getColor(colorRes);
    }

    public static int getResourceColor(int colorRes) {
        return getColor(colorRes);
    }

    public static int parseColor(String color) {
        // Accepts #RRGGBB, #AARRGGBB or a colour name, and throws IllegalArgumentException on
        // anything else.
        return Color.parseColor(color);
    }
}
