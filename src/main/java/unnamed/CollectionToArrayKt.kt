package unnamed

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Copies by iterating, so the result holds exactly the elements the iterator yields even if size
 * was wrong.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val m = collection.size
    if (m == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    // A nonzero size with an empty iterator still returns the shared empty array.
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(m)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) return result
            // expand result array if needed, capped at the largest array size
            var newM = (i * 3 + 1).ushr(1)
            // Growth is about 1.5x, e.g. i = 10 gives 15. When i * 3 + 1 wraps past 32 bits the
            // result drops to i or below, so the size caps instead.
            if (newM <= i) {
                newM = 2147483645
                if (i >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newM)
        } else {
            // check if there are more elements
            if (!it.hasNext()) return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null // terminate with null by spec
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null // terminate with null by spec
        return array
    }
    // The caller's array is reused when it fits; otherwise a new one keeps its component type.
    var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // check if there are more elements
            if (!it.hasNext()) return result
            // expand result array if needed, capped at the largest array size
            var newM = (i * 3 + 1).ushr(1)
            if (newM <= i) {
                newM = 2147483645
                if (i >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newM)
        } else {
            // check if there are more elements
            if (!it.hasNext()) {
                // Only the caller's array gets the null marker; an allocated array is trimmed to
                // i.
                return if (result === array) {
                    array[i] = null // terminate with null by spec
                    array
                } else {
                    result.copyOf(i)
                }
            }
        }
    }
}
