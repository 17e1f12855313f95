/*
 * run checks the owner, then calls the task and routes any failure to onFail. execute and runAsync
 * hand work to one shared cached pool, but only runAsync keeps its Future in PENDING for cancel.
 * Failures inside callbacks are logged and go no further.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the app's tasks: at once on the caller's thread for a screen that is still open (run), or
 * on a background thread (execute, runAsync). A task of a screen that is closing is not run; its
 * cancel callback runs instead, and a task that throws gets its failure callback.
 */
public final class TaskRunner {
    private static final String TAG = "TaskRunner";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final List<Future<?>> PENDING = new ArrayList<>();

    private TaskRunner() {
    }

    public static void run(Callable<?> task, Callable<?> onCancel, Callable<?> onFail, Context owner) {
        // An owner that is null or not an Activity never cancels, so the task runs.
        if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) {
            call(onCancel);
            return;
        }
        try {
            task.call();
        } catch (Exception e) {
            Log.w(TAG, "task failed", e);
            // The caller gets no exception back; only onFail hears of the failure.
            call(onFail);
        }
    }

    public static void run(Callable<?> task) {
        run(task, null, null, null);
    }

    public static void run(Callable<?> task, Context owner) {
        run(task, null, null, owner);
    }

    /**
     * Runs the task on a background thread.
     */
    public static void execute(Runnable task) {
        // This task is not tracked in PENDING, so cancel() does not reach it.
        EXECUTOR.execute(task);
    }

    /**
     * Runs the task on a background thread; cancel() stops the ones not finished.
     */
    public static void runAsync(Runnable task) {
        synchronized (PENDING) {
            // Finished futures are dropped first, so the list holds only work that may still run.
            PENDING.removeIf(Future::isDone);
            PENDING.add(EXECUTOR.submit(task));
        }
    }

    public static void cancel() {
        synchronized (PENDING) {
            for (Future<?> future : PENDING) {
                // Passing true interrupts a running task, which stops only if it reacts to the
                // interrupt. Tasks not yet started never run.
                future.cancel(true);
            }
            PENDING.clear();
        }
    }

    private static void call(Callable<?> callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.call();
        } catch (Exception e) {
            Log.w(TAG, "callback failed", e);
        }
    }
}
