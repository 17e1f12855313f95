package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Executor that hands tasks to [dispatcher] when it needs a dispatch,
 * and runs them directly otherwise.
 */
internal class DispatcherExecutor : Executor {
    /**
     * Must be assigned before execute or toString runs. Reading it earlier throws.
     */
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * When no dispatch is needed, the task runs inline on the caller's thread.
     */
    override fun execute(runnable: Runnable): Unit = if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
        dispatcher.dispatch(EmptyCoroutineContext, runnable)
    } else {
        runnable.run()
    }

    override fun toString(): String = dispatcher.toString()
}
