/*
 * Static pass-throughs that schedule work on a Guava ListeningScheduledExecutorService. Each
 * returns its future typed only as a raw ScheduledFuture, so callers lose the listenable type
 * unless they cast.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleHelper {

    public static ScheduledFuture scheduleRunnable(ListeningScheduledExecutorService service, Runnable runnable, long delay, TimeUnit timeUnit) {
        ScheduledFuture future = service.schedule(runnable, delay, timeUnit);
        return future;
    }

    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService service, Callable callable, long delay, TimeUnit timeUnit) {
        return service.schedule(callable, delay, timeUnit);
    }

    /**
     * Periods count from the first start, so slow runs make later ones start late but never
     * overlap. A thrown exception cancels all further runs.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService service, Runnable runnable, long delay, long period, TimeUnit timeUnit) {
        return service.scheduleAtFixedRate(runnable, delay, period, timeUnit);
    }

    /**
     * The argument named period is passed as the pause between the end of one run and the start of
     * the next.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService service, Runnable runnable, long delay, long period, TimeUnit timeUnit) {
        return service.scheduleWithFixedDelay(runnable, delay, period, timeUnit);
    }

}
