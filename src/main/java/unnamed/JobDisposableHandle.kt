/*
 * A node tied to a job that reports itself active with no list of its own, and on dispose asks the
 * job to remove it. job is lateinit, so it must be set before dispose or toString is called.
 */
package unnamed

public abstract class JobDisposableHandle public constructor() : NodeBase(), DisposableNode, IncompleteState {
    public lateinit var job: ParentJob

    public override val isActive: Boolean
        get() = true

    public override val list: NodeList?
        get() = null

    public override fun dispose() {
        this.job.removeNode(this)
    }

    public override fun toString(): String {
        return DebugNames.classSimpleName(this) + '@' + DebugNames.hexAddress(this) + "[job@" + DebugNames.hexAddress(this.job) + ']'
    }
}
