package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.NoSuchElementException

/**
 * Returns the first element emitted by the flow and then cancels flow's collection.
 * Throws [NoSuchElementException] if flow was empty.
 */
public suspend fun <T> Flow<T>.first(): T {
    // The Uninitialized sentinel tells an empty flow apart from one whose first value is null.
    var result: Any? = Uninitialized
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            result = value
            // Throwing here stops collection after the first value.
            throw AbortFlowException(this)
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only an abort thrown by this collector is swallowed.
        e.checkOwnership(owner = collector)
    }
    return if (result === Uninitialized) throw NoSuchElementException("Expected at least one element")
    else result as T
}
