/*
 * Reports whether the device runs Android API level M (23) or older.
 */
package unnamed;

import android.os.Build;

public class SdkVersionCheck implements VersionGate {
    static boolean isLegacyVersion() {//关键是在于 旧版本方式兼容
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
}
