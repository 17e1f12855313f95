/*
 * Wraps a cancellation handler so that, however often invoke or handle is called, the handler runs
 * once, with the first cause passed in.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnCancel public constructor(handler: SafeCastFunction<Throwable, Unit>) : CompletionHandlerBase() {
    @Volatile
    private var _invoked: Int = 0
    private val handler: SafeCastFunction<Throwable, Unit> = handler

    override fun invoke(cause: Throwable?) {
        handle(cause)
    }

    // Runs the handler at most once.
    override fun handle(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    companion object {
        private val invokedUpdater: AtomicIntegerFieldUpdater<InvokeOnCancel> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancel::class.java, "_invoked")
    }
}
