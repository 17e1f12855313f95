/*
 * Runs a wrapped Runnable as a Callable, recording the running thread while it runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableFutureTask extends RunnableTaskBase implements Callable<Void> {

    private static final long serialVersionUID = 1811839108042568751L;

    public RunnableFutureTask(Runnable run) {
        super(run);
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            lazySet(FINISHED);
            runner = null;
        }
        return null;
    }
}
