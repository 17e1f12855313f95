/*
 * Map-building helpers: a builder created with a given capacity, single-entry immutable maps, and
 * a capacity formula for an expected size.
 */
package unnamed

import java.util.Collections

@PublishedApi
internal fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> = MapBuilder(capacity)

public fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> {
    return Collections.singletonMap(pair.first, pair.second)
}

// Hash map capacity that holds the expected number of entries at a 0.75 load factor
@PublishedApi
internal fun newCapacity(expectedSize: Int): Int {
    return when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // Example: 10 entries gives 10 / 0.75 + 1 = 14.33, truncated to 14.
        expectedSize < 1073741824 -> (expectedSize / 0.75F + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}

/**
 * Only maps made by createMapBuilder pass this cast.
 */
@PublishedApi
internal fun <K, V> build2(builder: Map<K, V>): Map<K, V> =
    (builder as MapBuilder<K, V>).build()

public fun <K, V> Map<out K, V>.mapFirstEntry(): Map<K, V> {
    // Throws NoSuchElementException on an empty map. Entries after the first are dropped.
    val firstEntry = entries.iterator().next()
    return Collections.singletonMap(firstEntry.key, firstEntry.value)
}
