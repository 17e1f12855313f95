/*
 * Shows the local files of one folder, chosen by a path passed in the launching intent, in a
 * RecyclerView wrapped by LoadSir for an empty state. initView checks the path, sets up the
 * toolbar, the empty-state wrapper and the click handlers, and registers the LiveData observers;
 * loadData then loads the root list, the "all" list or a concrete directory through FileViewModel.
 * Tapping a directory entry opens another instance of this screen, and tapping a file opens it
 * according to its label. The more button opens an options dialog whose listener starts AI,
 * details, rename, share, upload or delete. Share links come back from ShareViewModel through
 * LiveData into FileSharePresenter and ShareLinkHelper.
 */
package com.rendalix.afspdf.module.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityLocalFileBinding
import com.rendalix.afspdf.module.ai.AiActivity
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper
import com.rendalix.afspdf.module.cloud.upload.UploadCallback
import com.rendalix.afspdf.module.file.SearchActivity
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq
import com.rendalix.afspdf.module.sign.ui.LoginActivity
import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityLauncher
import unnamed.Analytics
import unnamed.Analytics2
import unnamed.FileActions
import unnamed.CloudFilePicker
import unnamed.FileHelper
import unnamed.FileSharePresenter
import unnamed.DialogHelper
import unnamed.EmptyStateCallback
import unnamed.ErrorMessages
import unnamed.EventMessage
import unnamed.FileActionListener
import unnamed.FileDetails
import unnamed.FileItemListener
import unnamed.LocalFileViewModel
import unnamed.FileOptionsDialog
import unnamed.FileUtils
import unnamed.FileViewModel
import unnamed.ImagePreview
import unnamed.LoginSession
import unnamed.Messages
import unnamed.PdfFileUtils
import unnamed.RecentFileAdapter
import unnamed.ResToast
import unnamed.ShareConfigListener
import unnamed.ShareLinkHelper
import unnamed.ShareViewModel
import unnamed.StringRes
import unnamed.TaskRunner
import unnamed.VipChecker
import unnamed.ShareLinkUtils
import com.kingja.loadsir.core.LoadService
import org.greenrobot.eventbus.EventBus
import com.kingja.loadsir.core.LoadSir

/**
 * 本地文件列表
 */
class LocalFileActivity : AppActivity<ActivityLocalFileBinding>() {

    /**
     * The launch helpers write the extras under "dir_path" and "page_title", the same keys that
     * dirPath and pageTitle read back, so the key strings on both sides must stay identical.
     */
    companion object {
        private val TAG = LocalFileActivity::class.java.simpleName

        /**
         * 跳转到本地文件列表页面
         * @param path 文件夹路径
         * @param title 列表页面标题
         */
        @JvmStatic
        fun start(context: Context?, path: String?, title: String?) {
            // context may be null; the fade transition is applied only when the caller is an
            // Activity, because overridePendingTransition exists only there.
            val intent = Intent(context, LocalFileActivity::class.java)
            intent.putExtra("dir_path", path)
            intent.putExtra("page_title", title)
            ActivityLauncher.start(context, intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.lib_anim_fade_in_fast, R.anim.lib_anim_fade_out_fast)
            }
        }

