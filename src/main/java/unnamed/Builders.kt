/*
 * Starts coroutines in a child context derived from the calling scope. async returns a Deferred
 * that carries the block's result, and launchJob returns a Job for a Unit block. runInContext
 * suspends the caller until the block finishes in a merged context. A lazy start keeps the block
 * inside the coroutine object until it is first started, while other starts run it through start
 * right away. runInContext picks one of three paths by comparing the merged context with the
 * caller's own.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

internal fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    val newContext = newScopeContext(this, context)
    // A lazy coroutine must hold the block until it is started, so only the lazy variants receive
    // the block here.
    val coroutine = if (start.isLazy)
        LazyStartCoroutine(newContext, block) else
        DeferredResultCoroutine<T>(newContext, true)
    // The coroutine is passed as both receiver and completion, so the block runs with it as its
    // CoroutineScope and the block's result completes it.
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun CoroutineScope.launchJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newScopeContext(this, context)
    val coroutine = if (start.isLazy)
        LazyLaunchCoroutine(newContext, block) else
        StandaloneLaunchCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Runs the block with the merged context: in place when the context is unchanged or keeps the
 * same interceptor, otherwise dispatched and awaited.
 */
suspend fun <T> runInContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    // Working on the raw continuation lets the two in-place paths return their result directly
    // instead of suspending.
    return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val oldContext = uCont.context
        val newContext = newMergedContext(oldContext, context)
        ensureContextActive(newContext)
        // When the merged context is the very same object, the block runs right here with no
        // thread-context switch.
        if (newContext === oldContext) {
            val coroutine = ScopedCoroutine(newContext, uCont)
            return@sc coroutine.startInPlaceOrReturn(coroutine, block)
        }
        // When the interceptor matches but other elements differ, the block still runs in place on
        // this thread, but the new context's thread-local elements are installed for its duration
        // and restored afterwards.
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = SameDispatcherCoroutine(newContext, uCont)
            val threadContext = coroutine.context
            val oldValue = enterThreadContext(threadContext, null)
            try {
                return@sc coroutine.startInPlaceOrReturn(coroutine, block)
            } finally {
                exitThreadContext(threadContext, oldValue)
            }
        }
        // A different interceptor needs a dispatch, so the block is started cancellably on the new
        // context and the caller waits on awaitResult for its outcome.
        val coroutine = DispatchedScopeCoroutine(newContext, uCont)
        startCancellable(block, coroutine, coroutine)
        coroutine.awaitResult()
    }
}
