/*
 * Static helpers that read system bar sizes and set window flags for an Activity. The size readers
 * return pixel heights, or 0 in landscape, in picture-in-picture from API 24, or when a system
 * resource is missing. The setters change the decor view's UI visibility flags or the window flags
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class SystemBarHelper {

    /**
     * Returns the navigation bar height that BarUtils reports, but only when BarUtils says the
     * device supports a navigation bar and the bar is visible in this activity.
     */
    public static int getNotchHeight(Activity activity) {
        //横屏时直接返回
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }

        // isInPictureInPictureMode exists only from API 24, hence the version guard; older devices
        // skip this check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isInPip = activity.isInPictureInPictureMode();
            activity.isInMultiWindowMode();
            if (isInPip)
                return 0;
        }

        boolean visible = com.blankj.utilcode.util.BarUtils.isNavBarVisible(activity);
        if (com.blankj.utilcode.util.BarUtils.isSupportNavBar() && visible) {
            return com.blankj.utilcode.util.BarUtils.getNavBarHeight();
        }
        return 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int orientation = resources.getConfiguration().orientation;
        boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
        // Any orientation other than portrait, including undefined, uses the landscape dimen. The
        // result is the system's default size, not proof that the bar is shown, and getIdentifier
        // returns 0 when the name is absent.
        int resourceId = resources.getIdentifier(isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        com.blankj.utilcode.util.BarUtils.isStatusBarVisible(activity);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isInPip = activity.isInPictureInPictureMode();
            activity.isInMultiWindowMode();
            if (isInPip)
                return 0;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void setFullScreenImmersive(Activity activity) {
        // setSystemUiVisibility replaces every earlier visibility flag. Sticky immersive mode
        // hides both bars, and a swipe shows them only briefly over the content.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setNavigationBarColor2(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setTranslucentBars(Activity activity) {
        // addFlags keeps the existing window flags and adds the two translucency flags.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public static void setFullscreenLayout(Activity activity) {
        // Lets content lay out behind both bars while leaving them visible, because no hide flags
        // are set.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        );
    }

}