        /**
         * Same extras as start, but launched with startActivityForResult so the caller receives
         * the result under its request code.
         */
        fun startForResult(activity: Activity, path: String?, title: String?, request: Int) {
            val intent = Intent(activity, LocalFileActivity::class.java)
            intent.putExtra("dir_path", path)
            intent.putExtra("page_title", title)
            activity.startActivityForResult(intent, request)
            activity.overridePendingTransition(R.anim.lib_anim_fade_in_fast, R.anim.lib_anim_fade_out_fast)
        }
    }

    /**
     * Built with 101, the same value this screen passes to FileOptionsDialog and
     * SearchActivity.start.
     */
    private val fileAdapter: RecentFileAdapter by lazy {
        RecentFileAdapter(101)
    }
    /**
     * Stays null until setupMultiTypeAdapter registers the RecyclerView, which is why the
     * observers reach it only through safe calls.
     */
    private var multiTypeAdapter: LoadService<*>? = null
    /**
     * Read lazily through getString with an empty fallback; checkDirPath closes the screen when it
     * ends up empty.
     */
    private val dirPath: String by lazy {
        getString("dir_path", "")
    }
    private val pageTitle: String by lazy {
        getString("page_title", "")
    }
    /**
     * fileOperationViewModel (LocalFileViewModel) is used only for delete and rename, while
     * localFileViewModel (FileViewModel) loads and publishes the file list.
     */
    private val fileOperationViewModel: LocalFileViewModel by viewModels()
    private val localFileViewModel: FileViewModel by viewModels()
    private val shareViewModel: ShareViewModel by viewModels()
    /**
     * The lazy delegates let these helpers refer to listener properties declared further down,
     * which are already initialised by the time a helper is first used.
     */
    private val popupMenu: FileSharePresenter by lazy { FileSharePresenter(cloudFileListener) }
    private val fileOptionsDialog: FileOptionsDialog by lazy {
        FileOptionsDialog(fileOptionsListener, 101)
    }
    private val shareLinkDialog: ShareLinkHelper by lazy { ShareLinkHelper(shareConfigListener) }

    /**
     * Observers are registered last so that the adapter and the LoadSir wrapper already exist when
     * the first list arrives; finish() inside checkDirPath does not stop the later setup calls
     * from running.
     */
    override fun initView() {
        checkDirPath()
        setupToolbar()
        setupMultiTypeAdapter()
        setupRecyclerView()
        observeViewModels()
    }

    /**
     * "root_dir" is loaded directly on the calling thread, while "all" and real paths run inside
     * TaskRunner.runAsync; "all" is the sentinel that the directory-entry click passes in.
     */
    override fun loadData() {
        if ("root_dir" == dirPath) {
            localFileViewModel.loadRootDirectory()
        } else {
            TaskRunner.runAsync({
                if (dirPath == "all") {
                    localFileViewModel.loadAllFiles()
                } else {
                    localFileViewModel.loadDirectory(this, dirPath, true)
                }
            })
        }
    }

    /**
     * An empty path shows a toast and closes the screen.
     */
    private fun checkDirPath() {
        if (TextUtils.isEmpty(dirPath)) {
            ResToast.showText(Messages.INVALID_PATH)
            finish()
        }
    }

    private fun setupToolbar() {
        binding.tvTitle.text = pageTitle
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Sizes the placeholder view to the status bar for the immersive toolbar.
        ImmersionBar.setStatusBarView(activity, binding.viewStatusBarPlaceholder)

        binding.ivSearch.setOnClickListener {
            // 跳转至搜索页面
            SearchActivity.start(this, 101)
        }
    }

    /**
     * The callback customises the LoadSir empty view with its own icon and text; the !! calls
     * require the empty layout to contain both ids.
     */
    private fun setupMultiTypeAdapter() {
        multiTypeAdapter = LoadSir.getDefault().register(binding.rvFile)
        multiTypeAdapter?.apply {
            setCallBack(EmptyStateCallback::class.java) { context, itemView ->
                itemView.findViewById<ImageView>(R.id.iv_loadsir_empty)!!.setImageResource(R.drawable.empty_icon)
                itemView.findViewById<TextView>(R.id.tv_loadsir_empty)!!.setText(R.string.common_empty_scan_first)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvFile.adapter = fileAdapter
        fileAdapter.setChildClickListener(com.google.android.material.R.id.content) { _, view, position ->
            val itemPdf = fileAdapter.getItem(position) ?: return@setChildClickListener

            // 目录项
            if (TextUtils.equals(itemPdf.filePath, "\$dir\$")) {
                // Entries whose filePath is the "$dir$" marker are folders keyed by fileName, so
                // tapping the "all" entry starts this screen again with dir_path "all" and
                // loadData calls loadAllFiles. Any other key is resolved by getActionDirectory,
                // created if missing, and opened with its action label.
                if (TextUtils.equals(itemPdf.fileName, "all")) {
                    start(this, "all", StringRes.get(R.string.common_action_all_file_list))
                } else {
                    val childPath = PdfFileUtils.getActionDirectory(itemPdf.fileName)
                    FileHelper.ensureDir(childPath)
                    start(activity, childPath, PdfFileUtils.getActionLabel(itemPdf.fileName))
                }
                return@setChildClickListener
            }

            // Items that are not status-ready are opened as a new list screen, using their own
            // path and name.
            if (!itemPdf.isStatusReady()) {
                start(activity, itemPdf.filePath, itemPdf.fileName)
                return@setChildClickListener
            }

            // "pdf" opens the built-in viewer, "jpg" and "png" open a preview anchored on the
            // row's iv_image view, and any other label goes to an external app.
            when (itemPdf.displayLabel) {
                "pdf" -> PdfFileUtils.openPdfActivity(this, itemPdf.filePath, itemPdf)
                "jpg", "png" -> ImagePreview.show(itemPdf.filePath, view.findViewById<View?>(R.id.iv_image))
                else -> PdfFileUtils.openFileExternally(this, itemPdf.filePath)
            }
        }

        // The more button shows the options dialog for the item in the tapped row; the dialog
        // reports the choice back through fileOptionsListener.
        fileAdapter.setChildClickListener(R.id.ivMore) { _, _, position ->
            val itemBean = fileAdapter.getItem(position) ?: return@setChildClickListener
            fileOptionsDialog.show(itemBean)
        }
    }

    /**
     * Maps dialog callbacks to actions as follows: onItemInfo renames, onItemRename either shares
     * a non-PDF through openFile or hands a PDF to popupMenu.startUpload, and onItemMove does
     * nothing.
     */
    private val fileOptionsListener = object : FileItemListener {
        override fun onItemSelect(item: CommonFileBean) {
            // The AI screen needs a login; otherwise LoginActivity starts with an empty source
            // tag.
            if (LoginSession.getInstance().isLoggedIn()) {
                AiActivity.start(this@LocalFileActivity, "fromFileOptions", item)
            } else {
                LoginActivity.start(this@LocalFileActivity, "")
            }
        }

        override fun onItemOpen(item: CommonFileBean) {
            FileDetails.show(this@LocalFileActivity, item.filePath)
        }

        override fun onItemInfo(item: CommonFileBean) {
            renameFile(item)
        }

        override fun onItemShare(item: CommonFileBean) {
            // Sign-in is checked first, tagging the login with "LocalFileActivity@Upload"; then
            // VipChecker may block the upload for this file before uploadToCloud runs without a
            // file-id callback.
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivity.start(this@LocalFileActivity, LocalFileActivity::class.java.simpleName + "@Upload")
                return
            }
            if (!VipChecker.checkUpload(this@LocalFileActivity, item.filePath)) {
                return
            }
            uploadToCloud(this@LocalFileActivity, item.filePath)
        }

        override fun onItemRename(item: CommonFileBean) {
            if (item.displayLabel != "pdf") {
                openFile(item)
            } else {
                popupMenu.startUpload(item)
            }
        }

        override fun onItemDelete(item: CommonFileBean) {
            deleteFile(item)
        }

        override fun onItemMove(item: CommonFileBean) = Unit
    }

    private val cloudFileListener = object : FileActionListener {
        // Unlocked files are uploaded after the prompt, and the returned fileId is used to create
        // a share link. Locked files skip the upload: merged ones load their existing share info
        // by item.password, and the rest create a link from item.password.
        override fun onFileMore(item: CommonFileBean?) { val file = item ?: return
            if (!file.isLocked) {
                FileActions.runUploadPrompt {
                    uploadToCloud(this@LocalFileActivity, file.filePath) { fileId ->
                        shareViewModel.createShareLink(fileId)
                        Analytics2.logEventWithLabel("ShareCloudFileViaLink", "fromLocalFileList")
                    }
                }
            } else if (file.isMerged()) {
                shareViewModel.loadShareInfo(file.password)
            } else {
                shareViewModel.createShareLink(file.password)
                Analytics2.logEventWithLabel("ShareCloudFileViaLink", "fromLocalFileList")
            }
        }

        override fun onFileSelected(file: CommonFileBean?) {
            openFile(file ?: return)
        }

        override fun onPathChanged(linkText: String?) {
            // Combines the link with the current share config into the text that goes to the
            // clipboard.
            val content = ShareLinkUtils.buildShareText(linkText, shareViewModel.getShareConfig())
            ShareLinkUtils.copyToClipboard(this@LocalFileActivity, content)
            ResToast.show(R.string.share_link_config_copy_tips)
        }

        override fun onQueryChanged(fileId: String?) {
            shareViewModel.submitQuery(fileId)
        }
    }

    private val shareConfigListener = object : ShareConfigListener {
        // Dialog edits are saved through the view model, whose config LiveData then reapplies them
        // to shareLinkDialog.
        override fun onConfigChanged(request: ShareLinkConfigReq) {
            shareViewModel.saveShareConfig(request)
        }
    }

    private fun observeViewModels() {
        // An empty result shows the empty view but leaves the adapter's old items in place; a
        // non-empty one shows the list and replaces the items with a mutable copy.
        localFileViewModel.fileList().observe(this) { uiState ->
            if (uiState.isEmpty()) {
                multiTypeAdapter?.showCallback(EmptyStateCallback::class.java)
            } else {
                multiTypeAdapter?.showSuccess()
                fileAdapter.setItems(uiState.toMutableList())
            }
        }

        // Null links are ignored, so the presenter keeps its previous link.
        shareViewModel.shareLinkLiveData().observe(this) { shareUrl ->
            shareUrl?.let { popupMenu.setLink(it) }
        }

        shareViewModel.shareChangedLiveData().observe(this) {
            shareLinkDialog.refresh()
        }

        shareViewModel.shareConfigLiveData().observe(this) { rsp ->
            shareLinkDialog.applyConfig(rsp)
        }
    }

    /**
     * Shares the local file through PdfFileUtils.shareFile and records the share for analytics.
     */
    private fun openFile(item: CommonFileBean) {
        PdfFileUtils.shareFile(this, item)
        Analytics.trackShareLocalFile(getContext(), "fromLocalFileList")
    }

    /**
     * Runs only after the user confirms. A failed delete shows the common_common_deled toast and
     * leaves the list unchanged; a successful one updates the view model and then the adapter.
     */
    private fun deleteFile(item: CommonFileBean) {
        DialogHelper.showDeleteConfirm {
            Analytics2.logEventWithLabel("DeleteLocalFile", "fromLocalFileList")
            if (!FileUtils.delete(item.filePath)) {
                ResToast.show(R.string.common_common_deled)
                return@showDeleteConfirm
            }
            // 删除成功
            ResToast.show(R.string.common_delete_success)
            fileOperationViewModel.deleteLocal(item.filePath)
            // 删除当前 Item 到即时列表数据
            val removedPosition = fileAdapter.indexOf(item)
            fileAdapter.removeAt(removedPosition)
            fileAdapter.notifyItemRangeChanged(removedPosition, fileAdapter.itemCount - removedPosition)
        }
    }

    private fun renameFile(item: CommonFileBean) {
        DialogHelper.showRenameInput(item.fileName, true) { newBaseName ->
            if (PdfFileUtils.isValidRename(item, newBaseName) && fileOperationViewModel.renameLocal(item.filePath, newBaseName) != null) {
                // The path is rebuilt by plain concatenation, so a parent of "/docs/" and an
                // extension of ".pdf" with the new name "q1" give "/docs/q1.pdf". The same object
                // is then updated in place and rebound at its index.
                val ext = FileUtils.getExtension(item.filePath)
                val newFilePath = FileUtils.getParentPath(item.filePath) + newBaseName + ext
                item.fileName = newBaseName + ext
                item.filePath = newFilePath
                val updatedPosition = fileAdapter.indexOf(item)
                fileAdapter.notifyItemChanged(updatedPosition)
                ResToast.show(R.string.common_rename_successed)
            }
        }
    }

    /**
     * The picker opens at the path "" and reports the chosen folder keys; a null first key stops
     * the upload before it begins.
     */
    private fun uploadToCloud(context: Context, filePath: String, fileIdCall: ((String) -> Unit)? = null) {
        CloudFilePicker()
            .setCurrentPath("")
            .setListener { keys ->
                val folderKey = keys[0] ?: return@setListener
                FileUploadHelper(context).upload(filePath, folderKey, "", object : UploadCallback {
                    // Failures are only logged, with the file's type, its length and the mapped
                    // error message; no toast is shown here.
                    override fun onFailure(message: String?) {
                        val ext = PdfFileUtils.readFileTypeOrEmpty(filePath)
                        val fileLength = com.blankj.utilcode.util.FileUtils.getFileLength(filePath)
                        Analytics.logUpload(context, ext, "fromLocalFileList", fileLength, ErrorMessages.appError(message))
                    }

                    // The optional callback runs first, for example to create a share link. Then
                    // the presenter is told the new fileId, EventMessage(10) is posted on EventBus
                    // for other subscribers, and a "Success" upload is logged.
                    override fun onSuccess(fileId: String, fileName: String) {
                        fileIdCall?.invoke(fileId)
                        popupMenu.onUploadFinished(fileId)
                        EventBus.getDefault().post(EventMessage(10))
                        Analytics.logUpload(
                            context,
                            PdfFileUtils.readFileTypeOrEmpty(filePath),
                            "fromLocalFileList",
                            com.blankj.utilcode.util.FileUtils.getFileLength(filePath),
                            "Success"
                        )
                    }
                })
            }.show()
    }
}
