/*
 * Base for task center fragments that puts a LoadSir loading and empty state around the view with
 * id empty_view. initView registers that view and sets up EmptyStateCallback, whose message
 * depends on the concrete fragment type. Tapping the action, info or message view switches to
 * LoadingState and calls refreshData(true), which subclasses override. initData calls
 * createObserver so subclasses can attach their observers.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.rendalix.afspdf.R
import com.rendalix.afspdf.module.task.bean.TaskCenterBean

abstract class TaskCenterBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Stays null when the layout has no empty_view, so every use needs a safe call.
     */
    var emptyView: LoadService<*>? = null
        private set

    override fun initView() {
        setupEmptyState()
    }

    private fun setupEmptyState() {
        val fragment = this
        // Passing the fragment in explicitly lets the private handlers reach its emptyView and
        // refreshData.
        val emptyView = binding.root.findViewById<View>(R.id.empty_view)?.let { LoadSir.getDefault().register(it) { view: View -> onRetryClick(fragment, view) } }
        this.emptyView = emptyView
        if (emptyView != null) {
            emptyView.setCallBack(EmptyStateCallback::class.java) { context, view -> showEmptyState(fragment, context, view) }
        }
    }

    private fun onRetryClick(fragment: TaskCenterBaseFragment<*>, view: View) {
        val id = view.id
        if (id == R.id.empty_view_action || id == R.id.empty_view_info || id == R.id.empty_view_message) {
            fragment.emptyView?.showCallback(LoadingState::class.java)
            fragment.refreshData(true)
        }
    }

    private fun showEmptyState(fragment: TaskCenterBaseFragment<*>, context: Context, view: View) {
        val empty = view.findViewById<ImageView>(R.id.empty_view_image)
        empty?.setImageResource(R.drawable.ic_empty)
        val textView = view.findViewById<TextView>(R.id.tv_empty_message)
        // A TaskCenterFragment shows the running-tasks message, and any other subclass shows the
        // completed-tasks message.
        textView?.text = StringRes.getString(if (fragment is TaskCenterFragment) R.string.fx_empty__running_tasks else R.string.fx_empty__completed_tasks)
    }

    open fun refreshData(refresh: Boolean) {}

    /** Observers of the fragment's models are set up here, once the view is made. */
    open fun createObserver() {}

    override fun initData() {
        createObserver()
    }

    /**
     * Removes each stored task whose task_id matches one in list. An empty list changes nothing,
     * and duplicate ids only repeat a removal that finds nothing.
     */
    fun finishTasks(list: List<TaskCenterBean>) {
        for (task in list) {
            TaskStore.tasks().removeAll { localTask -> localTask.task_id == task.task_id }
        }
    }
}
