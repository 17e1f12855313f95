/*
 * Resumes a DispatchedTask by an integer mode: 1 and 2 count as cancellable, 2 as reusable and 4
 * as undispatched. dispatch chooses between the delegate's dispatcher, an unconfined loop on this
 * thread and an inline resume, and resume turns the taken state into a Result for the
 * continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2

val Int.isReusableMode: Boolean
    get() = this == 2

public fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    val undispatched = mode == 4
    // The dispatcher path needs both modes to agree on cancellability, so 1 against 2 matches and
    // 0 against 1 resumes inline.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == this.mode.isCancellableMode) {
        val dispatcher = (delegate as DispatchedContinuation<T>).dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

private fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = EventLoopHolder.getOrCreateEventLoop()
    // An active loop gets the task queued rather than nested; otherwise this call runs it and
    // drains queued events.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            while (eventLoop.processUnconfinedEvent()) { }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (useMode) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        withContinuationContext(continuation, dispatched.countOrElement) {
            continuation.resumeWith(result)
        }
    } else {
        delegate.resumeWith(result)
    }
}
