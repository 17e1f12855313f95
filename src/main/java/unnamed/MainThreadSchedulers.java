/*
 * Supplies a Scheduler that runs work through a Handler on the Android main looper. The instance
 * is passed through SchedulerPlugins hooks when the class is set up and on every mainThread()
 * call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadSchedulers {
    /**
     * A supplier is passed instead of the instance, so Holder is loaded only when that supplier is
     * invoked.
     */
    private static final Scheduler mainScheduler = SchedulerPlugins.initMainThreadScheduler(() -> getMainScheduler());


    @SuppressLint("NewApi")
    private static Scheduler createHandlerScheduler(Looper looper, boolean async) {

        return new HandlerScheduler(new Handler(looper), async);
    }

    private static Scheduler getMainScheduler() {

        return MainThreadSchedulers.Holder.instance;
    }

    public static Scheduler mainThread() {
        return SchedulerPlugins.onMainThreadScheduler(mainScheduler);
    }

    //静态内部类持有单例
    private final static class Holder {
        static final Scheduler instance =
                createHandlerScheduler(Looper.getMainLooper(), true);
    }


}
