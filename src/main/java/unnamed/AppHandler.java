package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The app's handler on the main thread, for work posted to run later on it. */
public final class AppHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private AppHandler() {
    }
}
