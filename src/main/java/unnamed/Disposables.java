/*
 * Builds Disposable instances: a shared empty one, or wrappers around an Action or a Runnable
 * after a non-null check.
 */
package unnamed;

/**
 * Helper methods to wrap runnables and actions into Disposable instances.
 */
public final class Disposables {
    

    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }
    

    /**
     * Unlike empty(), each call returns a new RunnableDisposable around the shared empty runnable,
     * so each result has its own disposed state.
     */
    public static Disposable nop() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }
    

    public static Disposable fromAction(Action run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new ActionDisposable(run);
    }
    

    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
