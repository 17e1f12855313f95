/*
 * Offers one static hook per lifecycle event, each taking an androidx.lifecycle.b and a
 * LifecycleHolder. Every body is empty, so calling any of them has no effect.
 */
package unnamed;

public final class LifecycleHooks {
    public static void onCreate(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }

    public static void onStart(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }

    public static void onResume(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }

    public static void onPause(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }

    public static void onStop(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }

    public static void onDestroy(androidx.lifecycle.b fragment, LifecycleHolder lifecycleOwner) {
    }
}
