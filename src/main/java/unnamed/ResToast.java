/*
 * Every show overload ends in show(CharSequence). Resource ids go through StringRes.getString, and
 * named variants such as showShort, showError and showSuccess behave the same way. Off the main
 * thread the call re-posts itself to a main-looper handler. Placement lives in static fields that
 * setGravity and setTextGravity change, and it applies to every later toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.rendalix.afspdf.PDFApp;

/**
 * Short messages to the user, from any thread: a text or a string resource shown as a toast on the
 * main thread. setGravity/setTextGravity place later toasts.
 */
public final class ResToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * -1 means no placement was chosen, so the platform default is used.
     */
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ResToast() {
    }

    public static void show(CharSequence text) {
        // Null or empty text is dropped before any thread switch.
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call runs show again on the main thread, where this check passes.
            MAIN.post(() -> show(text));
            return;
        }
        // Uses the application context, so no activity is needed; every variant uses LENGTH_SHORT.
        Toast toast = Toast.makeText(PDFApp.getAppContext(), text, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    public static void show(int resId) {
        show(StringRes.getString(resId));
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showError(int resId) {
        show(resId);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ResToast.gravity = gravity;
        ResToast.xOffset = xOffset;
        ResToast.yOffset = yOffset;
    }

    /** Toast text is centred by the platform; a centred request keeps the default placement. */
    public static void setTextGravity(int textGravity) {
        // Only a gravity without the horizontal-centre bit replaces the placement, and the offsets
        // stay as last set. For example, Gravity.TOP is stored, while Gravity.CENTER contains
        // CENTER_HORIZONTAL and changes nothing.
        if ((textGravity & Gravity.CENTER_HORIZONTAL) == 0) {
            gravity = textGravity;
        }
    }
}
