/*
 * Every background call, whatever its name, goes through execute, which creates the pool on first
 * use. Tasks beyond the pool size wait in its queue.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work for the PDF viewer: one pool of worker threads, plus main-thread checks.
 */
public final class ThreadUtils {

    /**
     * Whether results of background edits are shown (posted back to the view).
     */
    public static boolean uiEnabled = true;

    /**
     * Whether a text selection made in the background is kept and shown.
     */
    public static boolean textSelectEnabled = true;

    private static ExecutorService executor;

    private ThreadUtils() {
    }

    /**
     * Makes the worker pool; later calls keep the first one.
     */
    public static synchronized void init() {
        if (executor == null) {
            // The pool has one thread per processor, but never fewer than two: 8 processors give 8
            // threads, and 1 gives 2.
            executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                Thread thread = new Thread(runnable, "pdf-worker");
                // Daemon threads don't keep the JVM from exiting, and every worker is named
                // "pdf-worker".
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static void execute(Runnable runnable) {
        // Because init runs here, callers need not call it first.
        init();
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void executeBackground(Runnable runnable) {
        execute(runnable);
    }

    /**
     * Throws when called off the main thread.
     */
    public static void assertMainThread() {
        // A thread without a Looper gets null here, which also throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
