/*
 * A CancellationException that can carry the Job it belongs to. createCopy builds an equal
 * exception whose cause is this one, and a null message becomes an empty string.
 */
package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

public class CoroutineCancellationException(
    message: String?,
    @JvmField @Transient public val coroutine: Job?
) : CancellationException(message), CopyableException<CoroutineCancellationException> {
    /**
     * Creates a cancellation exception with a given message.
     */
    public constructor(message: String) : this(message, null)

    /**
     * Creates a copy of this exception.
     */
    override fun createCopy(): CoroutineCancellationException =
        CoroutineCancellationException(message ?: "", coroutine).also { it.initCause(this) }
}
