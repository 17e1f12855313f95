/*
 * Starts suspend blocks on the current thread without dispatching. The two
 * startCoroutineUnintercepted variants wrap the completion, run the block inside the completion's
 * thread context, and turn a synchronous return or throw into a single resumeWith call. If the
 * block suspends, it resumes the completion itself later. startInPlaceOrReturn instead runs a
 * block on a ScopedCoroutine and hands its outcome back as a return value or a thrown exception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs the block in the caller's thread with the completion's thread context and
 * resumes the completion unless the block suspended.
 */
internal fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    val actualCompletion = onCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = enterThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (Continuation<T>) -> Any?).invoke(actualCompletion)
        } finally {
            // Because the thread context is restored in finally, the completion is resumed only
            // after the thread context is back to its previous values.
            exitThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw during the first synchronous run reaches the completion as a failure instead of
        // escaping to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion later, so resuming here would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Works like the receiver-less form, except that the receiver is passed to the block as its this.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>) {
    val actualCompletion = onCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = enterThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as R.(Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            exitThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block directly on this coroutine; returns COROUTINE_SUSPENDED while the coroutine
 * still waits, otherwise its unboxed final state. A failed final state is rethrown.
 */
internal fun <T, R> ScopedCoroutine<T>.startInPlaceOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as R.(Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // Throws are wrapped so that they pass through completeOnce like any other final state.
        CompletedFailure(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = completeOnce(result)
    // WAITING_FOR_CHILDREN is treated like a suspension, so the caller waits instead of receiving
    // a value now.
    if (state === WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedFailure) throw state.cause
    return unboxState(state)
}
