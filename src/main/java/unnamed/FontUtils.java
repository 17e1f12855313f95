/*
 * Sets the platform's default bold typeface on the given TextView, which must not be null.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The headline face of the purchase page. The app's own font file is not part of this source, so
 * the face given is the platform's bold one.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static void applyFont(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
