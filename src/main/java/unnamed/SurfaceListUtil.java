/*
 * Helpers for surface lists. One acquires every surface in order and releases all of them on
 * failure. Another combines the surfaces' individual futures into one future for the list of
 * surfaces. That combined future is completed by a completer with three outcomes: a copy of the
 * result on success, an empty list on failure, or a TimeoutException if it is not done within the
 * given time.
 */
package unnamed;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final public class SurfaceListUtil {
    static public void releaseAll(List<SurfaceFutureBase> surfaces) {
        // Releases in list order, unlike the reverse order used to roll back in startAll.
        for (SurfaceFutureBase surface : surfaces) {
            surface.release();
        }
    }

    static public void startAll(List<SurfaceFutureBase> surfaces) throws SurfaceFutureBase.ClosedException {
        if (surfaces.isEmpty()) return;
        int i = 0;
        try {
            do {
                final SurfaceFutureBase surface = surfaces.get(i);
                surface.acquire();
                i++;
            } while (i < surfaces.size());
        } catch (SurfaceFutureBase.ClosedException e) {
            // Rolls back only the surfaces already acquired, newest first. For example, if the
            // third of three throws, i is 2, so indices 1 and then 0 are released before the
            // exception is rethrown.
            for (int k = i - 1; k >= 0; k--) {
                final SurfaceFutureBase surface = surfaces.get(k);
                surface.release();
            }
            throw e;
        }
    }

    static private void failOnTimeout(ListenableFuture surfaceList, FutureAdapter.Completer completer, long timeoutMillis) {
        // Does nothing if the combined future has already finished. Otherwise the outer future
        // fails with the timeout and the combined one is cancelled.
        if (!surfaceList.isDone()) {
            completer.setException(new TimeoutException("Cannot complete surfaceList within " + timeoutMillis));
            surfaceList.cancel(true);
        }
    }

    static private void postTimeout(Executor executor, ListenableFuture f, FutureAdapter.Completer completer, long timeoutMillis) {
        executor.execute(() -> SurfaceListUtil.failOnTimeout(f, completer, timeoutMillis));
    }

    static private void cancelFuture(ListenableFuture f) {
        f.cancel(true);
    }

    static private Object buildSurfaceFuture(
            List surfaceFutures,
            ScheduledExecutorService sES,
            Executor executor,
            long timeoutMillis,
            boolean filterDeferrableSurface,
            FutureAdapter.Completer completer) {
        final ListenableFuture surfaceList = FutureUtils.combine(surfaceFutures);

        // The scheduler only measures the delay. The timeout check itself is handed to the
        // executor, the same one the result callback uses.
        final ScheduledFuture timeout = sES.schedule(
                () -> postTimeout(executor, surfaceList, completer, timeoutMillis),
                timeoutMillis, TimeUnit.MILLISECONDS);

        // Cancelling the outer future cancels the combined surface future.
        completer.addCancellationListener(() -> cancelFuture(surfaceList), executor);
        FutureUtils.addCallback(surfaceList, new ResultCallback<List<Surface>>() {
            @Override
            public void onSuccess(final List<Surface> resultList) {
                final List<Surface> outputList = new ArrayList<>(resultList);
                // With filtering on, every null entry is removed, so the list may be shorter than
                // the number of surfaces.
                if (filterDeferrableSurface) outputList.removeAll(Collections.singleton(null));
                completer.set(outputList);
                timeout.cancel(true);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure in any surface future completes the outer future normally with an
                // empty list rather than an error.
                completer.set(Collections.unmodifiableList(Collections.emptyList()));
                timeout.cancel(true);
            }
        }, executor);

        // Always returns this same fixed string.
        return "surfaceList";
    }

    static public ListenableFuture<List<Surface>> createSurfaceList(
            Collection<SurfaceFutureBase> surfaces,
            boolean filterDeferrableSurface,
            long timeoutMillis,
            Executor executor,
            ScheduledExecutorService scheduledExecutorService) {
        final List surfaceFutures = new ArrayList<>();
        for (SurfaceFutureBase surface : surfaces) {
            // Each surface's own future is wrapped before combining. The list keeps the order of
            // the input collection.
            surfaceFutures.add(FutureUtils.wrap(surface.getSurfaceFuture()));
        }

        return FutureAdapter.getFuture((completer) -> buildSurfaceFuture(
                surfaceFutures,
                scheduledExecutorService,
                executor,
                timeoutMillis,
                filterDeferrableSurface,
                completer));
    }
}
