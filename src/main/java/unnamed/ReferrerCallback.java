/*
 * Two outcomes: a ReferrerInfo on success, or a reason text on failure.
 */
package unnamed;

/** The result of reading the install referrer. */
public interface ReferrerCallback {

    void onSuccess(ReferrerInfo referrerInfo);

    void onFailure(String reason);
}
