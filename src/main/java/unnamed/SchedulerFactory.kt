@file:JvmName("SchedulerFactory")

package unnamed

/**
 * Return a default Scheduler based on the currently calling thread.
 *
 * @return a thread scheduler for the calling thread.
 */
val scheduler: Scheduler
    get() = ThreadScheduler(Thread.currentThread())
