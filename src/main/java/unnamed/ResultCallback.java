/*
 * Receives either the result on success or the throwable on failure.
 */
package unnamed;

public interface ResultCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable throwable);
}
