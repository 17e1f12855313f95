/*
 * Static facade in which every method forwards its arguments unchanged to CoroutineJobs or
 * FutureCanceller and adds no logic of its own, so behavior changes belong in those classes.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class CancellationUtilsKt {
    public static final PurchaseCallbacks toJob(Job toJob) {
        return CoroutineJobs.toJob(toJob);
    }

    /**
     * The int and Object arguments are passed through untouched; their meaning is decided by
     * CoroutineJobs.toJob$default.
     */
    public static PurchaseCallbacks toJob$default(Job job, int i, Object obj) {
        return CoroutineJobs.toJob$default(job, i, obj);
    }

    public static final void cancelWith(CoroutineContext cancelWith, CancellationException cause) {
        CoroutineJobs.cancelWith(cancelWith, cause);
    }

    public static void cancelWith$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        CoroutineJobs.cancelWith$default(coroutineContext, cancellationException, i, obj);
    }

    /**
     * The only method not routed to CoroutineJobs; it delegates to FutureCanceller.
     */
    public static final void cancelFuture(Cancellable<?> cancelFuture, Future<?> future) {
        FutureCanceller.cancelFuture(cancelFuture, future);
    }

    public static final void cancelAll(CoroutineContext cancelAll) {
        CoroutineJobs.cancelAll(cancelAll);
    }

    public static final void cancelTask(Job cancelTask) {
        CoroutineJobs.cancelTask(cancelTask);
    }
}
