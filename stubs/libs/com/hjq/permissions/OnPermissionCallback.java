// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which Maven Central does not serve.
package com.hjq.permissions;

import java.util.List;

/** The outcome of a permission request. */
public interface OnPermissionCallback {

    /** permissions were granted; all is true when every asked-for permission was. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions were refused; never is true when the system won't ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
