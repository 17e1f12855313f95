/*
 * Tracks load requests and starts, pauses, clears and restarts them as a group. Tracked requests
 * sit in a set with weak keys, while paused or deferred ones are also held in pendingRequests,
 * whose strong references keep them alive until resumeRequests or clearRequests empties it.
 * isPaused decides whether runRequest and retryFailedRequests begin a request at once or defer it.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {

    /**
     * Weakly keyed, so a request referenced nowhere else can drop out of this set and from
     * toString's count.
     */
    private final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<>());

    private final List<Request> pendingRequests = new ArrayList<>();

    private boolean isPaused;

    /**
     * Stops tracking the given request and clears it if it was tracked.
     */
    public boolean removeRequest(Request request) {
        // A null request counts as removed and returns true.
        if (request == null) {
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    /**
     * Removes and clears all tracked requests.
     */
    public void clearRequests() {
        // Iterates a snapshot because removeRequest removes entries from requests inside the loop.
        for (Request request : CollectionUtils.getSnapshot(requests)) {
            removeRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Pauses and clears running or complete requests.
     */
    public void pauseAndClear() {
        isPaused = true;
        for (Request request : CollectionUtils.getSnapshot(requests)) {
            // Complete requests are cleared too and queued, so resumeRequests will begin them
            // again.
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Pauses the requests managed by this RequestTracker.
     */
    public void pauseRunning() {
        isPaused = true;
        for (Request request : CollectionUtils.getSnapshot(requests)) {
            if (request.isRunning()) {
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Restarts failed requests.
     */
    public void retryFailedRequests() {
        for (Request request : CollectionUtils.getSnapshot(requests)) {
            // Neither complete nor cleared means failed or unfinished; each is cleared, then
            // restarted at once or deferred while paused.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!isPaused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Restarts requests that are neither complete nor running.
     */
    public void resumeRequests() {
        isPaused = false;
        for (Request request : CollectionUtils.getSnapshot(requests)) {
            // Begins every tracked request that is neither complete nor running, not only those in
            // pendingRequests, which is then simply emptied.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        pendingRequests.clear();
    }

    /**
     * Starts tracking the given request and begins it unless paused.
     */
    public void runRequest(Request request) {
        requests.add(request);
        if (!isPaused) {
            request.begin();
        } else {
            // While paused the request is cleared and held until resumeRequests begins it.
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
