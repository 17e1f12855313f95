/*
 * A Segment subclass holding one atomic reference slot per index,
 * SemaphoreSegments.slotsPerSegment in all. On cancellation it writes the CANCELLED_PERMIT marker
 * into that index's slot, then calls p().
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    private val i = AtomicReferenceArray<Any?>(SemaphoreSegments.slotsPerSegment)
    override val numberOfSlots: Int get() = SemaphoreSegments.slotsPerSegment

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        r().set(index, SemaphoreSegments.CANCELLED_PERMIT)
        p()
    }

    fun r(): AtomicReferenceArray<Any?> = i

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
