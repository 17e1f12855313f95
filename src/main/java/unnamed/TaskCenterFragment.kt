/*
 * Shows the task center as a pull-to-refresh list backed by TaskCenterViewModel, with load-more
 * disabled. A pull or refreshData call asks the view model to load tasks; the taskList observer
 * prepends TaskStore's tasks, arranges the result, shows the empty state or fills the adapter, and
 * finishes the refresh.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.rendalix.afspdf.databinding.FragmentTaskCenterBinding
import com.rendalix.afspdf.module.task.bean.TaskCenterBean

/**
 * 任务中心
 */
class TaskCenterFragment : TaskCenterBaseFragment<FragmentTaskCenterBinding>() {

    val adapter by lazy { TaskCenterAdapter() }

    private val viewModel: TaskCenterViewModel by viewModels()

    override fun createObserver() {
        viewModel.taskList.observe(this) { taskList ->
            val newTaskList = mergeWithPinned(taskList!!)
            if (newTaskList.isEmpty()) {
                emptyView?.showCallback(EmptyStateCallback::class.java)
            } else {
                emptyView?.showSuccess()
                adapter.setItems(newTaskList)
            }
            // Runs for empty and non-empty lists alike, so the refresh spinner always stops.
            binding.refreshLayout.finishRefresh()

        }
    }


    override fun refreshData(isRefresh: Boolean) {
        // A pull passes false, so only external calls switch to the loading view.
        if (isRefresh) {
            emptyView?.showCallback(LoadingState::class.java)
        }
        if (isAdded) {
            viewModel.loadTasks(true)
        }
    }

    override fun initView() {
        super.initView()
        adapter.setAnimationType(1)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
    }

    private fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        refreshData(false)
    }

    // Default tasks come first, followed by the loaded ones
    private fun mergeWithPinned(list: List<TaskCenterBean>): List<TaskCenterBean> {
        finishTasks(list)
        val newList = mutableListOf<TaskCenterBean>()
        newList.addAll(TaskStore.tasks())
        // Two stored and three loaded tasks give five items, stored first, before arrange.
        newList.addAll(list)
        return TaskListUtils.arrange(newList)
    }
}
