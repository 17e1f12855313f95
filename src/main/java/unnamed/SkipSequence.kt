/*
 * Lazily drops the first count elements of another sequence. Each iterator skips them on its first
 * hasNext or next call. Repeated drops fold into one wrapper over the original sequence by adding
 * their counts.
 */
package unnamed

class SkipSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val count2 = count + n
        // If count + n overflows Int to a negative value, a new wrapper is nested over this one
        // instead. For example, count Int.MAX_VALUE followed by drop(1) overflows.
        return if (count2 < 0) SkipSequence(this, n) else SkipSequence(sequence, count2)
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val source = sequence.iterator()
            private var remaining = count

            // Skips the leading elements that are still to be dropped
            private fun skip() {
                while (remaining > 0 && source.hasNext()) {
                    source.next()
                    remaining--
                }
            }

            override fun hasNext(): Boolean {
                skip()
                return source.hasNext()
            }

            override fun next(): T {
                skip()
                return source.next()
            }
        }
    }
}
