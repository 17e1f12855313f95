/*
 * Callback with three no-argument events: page start, stop and reset.
 */
package unnamed;

public interface PageEventListener {

    void onPageStart();

    void onPageStop();

    void onPageReset();
}
