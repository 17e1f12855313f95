/*
 * Declares start, stop and destroy callbacks that every implementer must supply.
 */
package unnamed;

public interface BaseListener {
    void onStart();
    void onStop();
    void onDestroy();
}
