/*
 * All views share one timestamp, and only accepted taps move it. Taps at 0, 300 and 600 ms are
 * accepted, rejected and accepted, since 600 - 0 is at least 500.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a second tap that follows the first too closely (a double tap on a button that opens
 * something).
 */
public final class ClickGuard {
    private static final long INTERVAL = 500;
    private static long lastClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < INTERVAL;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }

    public static boolean isFastClick(View view) {
        return isFastClick();
    }
}
