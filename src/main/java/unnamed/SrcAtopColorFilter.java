package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Color filter that changes the color of opaque parts of the drawable.
 * This filtering has the same behavior as {@link android.graphics.PorterDuff.Mode#SRC_ATOP}.
 * <p>
 * Only the opaque (alpha &gt; 0) parts of the drawable will be changed.
 */
public class SrcAtopColorFilter extends PorterDuffColorFilter {

    /**
     * Creates a new color filter that changes the color of each pixel of the image it is used on to
     * the input color. Only the opaque (alpha &gt; 0) parts of the drawable will be changed.
     *
     * @param color The color to copy for each pixel of the image.
     */
    public SrcAtopColorFilter(final int color) {
        // SRC_ATOP keeps the drawable's alpha and replaces its color, so fully transparent pixels
        // stay transparent.
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
