/*
 * Runs a file search screen whose behavior is picked by the fileType extra. Mode 100 searches
 * cloud recent files page by page when logged in and merges them with local matches. Mode 101 runs
 * searchModel's file search, and mode 102 loads a cloud file list filtered by the keyword. A
 * search goes from performSearch or load-more through performSearchWith to a view model, and
 * results return through the LiveData observers in observeViewModels, which fill the adapter via
 * showResults. Row taps and the more menu lead to two listener objects that open, share, upload,
 * rename or delete files, and uploads and share changes re-run the search.
 */
package com.rendalix.afspdf.module.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivitySearchBinding
import com.rendalix.afspdf.module.ai.AiActivity
import com.rendalix.afspdf.module.cloud.CloudActivity
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq
import com.rendalix.afspdf.module.cloud.recent.CloudRecentFileListReq
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper
import com.rendalix.afspdf.module.cloud.upload.UploadCallback
import com.rendalix.afspdf.module.document.LocalFileActivity
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq
import com.rendalix.afspdf.module.sign.ui.LoginActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.FileUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import unnamed.Analytics
import unnamed.Analytics2
import unnamed.AppFilePaths
import unnamed.ClickGuard
import unnamed.CloudFileViewModel
import unnamed.ButtonStyles
import unnamed.DialogHelper
import unnamed.FileSharePresenter
import unnamed.EmptyStateCallback
import unnamed.ErrorMessages
import unnamed.FileActionListener
import unnamed.FileActions
import unnamed.FileItemListener
import unnamed.FileOptionsDialog
import unnamed.FileViewModel
import unnamed.CloudFilePicker
import unnamed.LoadingState
import unnamed.LocalFileViewModel
import unnamed.LoginSession
import unnamed.NetResultHandler
import unnamed.PdfFileUtils
import unnamed.RecentFileAdapter
import unnamed.ResToast
import unnamed.ShareLinkHelper
import unnamed.ShareConfigListener
import unnamed.ShareLinkUtils
import unnamed.ShareViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import unnamed.TaskRunner
import unnamed.VipChecker

