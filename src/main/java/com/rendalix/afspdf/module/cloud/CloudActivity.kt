package com.rendalix.afspdf.module.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityCloudBinding
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq
import unnamed.CloudFileViewModel
import unnamed.RecentFileAdapter

/** The user's cloud storage: one folder's files and folders; a folder opens in its own page. */
class CloudActivity : AppActivity<ActivityCloudBinding>() {

    companion object {
        private const val EXTRA_DIR = "cloud_dir"
        private const val EXTRA_TITLE = "cloud_title"

        /** RecentFileAdapter's view type of cloud rows. */
        private const val VIEW_TYPE_CLOUD = 102

        @JvmStatic
        fun start(activity: Activity, dir: String, title: String, requestCode: Int) {
            activity.startActivityForResult(intent(activity, title, dir), requestCode)
        }

        @JvmStatic
        fun open(context: Context, title: String?, dir: String?) {
            context.startActivity(intent(context, title, dir))
        }

        private fun intent(context: Context, title: String?, dir: String?) =
            Intent(context, CloudActivity::class.java)
                .putExtra(EXTRA_TITLE, title ?: "")
                .putExtra(EXTRA_DIR, dir ?: "")
    }

    private val viewModel: CloudFileViewModel by viewModels()
    private val adapter = RecentFileAdapter(VIEW_TYPE_CLOUD)

    private val dir: String get() = intent.getStringExtra(EXTRA_DIR) ?: ""

    override fun initView() {
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvCloudFile.layoutManager = LinearLayoutManager(this)
        binding.rvCloudFile.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { load() }
        // Cloud rows carry the name in filePath and the full path in fileName; a row whose
        // status is not ready is a folder.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (!item.isStatusReady()) {
                open(this, item.filePath, item.fileName)
            }
        }
    }

    override fun initData() {
        viewModel.fileList.observe(this) { files ->
            adapter.setItems(files)
            binding.refreshLayout.finishRefresh()
        }
        viewModel.loadError.observe(this) { binding.refreshLayout.finishRefresh(false) }
        load()
    }

    private fun load() {
        viewModel.loadCloudFiles(this, CloudFileListReq(dir, CloudFileListReq.FileType.ALL, "", 1, 100000))
    }
}
