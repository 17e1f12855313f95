package unnamed

import java.util.Arrays
import java.util.Collections

/**
 * Finishes a list created by [listBuilder] and returns the built list.
 */
internal fun <E> buildList(builder: List<E>): List<E> {
    // Only lists made by listBuilder can be passed here; any other List fails this cast with
    // ClassCastException.
    return (builder as ListBuilder<E>).build()
}

/**
 * Returns a new list builder of type [MutableList<E>][MutableList].
 */
internal fun <E> listBuilder(): MutableList<E> = ListBuilder<E>()

/**
 * Returns a new list builder of type [MutableList<E>][MutableList].
 *
 * @param capacity an estimate of the size of the list being built.
 */
internal fun <E> listBuilder(capacity: Int): MutableList<E> = ListBuilder<E>(capacity)

/**
 * Returns an immutable single-element list.
 */
internal fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

/**
 * Returns this array when [useFastPath] is set and it already is an `Object[]`,
 * otherwise a copy of it typed as `Object[]`.
 */
internal fun <T> Array<out T>.copyToArrayOfType(useFastPath: Boolean): Array<out Any?> =
    when {
        // Exact class match: a String[] passed as Array<Any?> is still copied, so writing
        // non-String values into the result cannot throw ArrayStoreException.
        useFastPath && this.javaClass == Array<Any?>::class.java -> this
        else -> Arrays.copyOf(this, this.size, Array<Any?>::class.java)
    }

/**
 * Sets the element at the given [index] to `null` if the index lies within the array,
 * and returns the array.
 */
internal fun <T> nullifyAt(index: Int, array: Array<T?>): Array<T?> {
    // Indices at or beyond the size are ignored without error; negative indices still throw.
    if (index < array.size) {
        array[index] = null
    }

    return array
}
