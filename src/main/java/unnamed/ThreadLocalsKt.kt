/*
 * Returns a new ThreadLocal with no initial value on every call.
 */
package unnamed

fun <T> createThreadLocal(key: ThreadLocalKey): ThreadLocal<T> = ThreadLocal()
