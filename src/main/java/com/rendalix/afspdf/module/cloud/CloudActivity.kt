/*
 * One screen per cloud folder. The folder path and title come in the intent, and opening a
 * subfolder starts a new CloudActivity rather than changing this one. Three view models drive the
 * list: CloudFileViewModel loads and edits the folder, LocalFileViewModel handles recent-list
 * changes, and ShareViewModel handles share links. Almost every change they report ends in load(),
 * which asks again for the listing and the storage figure. The EventBus subscription lasts from
 * initView until onDestroy.
 */
package com.rendalix.afspdf.module.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.print.PrintManager
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityCloudBinding
import com.rendalix.afspdf.databinding.DialogCloudFileOperateBinding
import com.rendalix.afspdf.module.ai.AiActivity
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq
import com.rendalix.afspdf.module.document.LocalFileActivity
import com.rendalix.afspdf.module.file.SearchActivity
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq
import com.rendalix.afspdf.module.user.UserCenterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppFilePaths
import unnamed.CloudFileViewModel
import unnamed.DialogHelper
import unnamed.EventMessage
import unnamed.FileActionListener
import unnamed.FileActions
import unnamed.FileItemListener
import unnamed.FileOptionsDialog
import unnamed.FileSharePresenter
import unnamed.InputDialogBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.rendalix.afspdf.module.sign.data.UserReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.LocalFileViewModel
import unnamed.LoginSession
import unnamed.NetResultHandler
import unnamed.PdfFileUtils
import unnamed.PdfPrintAdapter
import unnamed.RecentFileAdapter
import unnamed.ResToast
import unnamed.ShareConfigListener
import unnamed.ShareLinkHelper
import unnamed.ShareLinkUtils
import unnamed.ShareViewModel
import unnamed.StringRes
import unnamed.UserInfoFormat
import java.io.File

/**
 * The user's cloud storage: one folder's files and folders; a folder opens in its own page, a file
 * is downloaded and opened. New folders, the cloud search, the space used, and a menu per row
 * (folders: rename, delete; files: the file options). Refreshes on EventMessage(10), posted when a
 * file went to the cloud.
 */
class CloudActivity : AppActivity<ActivityCloudBinding>() {

    companion object {
        private const val EXTRA_DIR = "cloud_dir"
        private const val EXTRA_TITLE = "cloud_title"

        /** RecentFileAdapter's view type of cloud rows, and FileOptionsDialog's list type. */
        private const val VIEW_TYPE_CLOUD = 102

        /**
         * Started for a result with the caller's own request code, so the caller handles the
         * result.
         */
        @JvmStatic
        fun start(activity: Activity, dir: String, title: String, requestCode: Int) {
            activity.startActivityForResult(intent(activity, title, dir), requestCode)
        }

        @JvmStatic
        fun open(context: Context, title: String?, dir: String?) {
            context.startActivity(intent(context, title, dir))
        }

        /**
         * Argument order is title before dir, while start takes dir before title. Null title or
         * dir is written as "".
         */
        private fun intent(context: Context, title: String?, dir: String?) =
            Intent(context, CloudActivity::class.java)
                .putExtra(EXTRA_TITLE, title ?: "")
                .putExtra(EXTRA_DIR, dir ?: "")
    }

    private val viewModel: CloudFileViewModel by viewModels()
    private val recentModel: LocalFileViewModel by viewModels()
    private val shareModel: ShareViewModel by viewModels()
    private val adapter = RecentFileAdapter(VIEW_TYPE_CLOUD)
    /**
     * Lazy so that fileOptionsListener, declared further down, is already initialised when the
     * dialog receives it. A plain initialiser here would run before it.
     */
    private val fileMenu by lazy { FileOptionsDialog(fileOptionsListener, VIEW_TYPE_CLOUD) }
    /**
     * Lazy for the same reason: shareListener is declared below.
     */
    private val sharePresenter by lazy { FileSharePresenter(shareListener) }
    /**
     * Lazy for the same reason: shareConfigListener is declared below.
     */
    private val shareSettings by lazy { ShareLinkHelper(shareConfigListener) }

