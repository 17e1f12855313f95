/*
 * Runs each task at once on the calling thread, before execute returns.
 */
package unnamed

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
  override fun execute(runnable: Runnable) {
    runnable.run()
  }
}
