/*
 * Yields first, first+step and so on through last inclusive, counting down when step is negative.
 * The walk stops only when next equals last exactly, so last must be reachable from first in whole
 * steps.
 */
package unnamed

import kotlin.collections.LongIterator

class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {

    private val last: Long = last
    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty range such as first 5, last 1, step 1, hasMore is false and next is parked at
     * last, so the first nextLong throws.
     */
    private var next = if (hasMore) first else last

    override fun hasNext(): Boolean = hasMore

    override fun nextLong(): Long {
        val value = next
        // For 1..5 with step 2, the calls return 1, then 3, then 5; reaching last clears hasMore,
        // so a fourth call throws.
        if (value == last) {
            if (!hasMore) throw kotlin.NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
