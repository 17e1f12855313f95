/*
 * Static helper; the class overload builds an explicit intent, and both overloads end in one start
 * path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts a screen from any context: outside an Activity the intent gets FLAG_ACTIVITY_NEW_TASK. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void start(Context context, Class<? extends Activity> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    public static void start(Context context, Intent intent) {
        // Android refuses an activity start from a non-Activity context without this flag; the
        // flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
