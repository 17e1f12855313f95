package unnamed;

import android.app.Activity;

import com.rendalix.afspdf.module.vip.GPayManager;

/** Work the app does once per process when its main screen first opens. */
public final class AppLaunchTasks {

    /** How often the logged-in user's info is refreshed from the backend. */
    private static final int USER_SYNC_PERIOD_SECONDS = 300;

    private static boolean started;

    private AppLaunchTasks() {
    }

    public static void run(Activity activity) {
        if (started) {
            return;
        }
        started = true;
        ConfigLoader.loadConfig();
        new SyncScheduler(USER_SYNC_PERIOD_SECONDS).start();
        GPayManager.INSTANCE.init(activity.getApplicationContext());
    }
}
