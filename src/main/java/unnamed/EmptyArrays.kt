/*
 * Shared zero-length nullable PendingCallback<Unit> array, exposed to Java as a static field.
 */
package unnamed

object EmptyArrays {
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<PendingCallback<Unit>>(
        0
    )
}
