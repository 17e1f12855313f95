/*
 * A ChildHandle that always reports itself inactive and returns the job it wraps.
 */
package unnamed

internal class InactiveJobHandle(
    private val job: Job
) : ChildHandle {
    override val isActive: Boolean = false

    override fun getJob(): Job = job

    override fun toString(): String = super.toString()
}
