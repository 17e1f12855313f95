/*
 * Abstract base for handlers that take a Throwable and return nothing.
 */
package unnamed

/**
 * 异常处理
 */
abstract class ErrorHandler : SafeCastFunction<Throwable, Unit> {
    override abstract fun invoke(throwable: Throwable);
}
