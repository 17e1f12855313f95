/*
 * Keeps one EventLoop per thread in a ThreadLocal: getOrCreateEventLoop makes and stores one on
 * first use, reset clears it and set replaces it.
 */
package unnamed

internal object EventLoopHolder {
    private val eventLoop: ThreadLocal<EventLoop?> =
        newThreadLocal(NamedSymbol("ThreadLocalEventLoop"))

    fun getEventLoopOrNull(): EventLoop? = eventLoop.get()

    fun getOrCreateEventLoop(): EventLoop =
        eventLoop.get() ?: newEventLoop().also { eventLoop.set(it) }

    fun resetEventLoop() {
        eventLoop.set(null)
    }

    fun setEventLoop(eventLoop: EventLoop) {
        this.eventLoop.set(eventLoop)
    }
}
