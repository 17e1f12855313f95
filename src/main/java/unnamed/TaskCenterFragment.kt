package unnamed

import androidx.fragment.app.viewModels
import com.rendalix.afspdf.databinding.FragmentTaskCenterBinding
import com.rendalix.afspdf.module.task.bean.TaskCenterBean

/**
 * 任务中心
 */
class TaskCenterFragment : BaseBindingFragment<FragmentTaskCenterBinding>() {

    val adapter by lazy { TaskCenterAdapter() }

    private val viewModel: TaskCenterViewModel by viewModels()

    override fun createObserver() {
        viewModel.taskList.observe(this) { taskList ->
            val newTaskList = mergeWithPinned(taskList!!)
            if (newTaskList.isEmpty()) {
                loadService?.showState(EmptyStateCallback::class.java)
            } else {
                loadService?.showContent()
                adapter.setNewList(newTaskList)
            }
            // Called after every load, whether or not the list was empty.
            binding.refreshLayout.finishRefresh()

        }
    }


    override fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            // Only a full refresh shows the loading state; pull-to-refresh keeps the list visible.
            loadService?.showState(LoadingStateCallback::class.java)
        }
        // Skipped when the fragment is not attached, so no load starts then.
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
        // Receives only the loaded tasks, before the defaults are added.
        onDataLoaded(list)
        val newList = mutableListOf<TaskCenterBean>()
        newList.addAll(TaskDefaults.getDefaultTasks())
        newList.addAll(list)
        // Defaults are added first, so arrange sees them ahead of loaded tasks.
        return TaskListUtils.arrange(newList)
    }
}
