/*
 * Grows its AtomicReferenceArray on writes past the end; get returns null there. @Volatile
 * publishes each replacement array.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

internal class GrowableAtomicArray<T>(
  capacity: Int
) {
  @Volatile
  private var array: AtomicReferenceArray<T> = AtomicReferenceArray<T>(capacity)
  fun size(): Int {
    return array.length()
  }

  operator fun get(index: Int): T? {
    val array = array
    return if (index < array.length()) array[index] else null
  }

  operator fun set(index: Int, value: T) {
    val array = array
    val length = array.length()
    if (index < length) {
      array[index] = value
      return
    }

    // The new size is max(index + 1, 2 * length), so capacity 4 with set(9) gives 10.
    val atomicReferenceArray = AtomicReferenceArray<T>((index + 1).coerceAtLeast(length * 2))
    for (i in 0..<length) {
      atomicReferenceArray[i] = array[i]
    }
    atomicReferenceArray[index] = value
    this.array = atomicReferenceArray
  }
}
