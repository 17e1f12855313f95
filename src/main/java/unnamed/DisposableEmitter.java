package unnamed;

/**
 * An {@link Emitter} whose sequence can be disposed.
 *
 * @param <T> the value type
 */
public interface DisposableEmitter<T> extends Emitter<T> {

    /**
     * Sets a Disposable on this emitter.
     * @param d the disposable
     */
    void setDisposable(Disposable d);

    /**
     * Sets a Cancellable on this emitter.
     * @param c the cancellable resource
     */
    void setCancellable(Cancellable c);

    /**
     * @return true if the sequence has been disposed
     */
    boolean isDisposed();
}
