package unnamed;

import android.app.Activity;

/**
 * Activity callback that does nothing.
 */
final class ActivityCallbackNoOp implements ActivityCallback {

  /**
   * Ignores the activity; nothing is read or changed.
   */
  @Override
  public void onActivity(Activity activity) {
    // No-op
  }
}
