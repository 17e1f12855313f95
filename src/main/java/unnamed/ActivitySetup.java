/*
 * Static hook that fixes or frees screen orientation based on the device's smallest width.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * What every screen of the app sets first: on a phone it stays upright; on a tablet (600dp and
 * wider) it turns with the device.
 */
public final class ActivitySetup {
    private ActivitySetup() {
    }

    public static void apply(Activity activity) {
        // Smallest width ignores rotation, so a 411dp phone gets portrait and an 800dp tablet is
        // left to the system.
        boolean tablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        activity.setRequestedOrientation(tablet ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