class SearchActivity : AppActivity<ActivitySearchBinding>() {
    companion object {
        /**
         * Passes the mode as the fileType extra. A mode other than 100, 101 or 102 reaches no
         * branch of performSearchWith, the hint setup or the search analytics.
         */
        fun start(context: Activity, fileType: Int) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("fileType", fileType)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Same launch as start, but through startActivityForResult so the caller gets its result
         * under requestCode.
         */
        fun startForResult(context: Activity, fileType: Int, requestCode: Int) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("fileType", fileType)
            context.startActivityForResult(intent, requestCode)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Null until initStateView registers it on the refresh layout, which is why every use is a
     * safe call. It switches the list area between loading, empty and content.
     */
    private var stateView: LoadService<*>? = null
    private val adapter by lazy { RecentFileAdapter(103) }
    /**
     * displayedFiles is the merged mode-100 list. localResults and cloudResults remember which
     * entries came from each source, so an observer can remove its old batch from displayedFiles
     * by equality before adding the new one.
     */
    private val displayedFiles by lazy { mutableListOf<CommonFileBean>() }
    private val localResults by lazy { mutableListOf<CommonFileBean>() }
    private val cloudResults by lazy { mutableListOf<CommonFileBean>() }
    private val localFileModel by viewModels<LocalFileViewModel>()
    private val cloudFileModel by viewModels<CloudFileViewModel>()
    private val shareModel by viewModels<ShareViewModel>()
    private val searchModel by viewModels<FileViewModel>()
    private val uploadHelper by lazy { FileUploadHelper(this) }
    private val fileType by lazy { (getInt("fileType", 0)) }
    /**
     * Lazy so that fileOptionsListener, whose initializer runs after this line, is already set
     * when the dialog is first built. A non-lazy initializer here would read it before it exists.
     * The same holds for the two helpers below.
     */
    private val fileMenu by lazy { FileOptionsDialog(fileOptionsListener, fileType) }
    private val cloudItemHelper by lazy { FileSharePresenter(cloudItemListener) }
    private val shareConfigHelper by lazy { ShareLinkHelper(shareConfigListener) }
    /**
     * One-based page of the cloud recent search. A fresh search resets it and each load-more
     * increments it.
     */
    private var pageNumber = 1

    /**
     * Handles the actions chosen in fileMenu. Each callback does what its body does, not what its
     * name suggests: for example, onItemRename shares or starts a cloud flow, and onItemInfo
     * renames.
     */
    private val fileOptionsListener = object : FileItemListener {
        override fun onItemClick(item: CommonFileBean) {
            PdfFileUtils.openFileExternally(this@SearchActivity, item.filePath)
        }

        override fun onItemLongClick(item: CommonFileBean) {
            // Downloads the item first; the callback gets the local path. The saved dialog's
            // action opens the download directory, passing the directory's last path segment as
            // the second argument.
            PdfFileUtils.downloadToLocal(this@SearchActivity, item) { path ->
                FileActions.showSavedDialog(path) {
                    val dir = AppFilePaths.getDownloadDir()
                    LocalFileActivity.start(this@SearchActivity, dir, File(dir).name)
                }
            }
        }

        override fun onItemSelect(item: CommonFileBean) {
            // Users who are not logged in go to login instead, and the return keeps the AI screen
            // from opening.
            if (LoginSession.getInstance().isLoggedIn().not()) {
                LoginActivity.start(this@SearchActivity, "")
                return
            }
            AiActivity.start(this@SearchActivity, "fromFileOptions", item)
        }

        override fun onItemDelete(item: CommonFileBean) {
            confirmDeleteFile(item)
        }

        override fun onItemRename(item: CommonFileBean) {
            // Items labelled "pdf" go to cloudItemHelper.startUpload. Others are downloaded, and
            // filePath is overwritten with the local path so shareFile sends the local copy; this
            // changes the bean the adapter holds.
            if (item.displayLabel == "pdf") {
                cloudItemHelper.startUpload(item)
            } else {
                PdfFileUtils.downloadToLocal(this@SearchActivity, item) {
                    item.filePath = it
                    PdfFileUtils.shareFile(this@SearchActivity, item)
                }
            }
        }

        override fun onItemMove(item: CommonFileBean) {
            // The cancel request is handed as a block to FileActions.runCancelShare. Its outcome
            // comes back through shareModel's observers, which re-run the search.
            FileActions.runCancelShare { shareModel.cancelShare(item.fileId) }
        }

        override fun onItemShare(item: CommonFileBean) {
            if (LoginSession.getInstance().isLoggedIn().not()) {
                LoginActivity.start(this@SearchActivity, "")
                return
            }
            // Requires login and a passing VipChecker result before a target folder is picked.
            // Either failure ends the action silently, apart from the login screen.
            if (!VipChecker.checkUpload(this@SearchActivity, item.filePath)) return
            chooseUploadFolder(this@SearchActivity, item)
        }

        override fun onItemOpen(item: CommonFileBean) {
            removeFromRecent(item)
        }

        override fun onItemInfo(item: CommonFileBean) {
            confirmRename(item)
        }
    }

    /**
     * Callbacks driven by cloudItemHelper. Unlocked items are shared as they are, and locked items
     * are downloaded first so a local file is shared.
     */
    private val cloudItemListener = object : FileActionListener {
        override fun onFileSelected(item: CommonFileBean?) {
            item ?: return
            if (!item.locked) {
                PdfFileUtils.shareFile(this@SearchActivity, item)
            } else {
                PdfFileUtils.downloadToLocal(this@SearchActivity, item) {
                    item.filePath = it
                    PdfFileUtils.shareFile(this@SearchActivity, item)
                    // Only modes 100 and 102 log this event; mode 101 shares without logging.
                    if (fileType == 100) {
                        Analytics2.logEventWithLabel("ShareCloudFileCopy", "fromRecentFileList")
                    } else if (fileType == 102) {
                        Analytics2.logEventWithLabel("ShareCloudFileCopy", "fromCloudFileList")
                    }
                }
            }
        }

        override fun onQueryChanged(fileId: String?) {
            shareModel.submitQuery(fileId)
        }

        // There are three cases. Unlocked items are offered for upload, merged items load their
        // existing share info, and all others get a new share link with a per-mode analytics
        // label.
        override fun onFileMore(item: CommonFileBean?) {
            item ?: return
            if (!item.locked) {
                FileActions.runUploadPrompt { chooseUploadFolder(this@SearchActivity, item) }
            } else if (item.isMerged()) {
                shareModel.loadShareInfo(item.fileId)
            } else {
                shareModel.createShareLink(item.fileId)
                when (fileType) {
                    100 -> Analytics2.logEventWithLabel("ShareCloudFileViaLink", "fromRecentFileList")
                    101 -> Analytics2.logEventWithLabel("ShareCloudFileViaLink", "fromLocalFileList")
                    102 -> Analytics2.logEventWithLabel("ShareCloudFileViaLink", "fromCloudFileList")
                }
            }
        }

        override fun onPathChanged(linkText: String?) {
            // Combines the link text with the share config currently held by shareModel, copies
            // the result and confirms with a toast.
            val fullLink = ShareLinkUtils.buildShareText(linkText, shareModel.getShareConfig())
            PdfFileUtils.copyTextToClipboard(this@SearchActivity, fullLink)
            ResToast.show(R.string.link_copied_message_inline)
        }
    }

    private val shareConfigListener = object : ShareConfigListener {
        override fun onConfigChanged(request: ShareLinkConfigReq) {
            shareModel.saveShareConfig(request)
        }
    }

    /**
     * Whitespace-only input trims to empty, so it shows a toast and returns before any analytics.
     * Only non-empty searches are logged.
     */
    private fun performSearch() {
        val keyword = binding.etSearch.text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            ResToast.show(R.string.please_enter_search_keywords)
            return
        } else {
            performSearchWith(keyword)
        }

        // Logged after the search is dispatched, one event name per mode.
        when (fileType) {
            100 -> Analytics2.logEvent("RecentFileSearch")
            101 -> Analytics2.logEvent("SearchLocalFile")
            102 -> Analytics2.logEvent("SearchCloudFile")
        }
    }

