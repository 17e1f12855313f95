/*
 * Adjusts media permission checks for Android 14 and its partial-access permission
 * READ_MEDIA_VISUAL_USER_SELECTED, and defers all other cases to BasePermissionHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

class MediaPermissionHandler extends BasePermissionHandler {
    @Override
    public boolean hasPermission(Context context, String permission, boolean requestIfNotGranted) {
        // On Android 14, image or video access counts as held when the user-selected subset is
        // granted, so partial media access passes; requestIfNotGranted is not used on this path.
        if (VersionUtils.isAndroid14()
            && PermissionUtils.containsPermission(new String[]{
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"},
                permission)) {
            return checkSelfPermission(context,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        return super.hasPermission(context, permission, requestIfNotGranted);
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        // For the user-selected permission, a rationale is reported only on Android 14, while it
        // is not granted and the system would not show one itself.
        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return VersionUtils.isAndroid14() && !PermissionUtils.checkSelfPermission(activity, permission)
                && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
        } else {
            return super.shouldShowRationale(activity, permission);
        }
    }

    @Override
    public boolean checkSelfPermission(Context context, String permission) {
        // Below Android 14 the user-selected permission is always reported as granted.
        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            return !VersionUtils.isAndroid14() || PermissionUtils.checkSelfPermission(context, permission);
        } else {
            return super.checkSelfPermission(context, permission);
        }
    }
}
