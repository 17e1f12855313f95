/*
 * Result variant that carries the final Throwable of a failed operation.
 */
package unnamed

class FailureResult<T>(
    val finalException: Throwable
) : PrivateConstructorBase<T>()
