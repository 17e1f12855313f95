/*
 * Callbacks for resetting, adding, removing, clearing and filtering purchase-record lists.
 */
package unnamed

interface ListUpdateListener {
    fun reset()
    fun addItems(items: List<PurchaseRecord>)
    fun removeItems(items: List<PurchaseRecord>)
    fun clearItems()
    fun setFilter(value: String)
}
