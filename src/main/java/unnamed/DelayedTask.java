/*
 * All work goes through one Handler on the main looper, or through RxJava's timer moved onto the
 * Android main thread; post and runOnMain are the same call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Runs work on the main thread: now (post, runOnMain) or after a delay. */
public final class DelayedTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayedTask() {
    }

    /** Hands true to the callback on the main thread. */
    public static void post(Consumer<Boolean> callback) {
        MAIN.post(() -> accept(callback, Boolean.TRUE));
    }

    public static void runOnMain(Consumer<Boolean> callback) {
        post(callback);
    }

    public static void runDelayed(long delayMillis, Runnable action) {
        MAIN.postDelayed(action, delayMillis);
    }

    /** Calls back on the main thread once the delay has passed; dispose cancels it. */
    public static Disposable delay(long delayMillis, Consumer<Long> callback) {
        // timer emits 0L once on RxJava's computation scheduler; observeOn moves the callback to
        // the main thread.
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Consumer.accept declares a checked exception, so it is rethrown wrapped in
     * IllegalStateException, which surfaces on the main thread that runs the posted callback.
     */
    private static <T> void accept(Consumer<T> callback, T value) {
        try {
            callback.accept(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
