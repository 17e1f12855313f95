/*
 * A live mutable view of a MapBuilder's keys. Size, lookups, clearing, iteration and removal all
 * go straight to the map, so a change made through either one shows in both. Adding a key through
 * the view throws UnsupportedOperationException.
 */
package unnamed

class MapKeySet<E>(private val map: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override val size: Int get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun clear() { map.clear() }

    override fun iterator(): MutableIterator<E> = map.keysIterator()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun remove(element: E): Boolean {
        // A non-negative result from removeKey counts as "found and removed", and a negative one
        // as "absent".
        return map.removeKey(element) >= 0
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // Mutability is checked before the inherited iterator-based removal runs, so the check
        // happens even when no element would be removed.
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }
}
