/*
 * Package-private callback handed an Activity to work with.
 */
package unnamed;

import android.app.Activity;

/**
 * Receives an activity (ActivityCallbackNoOp is the implementation that ignores it).
 */
interface ActivityCallback {
  void onActivity(Activity activity);
}
