/*
 * Decides whether the app may read the installed-apps list and where to send the user to change
 * that. Below Android 6 access always counts as held. On newer systems it first checks a custom
 * permission that the system defines as dangerous, then a ROM-specific app op, and otherwise
 * treats access as allowed. needsPermission and hasPermission walk the same branches in the same
 * order.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

final class InstalledAppsPermission {
    /**
     * Custom permission name looked up through PackageManager and checked through PermissionUtils.
     */
    private static final String PERMISSION_GET_INSTALLED_APPS =
            "com.android.permission.GET_INSTALLED_APPS";

    static Intent buildSettingsIntent(Context context) {

        // On supported ROMs, the ROM's own permission screen is offered only when permission
        // control is on, merged with the app details screen; other systems get the app details
        // screen alone.
        if (RomUtils.isSupportedRom()) {
            return IntentMerger.merge(RomUtils.isPermissionControlEnabled() ? IntentUtils.getRomPermissionIntent(context) : null,
                    IntentUtils.getAppDetailsIntent(context));
        }

        return IntentUtils.getAppDetailsIntent(context);
    }

    static boolean needsPermission(Activity activity) {
        if (!VersionUtils.isAndroid6()) {
            return false;
        }
        if (VersionUtils.supportsCustomPermissions() && isRuntimePermission(activity)) {
            // A request is needed only when the permission is not granted and no rationale should
            // be shown; if a rationale is due, this returns false.
            return !PermissionUtils.isGranted(activity, PERMISSION_GET_INSTALLED_APPS) && !PermissionUtils.shouldShowRationale(
                            activity,
                            PERMISSION_GET_INSTALLED_APPS);

        } else if (RomUtils.isSupportedRom() && hasAppOpsField()) {
            return RomUtils.isPermissionControlEnabled() && !hasPermission(activity);
        } else {
            return false;
        }
    }

    static boolean hasPermission(Context context) {
        if (!VersionUtils.isAndroid6()) {
            return true;
        }
        if (VersionUtils.supportsCustomPermissions() && isRuntimePermission(context)) {
            return PermissionUtils.isGranted(context, PERMISSION_GET_INSTALLED_APPS);
        } else if (RomUtils.isSupportedRom() && hasAppOpsField()) {
            // With ROM permission control switched off, the op check is skipped and access counts
            // as granted.
            return !RomUtils.isPermissionControlEnabled() || PermissionUtils.isOpAllowed(context, "OP_GET_INSTALLED_APPS", 10022);
        } else {
            return true;
        }
    }

    /**
     * Below Android 6 this returns true without reflection.
     */
    private static boolean hasAppOpsField() {
        if (!VersionUtils.isAndroid6()) {
            return true;
        }
        try {
            // Reflection probes for the op constant; if the field is missing, this returns false
            // and both callers fall through to their last branch.
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            appOpsClass.getDeclaredField("OP_GET_INSTALLED_APPS");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isRuntimePermission(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PermissionInfo permissionInfo = pm.getPermissionInfo(
                    PERMISSION_GET_INSTALLED_APPS, 0);
            if (permissionInfo != null) {
                // Android 9 exposes the base protection directly; earlier versions mask
                // protectionLevel with PROTECTION_MASK_BASE to drop flag bits before comparing.
                if (VersionUtils.isAndroid9()) {
                    return permissionInfo.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
                } else {
                    return (permissionInfo.protectionLevel
                            & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws NameNotFoundException or returns null; a secure
        // setting equal to 1 then marks the permission as runtime, and a missing setting gives
        // false.
        try {
            int isRuntime = Settings.Secure.getInt(context.getContentResolver(),
                    "oem_installed_apps_runtime_permission_enable");
            return isRuntime == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
