/*
 * Pairs a Future with a TaskHandle so that one call can mark the task as cancelled and cancel the
 * handle's job.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * 可取消的异步任务
 */
public class CancellableTask<T extends ResultData> {
    private Future<T> future;
    private TaskHandle cancelHandle;
    private volatile boolean cancelled;

    public static CancellableTask create(Future future, TaskHandle handle) {
        @SuppressWarnings("unchecked")
        CancellableTask<ResultData> task = new CancellableTask<>();
        task.future = future;
        task.cancelHandle = handle;
        return task;
    }

    /**
     * The volatile flag is set first, so other threads see it; with no handle, only the flag
     * changes.
     */
    public void cancel() {
        cancelled = true;
        if (cancelHandle != null) {
            cancelHandle.getJob().cancel();
        }
    }
}
