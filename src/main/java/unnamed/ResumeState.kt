/*
 * CompletedExceptionally state for a cancelled continuation that also records, through an atomic
 * field updater, whether it has been resumed, so only one tryResume call succeeds.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

/**
 * 被取消的continuation的状态
 *  _resumed: Int - 0为初始, 1表示已被恢复
 *  cause为null时使用默认的CancellationException
 */
internal class ResumeState(cont: Continuation<*>, cause: Throwable?, cancellable: Boolean) :
    CompletedExceptionally(
        cause ?: CancellationException("Continuation $cont was cancelled normally"),
        cancellable
    ) {
    @Volatile
    private var _resumed: Int = 0

    // 只有第一次调用返回true
    fun tryResume(): Boolean = RESUMED_UPDATER.compareAndSet(this, 0, 1)

    companion object {
        // The updater finds _resumed by name and needs it to be a volatile Int, so renaming that
        // field or dropping @Volatile makes newUpdater throw at class initialization.
        private val RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ResumeState::class.java, "_resumed")
    }
}