    /**
     * Holds showCapacity's user-info calls. Cleared in onDestroy so their results no longer reach
     * the views.
     */
    private val requests = CompositeDisposable()
    /**
     * Read from the intent on each access, and "" when the extra is missing.
     */
    private val dir: String get() = intent.getStringExtra(EXTRA_DIR) ?: ""

    override fun initView() {
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivNewFolder.setOnClickListener { askFolderName() }
        binding.ivSearch.setOnClickListener { SearchActivity.start(this, VIEW_TYPE_CLOUD) }
        binding.ivStaticStorage.setOnClickListener { startActivity(Intent(this, UserCenterActivity::class.java)) }
        binding.rvCloudFile.layoutManager = LinearLayoutManager(this)
        binding.rvCloudFile.adapter = adapter
        // Load-more is off: one request fetches the whole folder, and pull-to-refresh repeats it.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { load() }
        // Cloud rows carry the name in filePath and the full path in fileName; a row whose
        // status is not ready is a folder.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (!item.isStatusReady()) {
                // The row's filePath becomes the new page's title and its fileName becomes that
                // page's folder path.
                open(this, item.filePath, item.fileName)
            } else {
                openFile(item)
            }
        }
        // Uses the same ready test as the row click to choose between the file dialog and the
        // folder sheet.
        adapter.setChildClickListener(R.id.ivMore) { _, _, position ->
            val item = adapter.getItem(position) ?: return@setChildClickListener
            if (item.isStatusReady()) fileMenu.show(item) else showFolderMenu(item)
        }
        // Paired with unregister in onDestroy. EventBus throws if the same object registers twice,
        // so initView must run only once per instance.
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // A null list is shown as empty. Each result also ends the refresh spinner.
        viewModel.fileList.observe(this) { files ->
            adapter.setItems(files ?: ArrayList())
            binding.refreshLayout.finishRefresh()
        }
        // finishRefresh(false) ends the spinner as failed and leaves the old rows in place.
        viewModel.loadError.observe(this) { binding.refreshLayout.finishRefresh(false) }
        // Creating, deleting and recent-range changes reload the whole folder. A rename only
        // redraws its row at refreshPosition.
        viewModel.createdFolder.observe(this) { load() }
        viewModel.refreshPosition.observe(this) { adapter.notifyItemChanged(it) }
        viewModel.deletedPosition.observe(this) { load() }
        recentModel.rangeChanged().observe(this) { load() }
        // The new link reaches sharePresenter before the list is reloaded.
        shareModel.shareLinkLiveData().observe(this) { link ->
            sharePresenter.setLink(link)
            load()
        }
        shareModel.shareConfigLiveData().observe(this) { shareSettings.applyConfig(it) }
        shareModel.shareChangedLiveData().observe(this) {
            shareSettings.refresh()
            load()
        }
        // First load. Later ones come from pull-to-refresh, events and the observers above.
        load()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Disposes any pending user-info calls so their callbacks do not touch binding after the
        // screen is destroyed.
        requests.clear()
        super.onDestroy()
    }

    /** A file went to the cloud or changed there (EventMessage 10): the folder is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage) {
        // Other codes are ignored. ThreadMode.MAIN makes load() run on the main thread even if the
        // event was posted from another thread.
        if (event.code == 10) load()
    }

    private fun load() {
        // When offline, no request is sent, the spinner ends as failed, and showNoNetwork tells
        // the user.
        if (!com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork()
            binding.refreshLayout.finishRefresh(false)
            return
        }
        // Every call sends a new request. The answer arrives through fileList or loadError.
        viewModel.loadCloudFiles(this, CloudFileListReq(dir, CloudFileListReq.FileType.ALL, "", 1, 100000))
        // The storage figure is fetched with every listing, so it also updates after uploads and
        // deletes.
        showCapacity()
    }

    /** The space used of the plan's, from the user info. */
    private fun showCapacity() {
        // Runs on the io scheduler and answers on the main thread. A failed call goes to
        // NetResultHandler, and an answer that is not a success leaves the old figure shown.
        requests.add(ApiClient.getInstance().create(ApiService::class.java).getUserInfo(UserReq())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                if (NetResultHandler.isSuccess(rsp)) {
                    // Success also updates the stored user info, so LoginSession holds the same
                    // numbers this screen shows.
                    LoginSession.getInstance().updateUserInfo(rsp.data)
                    binding.tvCapacity.text = UserInfoFormat.formatUsage(rsp.data.total_flow, rsp.data.use_flow)
                }
            }, { NetResultHandler.handleError(it) }))
    }

    private fun askFolderName() {
        InputDialogBuilder()
            .setTitle(StringRes.getString(R.string.folder_name))
            .setHint(StringRes.getString(R.string.folder_name_hint))
            .setCancelText(StringRes.getString(R.string.email_cancel))
            .setOkButton(StringRes.getString(R.string.create)) { _, dialog, _, editText, input ->
                // An empty name keeps the dialog open and repeats the hint.
                if (TextUtils.isEmpty(input?.trim())) {
                    ResToast.showShort(R.string.folder_name_hint)
                    return@setOkButton
                }
                // Only a valid name closes the dialog. The folder is then created in this page's
                // dir, and createdFolder triggers a reload.
                dialog.dismiss()
                KeyboardUtils.hideSoftInput(editText)
                // input!! is reached only with non-blank text, because isEmpty above is true for
                // null as well as for a name of spaces.
                viewModel.createFolder(this, input!!.trim(), dir)
            }
            .show()
    }

    /** A cloud file is downloaded, then a PDF opens in the reader as a cloud file, another in an app. */
    private fun openFile(item: CommonFileBean) {
        PdfFileUtils.downloadToLocal(this, item) { path ->
            if (item.displayLabel == "pdf") {
                // Only the label "pdf" opens in the reader. The reader gets the local path, the
                // cloud row and a PdfReadParam built from the row's passwords, page count and
                // zoom.
                startActivity(Intent(this, PDFActivity::class.java)
                    .putExtra("PDF", path)
                    .putExtra("file_bean", item)
                    .putExtra("pdf_read_param", PDFActivity.PdfReadParam(item.password, item.ownerPassword, item.pageCount, item.zoomLevel)))
            } else {
                // Any other type is handed to openFileExternally with the local copy.
                PdfFileUtils.openFileExternally(this, path)
            }
        }
    }

    private fun showFolderMenu(item: CommonFileBean) {
        BottomDialog.build(object : OnBindView<BottomDialog>(R.layout.dialog_cloud_file_operate) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val menu = DialogCloudFileOperateBinding.bind(v)
                menu.ivClose.setOnClickListener { dialog.dismiss() }
                menu.llRename.setOnClickListener {
                    dialog.dismiss()
                    // Folders pass false here, while files pass true in onItemInfo. indexOf runs
                    // when the name is confirmed, so the row's current position is used.
                    DialogHelper.showRenameInput(item.filePath, false) { name ->
                        viewModel.renameFile(this@CloudActivity, item, name, adapter.indexOf(item))
                    }
                }
                menu.llDelete.setOnClickListener {
                    dialog.dismiss()
                    // Runs only after confirmation. deletedPosition then reloads the list.
                    DialogHelper.showDeleteConfirm { viewModel.deleteFile(this@CloudActivity, item, adapter.indexOf(item)) }
                }
            }
        }).setCancelable(true).show()
    }

    /** The file options of a cloud row, named as FileItemListener's callers use them. */
    private val fileOptionsListener = object : FileItemListener {
        override fun onItemSelect(item: CommonFileBean) {
            AiActivity.start(this@CloudActivity, "fromFileOptions", item)
        }

        override fun onItemInfo(item: CommonFileBean) {
            // Files pass true and go through renameWithExtension. The index is again taken when
            // the name is confirmed.
            DialogHelper.showRenameInput(item.filePath, true) { name ->
                viewModel.renameWithExtension(this@CloudActivity, item, name, adapter.indexOf(item))
            }
        }

        override fun onItemRename(item: CommonFileBean) {
            // The rename option maps to sharePresenter.startUpload for this row.
            sharePresenter.startUpload(item)
        }

        override fun onItemDelete(item: CommonFileBean) {
            // After confirmation, the row goes to the cloud model's removeRecentFile with its
            // current index.
            DialogHelper.showDeleteConfirm { viewModel.removeRecentFile(this@CloudActivity, item, adapter.indexOf(item)) }
        }

        override fun onItemMove(item: CommonFileBean) {
            // FileActions wraps the call, and cancelShare receives the row's password value.
            FileActions.runCancelShare { shareModel.cancelShare(item.password) }
        }

        override fun onItemLongClick(item: CommonFileBean) {
            // Saving means downloading. Once the local copy exists, the saved dialog can open the
            // download folder in LocalFileActivity, titled with that folder's last path part.
            PdfFileUtils.downloadToLocal(this@CloudActivity, item) { path ->
                FileActions.showSavedDialog(path) {
                    val downloads = AppFilePaths.getDownloadDir()
                    LocalFileActivity.start(this@CloudActivity, downloads, File(downloads).name)
                }
            }
        }

        override fun onItemOpen(item: CommonFileBean) {
            // Removal from recent goes through LocalFileViewModel, with the index taken when
            // FileActions runs the block.
            FileActions.runRemoveRecent { recentModel.removeFromRecent(this@CloudActivity, item, adapter.indexOf(item)) }
        }

        /** Print: the downloaded copy goes to the system's print service. */
        override fun onItemClick(item: CommonFileBean) {
            PdfFileUtils.downloadToLocal(this@CloudActivity, item) { path ->
                val printer = getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The print job is named after filePath, which holds the display name for cloud
                // rows. Null attributes leave the choices to the system print dialog.
                printer.print(item.filePath, PdfPrintAdapter(this@CloudActivity, Uri.fromFile(File(path))), null)
            }
        }

        /** A cloud file is uploaded already. */
        override fun onItemShare(item: CommonFileBean) = Unit
    }

    /** The share sheet of a cloud file: the file itself (downloaded first), or its link. */
    private val shareListener = object : FileActionListener {
        override fun onFileSelected(item: CommonFileBean?) {
            // A null row does nothing here or in onFileMore.
            val file = item ?: return
            // The bean is rebuilt around the local path while keeping the display name and label,
            // because sharing works on the downloaded copy.
            PdfFileUtils.downloadToLocal(this@CloudActivity, file) { path ->
                PdfFileUtils.shareFile(this@CloudActivity, CommonFileBean(path, file.filePath, "", 0, 0, 1f, false, file.displayLabel))
            }
        }

        override fun onFileMore(item: CommonFileBean?) {
            val file = item ?: return
            // isMerged chooses between loading the existing share info and creating a new link.
            // Both calls are keyed by the row's password value.
            if (file.isMerged()) shareModel.loadShareInfo(file.password) else shareModel.createShareLink(file.password)
        }

        override fun onQueryChanged(query: String?) {
            shareModel.submitQuery(query)
        }

        override fun onPathChanged(path: String?) {
            // A null path does nothing. Otherwise the text, built with the current share config,
            // is copied and a toast confirms it.
            val text = ShareLinkUtils.buildShareText(path ?: return, shareModel.getShareConfig())
            ShareLinkUtils.copyToClipboard(this@CloudActivity, text)
            ResToast.show(R.string.share_link_config_copy_tips)
        }
    }

    private val shareConfigListener = object : ShareConfigListener {
        override fun onConfigChanged(reqConfig: ShareLinkConfigReq) {
            // Edits made in ShareLinkHelper are stored through the share model.
            shareModel.saveShareConfig(reqConfig)
        }
    }
}
