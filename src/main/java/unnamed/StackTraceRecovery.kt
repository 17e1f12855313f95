/*
 * Holds two class names, each falling back to a fixed name if its lookup throws, plus a frame
 * found once by CallerFrameFinder when the object loads; identity returns the exception it is
 * given unchanged.
 */
package unnamed

public object StackTraceRecovery {
    private final val baseContinuationImplClassName: String? = runCatching {
        ContinuationBase::class.java.canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
    private final val stackTraceRecoveryClassName: String? = runCatching {
        StackTraceRecovery::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    private final val artificialFrame: StackTraceElement = CallerFrameFinder().find()

    @JvmStatic
    public final fun <E : Throwable> identity(exception: E): E {
        return exception
    }
}
