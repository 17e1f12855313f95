/*
 * A value that can be read at once with peek, which may give null, or through the suspending
 * await.
 */
package unnamed

/**
 * 可直接读取或挂起等待的值源
 */
interface ValueSource<out T> {
    fun peek(): T?
    suspend fun await(): T
}
