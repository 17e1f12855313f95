package unnamed

/**
 * reset, clearItems and setFilter are separate calls, so implementers must not assume one implies
 * another.
 */
interface ListUpdateListener {
    fun reset()
    fun addItems(items: List<ListItem>)
    fun removeItems(items: List<ListItem>)
    fun clearItems()
    fun setFilter(value: String)
}
