/*
 * Presents a MapBuilder's entries as a live entry set: lookups, size, iteration, removal and clear
 * go straight to the backing builder, so changes show on both sides. Adding entries, one at a time
 * or in bulk, is refused with UnsupportedOperationException.
 */
package unnamed

internal class MapEntriesView<K, V>(
    private val backing: MapBuilder<K, V>
) : AbstractEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun containsEntry(element: Map.Entry<K, V>): Boolean =
        backing.containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override val size: Int get() = backing.size
    override fun clear() = backing.clear()

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = backing.entriesIterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        backing.removeEntry(element)

    /**
     * Both bulk operations run backing.checkIsMutable before the inherited implementation, so the
     * check applies even when nothing would be removed.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
