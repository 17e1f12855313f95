/*
 * Coroutine whose body is created up front, with itself as both receiver and completion, and
 * started cancellably only when onStart runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class LazyStartCoroutine<T>(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> T
) : AbstractCoroutine<T>(context, false) {
  private val startBlock: Continuation<Unit>
  init {
    this.startBlock = block.createCoroutineUnintercepted(this, this)
  }
  override fun onStart() {
    startCoroutineCancellable(this.startBlock, this)
  }
}
