/*
 * An Error that carries a message and the Throwable that caused it.
 */
package unnamed

public final class WrappedError public constructor(message: String, cause: Throwable) : Error(message, cause) {
}
