/*
 * Decides a permission for a given pid, uid and package. It first applies the context's runtime
 * permission check, then any app-op mapped to the permission. It returns denied, granted, or -2
 * when the app-op check fails. checkSelfPermission runs the same check for the calling process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

final public class PermissionChecker {
    static public int checkPermission(final Context context, final String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // A permission with no mapped app-op is decided by the runtime check alone.
        final String permissionToOp = AppOpsHelper.permissionToOp(permission);
        if (permissionToOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // When no package name is given, the first package registered for the uid is used. A uid
        // with no packages is denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        int opMode;
        // Only the caller's own uid together with its own package name goes through checkOwnOp;
        // every other pair goes through noteProxyOp.
        if (android.os.Process.myUid() == uid && ObjectUtils.areEqual(context.getPackageName(), packageName)) {
            opMode = AppOpsHelper.checkOwnOp(context, uid, permissionToOp, packageName);
        } else {
            opMode = AppOpsHelper.noteProxyOp(context, permissionToOp, packageName);
        }

        // -2 means denied by the app op
        return opMode != 0 ? -2 :
                PackageManager.PERMISSION_GRANTED;
    }

    static public int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
