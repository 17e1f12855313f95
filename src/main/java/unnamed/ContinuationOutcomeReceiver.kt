/*
 * Bridges an OutcomeReceiver callback to a coroutine continuation. The class is itself the
 * AtomicBoolean flag: whichever of onResult or onError first flips it from false to true resumes
 * the continuation, and every later call is dropped, so it resumes at most once.
 */
package unnamed

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

internal class ContinuationOutcomeReceiver<R, E : Throwable> public constructor(continuation: Continuation<R>) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    private val continuation: Continuation<R> = continuation

    public override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.failure(error))
        }
    }

    public override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(Result.success(result))
        }
    }

    public override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")"
    }
}
