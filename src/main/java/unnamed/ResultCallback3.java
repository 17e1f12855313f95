/*
 * Callback that is handed a TaskResponse through its single method.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(TaskResponse taskResponse);
}
