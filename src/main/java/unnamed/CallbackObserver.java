package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Disposable itself. The DISPOSED marker also marks the terminal state, so
 * onComplete or onError runs at most once.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    final Consumer<? super T> onNext;
    final Consumer<? super Throwable> onError;
    final Action onComplete;
    final Consumer<? super Disposable> onSubscribe;

    /**
     * Creates an observer with the given callbacks.
     * @param onNext called for normal onNext() events
     * @param onError called for error events
     * @param onComplete called for completion event
     * @param onSubscribe called for setting up the disposable for this class
     */
    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                            Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }



    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked terminal before the callback runs, so any later event is dropped.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                GlobalErrorHandler.onError(t);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Reports the original error together with the one thrown by the handler.
                GlobalErrorHandler.onError(new CompositeException(t, e));
            }
        } else {
            // Already terminated or disposed, so the error goes to the global handler.
            GlobalErrorHandler.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The onSubscribe callback runs only when setOnce accepts this Disposable.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // Passes this observer rather than d, so the callback disposes through it.
                onSubscribe.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }

    /**
     * Returns true if this observer has a custom error consumer.
     * @return true if a custom error consumer was provided
     */
    public boolean hasCustomOnError() {
        // Identity check against the shared default consumer.
        return onError != Functions.DEFAULT_ERROR_CONSUMER;
    }
}
