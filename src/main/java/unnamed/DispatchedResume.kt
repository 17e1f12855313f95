/*
 * Resumes a continuation with a Result by one of three paths: direct, dispatched or inline. A
 * plain continuation is resumed at once. A DispatchedContinuation has its result captured as
 * completion state with resume mode 1, then goes either to its dispatcher or onto an active
 * unconfined event loop. Otherwise it runs inline on the thread's event loop, whose use count
 * stays raised for the whole run and is lowered in finally.
 */
package unnamed

import kotlin.coroutines.Continuation

val undefinedMarker = Permit("UNDEFINED")

@JvmField
val reusableClaimedMarker = Permit("REUSABLE_CLAIMED")

fun <T> dispatchResume(cont: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)? = null) {
  if (cont !is DispatchedContinuation<*>) {
    cont.resumeWith(result)
    return
  } else {
    val dispatchedContinuation = cont as DispatchedContinuation<T>
    val completionState = CompletionState.capture(result, onCancellation)
    val coroutineDispatcher = dispatchedContinuation.dispatcher
    val coroutineContext = dispatchedContinuation.context
    if (coroutineDispatcher.isDispatchNeeded(coroutineContext)) {
      dispatchedContinuation.result = completionState
      dispatchedContinuation.resumeMode = 1
      coroutineDispatcher.dispatch(coroutineContext, dispatchedContinuation)
      return
    }

    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
      dispatchedContinuation.result = completionState
      dispatchedContinuation.resumeMode = 1
      eventLoop.dispatchUnconfined(dispatchedContinuation)
      return
    }
    eventLoop.incrementUseCount(true)

    try {
      val job: Job? = dispatchedContinuation.context.get(Job.Key)
      // If the job is no longer active, the resume becomes a failure carrying the job's
      // cancellation exception, after cancelCompletedResult receives the captured state.
      if (job != null && !job.isActive) {
        val cause = job.getCancellationException()
        dispatchedContinuation.cancelCompletedResult(completionState, cause)
        dispatchedContinuation.resumeWith(Result.failure(cause))
      } else {
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        val value = ThreadContext.updateThreadContext(context, countOrElement)
        val undispatchedCoroutine = if (value !== ThreadContext.UNDEFINED) {
          CoroutineContextUtils.startUndispatched(continuation, context, value)
        } else {
          null
        }
        try {
          dispatchedContinuation.continuation.resumeWith(result)
        } finally {
          // The thread context is restored unless startUndispatched returned a coroutine that is
          // no longer active undispatched.
          if (undispatchedCoroutine == null || undispatchedCoroutine.isActiveUndispatched()) {
            ThreadContext.restoreThreadContext(context, value)
          }
        }
      }
      // Drains queued unconfined work; exceptions from this or from the resume go to
      // handleFatalException.
      while (eventLoop.processUnconfinedEvent()) {
      }
    } catch (e: Throwable) {
      dispatchedContinuation.handleFatalException(e, null)
    } finally {
      eventLoop.decrementUseCount(true)
    }
  }
}