    private fun searchLocalFiles(keyword: String) {
        localFileModel.search(keyword)
    }

    private fun hideKeyboardIfShowing() {
        // Checks visibility first, so hiding is only attempted when the soft keyboard is up.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            hideKeyboard(binding.etSearch)
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { performSearch() }
        // Returning false keeps the editor's default handling even after a search action has run
        // performSearch.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
            }
            false
        }
        // Clearing the box empties the adapter, turns off load-more in mode 100 and shows content
        // instead of an empty state. The backing lists keep their entries until the next batch
        // replaces them.
        binding.etSearch.doAfterTextChanged {
            if (TextUtils.isEmpty(it.toString().trim())) {
                if (adapter.items.isEmpty().not()) {
                    adapter.setItems(null)
                    if (fileType == 100) binding.refreshLayout.setEnableLoadMore(false)
                }
                stateView?.showSuccess()
            }
        }
        ButtonStyles.applyClickEffect(binding.tvSearch)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh is always off. Load-more is wired only for mode 100, the only mode that
        // pages.
        binding.refreshLayout.setEnableRefresh(false)
        if (fileType == 100) {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setOnLoadMoreListener { onRefreshLoad() }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
        }
        // A tap on the row view with this id opens the item, and a tap on ivMore opens the options
        // menu.
        adapter.setChildClickListener(com.google.android.material.R.id.content) { _, view, position ->
            onItemClick(view, position)
        }

        adapter.setChildClickListener(R.id.ivMore) { _, view, position ->
            showFileMenu(view, position)
        }
    }

    private fun onRefreshLoad() {
        val keyword = binding.etSearch.text.toString().trim()
        // Reruns the current keyword as the next page without the loading overlay, so the list
        // stays visible while the footer loads.
        performSearchWith(keyword, isLoadMore = true, showLoading = false)
    }

    /**
     * Fast repeat taps and stale positions are ignored. Locked items that are not ready open in
     * CloudActivity, and ready ones go through TaskRunner to openFileOrPdf. Unlocked items open
     * the PDF screen from their local path.
     */
    private fun onItemClick(view: View, position: Int) {
        if (ClickGuard.isFastClick(view)) return
        val item = adapter.getItem(position) ?: return
        if (item.locked) {
            if (!item.isStatusReady()) {
                CloudActivity.open(this, item.filePath, item.fileName)
            } else {
                TaskRunner.run({ openFileOrPdf(item) }, this)
            }
        } else {
            PdfFileUtils.openPdfActivity(this@SearchActivity, item.filePath, item)
        }
    }

    private fun openFileOrPdf(item: CommonFileBean) {
        // Both branches download first. PDFs then open in the in-app viewer with the local path,
        // and other types go to an external app.
        if (item.displayLabel == "pdf") {
            PdfFileUtils.downloadToLocal(this@SearchActivity, item) {
                PdfFileUtils.openPdfActivity(this@SearchActivity, it, item)
            }
        } else {
            PdfFileUtils.downloadToLocal(this@SearchActivity, item) {
                PdfFileUtils.openFileExternally(this@SearchActivity, it)
            }
        }
    }

    private fun showFileMenu(view: View, position: Int) {
        if (ClickGuard.isFastClick(view)) return
        val item = adapter.getItem(position) ?: return
        fileMenu.show(item)
    }

    private fun showKeyboardOnStart() {
        showKeyboard(binding.etSearch)
    }

    /**
     * Mode 100 with a login enables paging and queries the cloud, and the observers then chain a
     * local search. Without a login it searches only locally and disables load-more, because a
     * local search has no pages. Only mode 100 uses isLoadMore.
     */
    private fun performSearchWith(keyword: String, isLoadMore: Boolean = false, showLoading: Boolean = true) {
        if (showLoading) stateView?.showCallback(LoadingState::class.java)
        when (fileType) {
            100 -> {
                if (LoginSession.getInstance().isLoggedIn()) {
                    binding.refreshLayout.setEnableLoadMore(true)
                    searchCloudFiles(keyword, isLoadMore)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                    searchLocalFiles(keyword)
                }
            }

            101 -> {
                searchModel.searchFiles(keyword, false)
            }

            102 -> {
                // Mode 102 sends a single unpaged request with the keyword in screen.
                val req = CloudFileListReq().apply { screen = keyword }
                cloudFileModel.loadCloudFiles(this@SearchActivity, req)
            }
        }
    }

    private fun initStateView() {
        stateView = LoadSir.getDefault().register(binding.refreshLayout)
        // Customises the empty state with the search image and text. The non-null assertions throw
        // if the layout lacks these ids.
        stateView?.setCallBack(EmptyStateCallback::class.java) { context, view ->
            val ivEmpty = view.findViewById<ImageView>(R.id.iv_loadsir_empty)
            ivEmpty!!.setImageResource(R.mipmap.icon_search_empty)
            val tvMessage = view.findViewById<TextView>(R.id.tv_loadsir_empty)
            tvMessage!!.setText(R.string.search_empty)
        }
    }

    private fun searchCloudFiles(keyword: String, isLoadMore: Boolean) {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            // Offline -> fallback to local search
            searchLocalFiles(keyword)
            return
        }
        // Example: a fresh search sets page 1, and two load-mores then request page 3. A fresh
        // search also clears the no-more-data flag and posts stopRefresh to close any open header
        // or footer.
        if (isLoadMore) pageNumber++ else {
            pageNumber = 1
            binding.refreshLayout.setNoMoreData(false)
            post { stopRefresh() }
        }
        // Requests 20 results per page.
        val req = CloudRecentFileListReq(keyword, pageNumber, 20)
        cloudFileModel.loadRecentFiles(this@SearchActivity, req)
    }

    private fun stopRefresh() {
        binding.refreshLayout.closeHeaderOrFooter()
    }

    private fun chooseUploadFolder(context: Context, bean: CommonFileBean) {
        CloudFilePicker()
            .setCurrentPath("")
            .setListener { uploadToFolder(bean, context, it) }
            .show()
    }

    private fun uploadToFolder(bean: CommonFileBean, context: Context, it: MutableList<String?>) {
        // Expects at least one entry, and the first is the target folder id. A null first entry
        // ends the upload without a message.
        val folderId = it[0] ?: return
        uploadHelper.upload(bean.filePath, folderId, "", object : UploadCallback {
            override fun onFailure(message: String?) {
                // Failure logging always uses the fromRecentFileList label, whatever the mode.
                val fileType = PdfFileUtils.readFileTypeOrEmpty(bean.filePath)
                val fileSize = FileUtils.getFileLength(bean.filePath)
                val fromPage = "fromRecentFileList"
                Analytics.logUpload(context, fileType, fromPage, fileSize, ErrorMessages.appError(message))
            }

            override fun onSuccess(fileId: String, fileName: String) {
                // On success the helper is told the new file id. Every mode except 101 re-runs the
                // current search quietly so the upload appears, and a success event is then
                // logged.
                cloudItemHelper.onUploadFinished(fileId)
                if (fileType != 101) {
                    performSearchWith(binding.etSearch.text.toString().trim(), false, false)
                }
                Analytics.logUpload(
                    context,
                    PdfFileUtils.readFileTypeOrEmpty(bean.filePath),
                    "fromRecentFileList",
                    FileUtils.getFileLength(bean.filePath),
                    "Success"
                )
            }
        })
    }

    private fun confirmDeleteFile(bean: CommonFileBean) {
        // Locked items that are ready go to removeRecentFile and others to deleteFile, each with
        // this adapter's index. The position observers in observeViewModels remove rows by index
        // of this adapter.
        DialogHelper.showDeleteConfirm { ->
            if (bean.locked) {
                if (bean.isStatusReady()) {
                    cloudFileModel.removeRecentFile(this@SearchActivity, bean, adapter.indexOf(bean))
                    if (fileType == 100) {
                        Analytics2.logEventWithLabel("DeleteCloudFile", "fromRecentFileList")
                    } else if (fileType == 102) {
                        Analytics2.logEventWithLabel("DeleteCloudFile", "fromCloudFileList")
                    }
                } else {
                    cloudFileModel.deleteFile(this@SearchActivity, bean, adapter.indexOf(bean))
                }
            } else {
                if (fileType == 100) {
                    Analytics2.logEventWithLabel("DeleteLocalFile", "fromRecentFileList")
                } else if (fileType == 101) {
                    Analytics2.logEventWithLabel("DeleteLocalFile", "fromLocalFileList")
                }
                // The delete event is logged before the disk delete. If the delete fails, a toast
                // is shown and the return skips the success toast and deleteLocal.
                if (!unnamed.FileUtils.delete(bean.filePath)) {
                    ResToast.show(R.string.local_not_exist)
                    return@showDeleteConfirm
                }
                ResToast.show(R.string.local_delete_successfully)
                localFileModel.deleteLocal(bean.filePath)
            }
        }
    }

    private fun removeFromRecent(bean: CommonFileBean) {
        FileActions.runRemoveRecent { ->
            if (bean.locked) {
                localFileModel.removeFromRecent(this@SearchActivity, bean, adapter.indexOf(bean))
                Analytics2.logEventWithLabel("RemoveFileFromRecent", "Cloud")
            } else {
                localFileModel.deleteLocal(bean.filePath)
                Analytics2.logEventWithLabel("RemoveFileFromRecent", "Local")
            }
        }
    }

    private fun confirmRename(bean: CommonFileBean) {
        DialogHelper.showRenameInput(bean.fileName, true) { input ->
            if (bean.locked) {
                cloudFileModel.renameWithExtension(this@SearchActivity, bean, input, adapter.indexOf(bean))
            } else {
                // Validation comes first. A null from renameLocal shows nothing, and on success
                // the bean takes the new name and path in place and only its row is rebound.
                if (PdfFileUtils.isValidRename(bean, input)) {
                    localFileModel.renameLocal(bean.filePath, input)?.let {
                        bean.fileName = it.name
                        bean.filePath = it.absolutePath
                        adapter.notifyItemChanged(adapter.indexOf(bean))
                        ResToast.show(R.string.rename_successfully)
                    }
                }
            }
        }
    }

    private fun observeViewModels() {
        localFileModel.itemChanged().observe(this) { position -> adapter.notifyItemChanged(position) }
        localFileModel.rangeChanged().observe(this) { positionStart -> removeResult(positionStart) }
        // Replaces the cloud batch and then runs the local search, whose observer does the actual
        // display. Example: displayed [c1,c2,l1] and new cloud [c3] give [l1,c3]; local [l2] then
        // removes l1, giving [c3,l2].
        cloudFileModel.recentFiles.observe(this) { files ->
            displayedFiles.removeAll(cloudResults)
            cloudResults.clear()
            cloudResults.addAll(files)
            displayedFiles.addAll(cloudResults)
            searchLocalFiles(binding.etSearch.text.toString().trim())
        }
        // Appends the new page, then re-runs the local search so the local batch is replaced
        // rather than duplicated in the merged list.
        cloudFileModel.recentMoreFiles.observe(this) { files ->
            cloudResults.addAll(files)
            displayedFiles.addAll(files)
            searchLocalFiles(binding.etSearch.text.toString().trim())
        }
        // Stops the footer from offering further pages until a fresh search clears the flag.
        cloudFileModel.noMoreData.observe(this) { binding.refreshLayout.setNoMoreData(true) }
        localFileModel.results().observe(this) {
            displayedFiles.removeAll(localResults)
            localResults.clear()
            localResults.addAll(it)
            displayedFiles.addAll(localResults)
            // Ends the load-more footer animation once the merged list is shown.
            showResults(displayedFiles.toList(), binding.etSearch.text.toString().trim())
            binding.refreshLayout.finishLoadMore()
        }

        // Share changes re-run the search in every mode except 101, so row state follows the new
        // share.
        shareModel.shareChangedLiveData().observe(this) {
            if (fileType != 101) {
                performSearchWith(binding.etSearch.text.toString().trim())
            }
        }
        // A non-null link is passed to cloudItemHelper.
        shareModel.shareLinkLiveData().observe(this) {
            if (it != null) {
                cloudItemHelper.setLink(it)
            }
            // The results are read again, as the cloud list is, so the row shows its share mark.
            if (fileType != 101) performSearchWith(binding.etSearch.text.toString().trim())
        }
        // Refreshes shareConfigHelper on each share change, alongside the re-search observer
        // above.
        shareModel.shareChangedLiveData().observe(this) { shareConfigHelper.refresh() }
        shareModel.shareConfigLiveData().observe(this) { shareConfigHelper.applyConfig(it) }
        // Mode 101 results are shown directly, with no merging.
        searchModel.fileList().observe(this) { showResults(it.toList(), binding.etSearch.text.toString().trim()) }
        // A null or empty list shows the empty state here without passing through showResults.
        cloudFileModel.fileList.observe(this) {
            if (!it.isNullOrEmpty()) {
                stateView?.showSuccess()
                showResults(it.toList(), binding.etSearch.text.toString().trim())
            } else {
                stateView?.showCallback(EmptyStateCallback::class.java)
            }
        }
        // Rebinds a single row after a cloud-side change.
        cloudFileModel.refreshPosition.observe(this) { position -> adapter.notifyItemChanged(position) }
        cloudFileModel.deletedPosition.observe(this) { positionStart -> removeResult(positionStart) }
    }

    /** Takes a removed result out of the list shown and out of the lists a load-more shows again. */
    private fun removeResult(positionStart: Int) {
        // The item is read before removeAt so it can also be dropped from the backing lists by
        // equality. Otherwise the next merged display would bring it back.
        val removed = adapter.getItem(positionStart)
        adapter.removeAt(positionStart)
        removed?.let {
            cloudResults.remove(it)
            displayedFiles.remove(it)
        }
        // Rebinds every row from the removed position to the end so click positions stay current.
        // Example: removing index 1 of 5 leaves 4 and rebinds 3 rows from index 1.
        adapter.notifyItemRangeChanged(positionStart, adapter.itemCount - positionStart)
    }

    /**
     * An empty result shows the empty state but does not clear the adapter, so the previous items
     * stay behind that view.
     */
    private fun showResults(files: List<CommonFileBean>, keyword: String) {
        hideKeyboardIfShowing()
        if (files.isEmpty()) {
            stateView?.showCallback(EmptyStateCallback::class.java)
        } else {
            adapter.setItemsWithKeyword(files, keyword)
            stateView?.showSuccess()
        }
    }

    /**
     * Listeners, the state view and the list are set up before the observers, so stateView and the
     * adapter exist when results arrive. The keyboard opens after 500 ms, and the hint text
     * depends on the mode.
     */
    override fun setupViews() {
        setupListeners()
        initStateView()
        setupRecyclerView()
        observeViewModels()
        postDelayed({ showKeyboardOnStart() }, 500)
        ImmersionBar.setStatusBarView(mActivity, binding.viewStatusBarPlaceholder)
        when (fileType) {
            100 -> binding.etSearch.setHint(R.string.search_file)
            101 -> binding.etSearch.setHint(R.string.search_local_file)
            102 -> binding.etSearch.setHint(R.string.search_my_cloud_file)
        }
    }

    override fun finish() {
        // Hides the keyboard before closing, so it does not stay on screen over the previous
        // activity.
        hideKeyboardIfShowing()
        super.finish()
    }
}
