/*
 * Serves as Dispatchers.IO. It forwards every dispatch, and every Executor.execute under an empty
 * context, to a parallelism-limited view of UnlimitedIoDispatcher, and close always throws, so
 * this shared dispatcher cannot be shut down.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object IoDispatcher : ExecutorCoroutineDispatcher(), Executor {
    // Parallelism is taken from the system property, at least 64
    private val dispatcher = UnlimitedIoDispatcher.limitedParallelism(
        systemProp(
            "kotlinx.coroutines.io.parallelism",
            maxOf(64, AVAILABLE_PROCESSORS)
        )
    )

    override fun execute(block: Runnable) {
        dispatch(EmptyCoroutineContext, block)
    }

    override fun close() {
        error("Cannot be invoked on Dispatchers.IO")
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun toString(): String = "Dispatchers.IO"
}
