package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, private val step: Int) : PrimitiveIntIterator() {
    private val finalElement = lastReachable(first, last, step)
    /**
     * An empty range is detected up front: first 5, last 1, step 1 gives no elements.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * With nothing to return, next sits on finalElement so the next nextInt call throws.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching finalElement ends iteration; it is the last value reachable from first by whole steps.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}

private fun lastReachable(first: Int, last: Int, step: Int): Int = when {
    step > 0 && first <= last -> (last.toLong() - (last.toLong() - first.toLong()) % step.toLong()).toInt()
    step < 0 && first >= last -> (last.toLong() + (first.toLong() - last.toLong()) % -step.toLong()).toInt()
    else -> last
}
