/*
 * Lists task center entries from TaskCenterViewModel in a RecyclerView. refreshData asks the view
 * model to load tasks; the taskList observer then shows either the empty layout or the filled
 * adapter, and ends the refresh. Tapping a task with status 2 downloads its file and opens it:
 * PDFs open inside the app and other types open externally. Status 3 shows a failure toast.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.FragmentTaskCenterBinding
import com.rendalix.afspdf.module.main.CommonFileBean

class TaskCenterFragment2 : TaskCenterBaseFragment<FragmentTaskCenterBinding>() {

    val adapter by lazy { TaskCenterAdapter() }

    private val viewModel by viewModels<TaskCenterViewModel>()

    override fun createObserver() {
        viewModel.taskList.observe(this) {
            // An empty list only switches to the empty layout; setItems is not called, so the
            // adapter keeps its earlier items.
            if (it.isEmpty()) {
                emptyView?.showCallback(EmptyStateCallback::class.java)
            } else {
                emptyView?.showSuccess()
                adapter.setItems(it)
            }
            // Runs for every emission, so the refresh indicator stops whether or not any tasks
            // arrived.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun refreshData(refresh: Boolean) {
        if (refresh) {
            // Only a retry (refresh = true) shows the loading layout; onRefresh passes false.
            emptyView?.showCallback(LoadingState::class.java)
        }
        // Skips the load when the fragment is not attached; the loading layout shown above stays
        // in place.
        if (!isAdded) return
        viewModel.loadTasks(false)
    }

    override fun initView() {
        super.initView()
        adapter.setMode(2)
        binding.recyclerView.adapter = adapter
        // The pull gesture is turned off here, but the listener still sends any refresh to
        // refreshData(false).
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        adapter.setOnItemClickListener { _, _, position -> onTaskItemClick(position) }
    }

    private fun onRefresh() {
        refreshData(false)
    }

    private fun onTaskItemClick(position: Int) {
        val task = adapter.getItem(position) ?: return
        val payload = task.getPayload() ?: return
        // Status 2 leads to a download and status 3 to a toast; any other status is ignored.
        if (payload.status == 2) {
            if (payload.oss_file_path.isNullOrEmpty()) {
                ResToast.showToast(R.string.error_failed_to_download)
                return
            }
            // Builds the download request: filePath comes from the task name, password from
            // file_id, ossFilePath from oss_file_path and outputPath from file_hash.
            val nt = CommonFileBean().apply {
                val cfb = this
                cfb.filePath = task.name
                cfb.password = payload.file_id
                cfb.ossFilePath = payload.oss_file_path
                cfb.outputPath = payload.file_hash
            }
            PdfFileUtils.downloadToLocal(requireContext(), nt) { path: String ->
                if (payload.file_type == "pdf") {
                    PdfFileUtils.openPdfActivity(mActivity, path, CommonFileBean())
                } else {
                    PdfFileUtils.openFileExternally(requireContext(), path)
                }
            }
        } else if (payload.status == 3) {
            ResToast.showToast(R.string.task_fail)
        }
    }
}
