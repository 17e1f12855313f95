/*
 * Answers permission checks and settings intents, handling the VPN bind permission through
 * VpnService.prepare. prepare returns null once VPN consent has been given, so hasPermission
 * treats that null as granted. Any other permission counts as granted. checkPermission uses the
 * live check for special permissions, or when the permission's required SDK exceeds the device's;
 * otherwise it returns the builtIn argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import java.util.Collections;

class VpnPermissionHandler implements PermissionHandler {

  @Override
  public boolean checkPermission(Context context, String name, boolean builtIn) {
    if (PermissionLists.isSpecialPermission(name)) {
      return hasPermission(context, name);
    }
    return VpnUtils.getRequiredSdk(name) > VersionInfo.getSdkInt()
            ? hasPermission(context, name)
            : builtIn;
  }

  @Override
  public boolean requestPermission(Activity activity, String permission) {
    // The comparison result is discarded, so this method returns false for any permission.
    PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE");
    return false;
  }

  @Override
  public Intent getPermissionIntent(Context context, String permission) {
    return PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")
            ? prepareVpnIntent(context)
            : IntentUtils.getPermissionSettingsIntent(context, Collections.singletonList(permission));
  }

  @Override
  public boolean hasPermission(Context context, String permission) {
    return !PermissionUtils.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")
            || isVpnPrepared(context);
  }

  static Intent getFallbackIntent(Context context) {
    return IntentUtils.getAppDetailsIntent(context);
  }

  private static boolean isVpnPrepared(Context context) {
    return VpnService.prepare(context) == null;
  }

  /**
   * Falls back to the app details screen when no activity can handle the prepare intent.
   */
  private static Intent prepareVpnIntent(Context context) {
    Intent intent = VpnService.prepare(context);
    return PermissionUtils.hasActivity(context, intent)
            ? intent
            : IntentUtils.getAppDetailsIntent(context);
  }
}
