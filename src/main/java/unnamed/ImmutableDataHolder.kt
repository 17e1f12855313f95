package unnamed

/**
 * valueHash must be value.hashCode() taken at construction for the check to hold.
 */
private class ImmutableDataHolder<T>(
    val value: T,
    private val valueHash: Int
) : PrivateConstructorBase<T>() {
    // The stored hash must still match, otherwise the value was mutated in place
    fun checkHashUnchanged() = check(value.hashCode() == valueHash) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
}
