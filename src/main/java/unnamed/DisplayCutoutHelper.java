/*
 * Copies the given cutout mode straight into the window layout params, with no checks.
 */
package unnamed;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams attributes,
            int layoutInDisplayCutoutMode) {
        attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
