/*
 * Lets the user pick a file, choose one of six target formats and queue a conversion task. A
 * picked file goes through selectFile and setSelectedFile, which store filePath and selectedFile
 * and open the document in the background through convertFile. A successful open sets
 * documentBean. Confirm checks login, the path and that the file exists, then calls
 * viewModel.load(). The observer checks size, quota and flow limits against the returned user
 * data. It then records the task with filePath, the password, convertType and selectedFile and
 * opens the task center, opening the document first if documentBean is still null.
 */
package com.rendalix.afspdf.module.pdf.operate.convert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityPdfConvertBinding
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.sign.ui.LoginActivity
import com.rendalix.afspdf.module.task.TaskCenterActivity
import com.rendalix.afspdf.module.vip.PurchaseActivity
import unnamed.Analytics2
import com.blankj.utilcode.util.SPUtils
import unnamed.AnnotationModeMapper
import unnamed.ButtonStyles
import unnamed.ClickAction
import unnamed.DialogHelper
import unnamed.UserViewModel
import unnamed.DocumentBean
import unnamed.FileSelectCallback
import unnamed.FileSelectDialogHelper
import unnamed.FileUtils
import unnamed.FileSizeUtils
import unnamed.KeyboardAction
import unnamed.LoadingDialog
import unnamed.LoginSession
import unnamed.PdfFileUtils
import unnamed.ResToast
import unnamed.StringRes
import unnamed.TaskRecorder
import unnamed.TaskRunner
import unnamed.ThreadUtils
import unnamed.VipManager
import unnamed.ViewClicks
import unnamed.ViewVisibility

class PDFConvertActivity : AppActivity<ActivityPdfConvertBinding>() {

    /**
     * One of the codes 1000–1005 bound to the six format rows; initViews sets 1000 (the PNG row),
     * and openTaskCenter passes it to TaskRecorder.record.
     */
    private var convertType = 0 // 转成什么
    /**
     * Null or empty until a file is chosen; it gates confirm and decides which file views
     * refreshFileViews shows.
     */
    private var filePath: String? = null
    private var selectedFile: CommonFileBean? = null
    /**
     * Only set when an open returns code 0 and cleared at the start of each convertFile, so
     * non-null means the current file opened.
     */
    private var documentBean: DocumentBean? = null // 原文件

    /**
     * Built lazily on the first pickFile; the mode passed here is replaced by setMode before each
     * show.
     */
    private val adapter: FileSelectDialogHelper by lazy {
        FileSelectDialogHelper(this, 0, fileSelectListener)
    }
    private val viewModel: UserViewModel by viewModels()

    private val fileSelectListener = object : FileSelectCallback {
        override fun onFileSelected(item: CommonFileBean) {
            // Locked items, or a stored "key_no_more_tip" of true, skip the checkbox dialog.
            // Otherwise a logged-in user's checkbox value is saved, so ticking it skips the dialog
            // next time. A logged-out user is sent to login and the file is not selected.
            if (item.locked || SPUtils.getInstance().getBoolean("key_no_more_tip")) {
                selectFile(item)
            } else {
                DialogHelper.showCheckBoxDialog {
                    if (LoginSession.getInstance().isLoggedIn) {
                        selectFile(item)
                        SPUtils.getInstance().put("key_no_more_tip", it)
                    } else {
                        LoginActivity.start(this@PDFConvertActivity, "")
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Opens for result so the caller gets requestCode back, and overrides the transition with
         * the bottom-enter and top-exit animations.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, PDFConvertActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
            // 跳转动画：进入动画和退出动画
            activity.overridePendingTransition(
                R.anim.animation_bottom_enter,
                R.anim.animation_top_exit
            )
        }
    }

    /**
     * Starts with no file: the select button is shown and confirm stays disabled until
     * setSelectedFile enables it.
     */
    override fun initViews() {
        refreshFileViews()
        // 默认 PNG
        selectConvertType(1000)
        setConvertEnabled(false)

        ButtonStyles.styleBackground(binding.tvConfirm.root)
        ButtonStyles.styleText(binding.tvConfirm.root)

        binding.tvConfirm.root.setText(R.string.next)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is registered here, before any confirm can call viewModel.load(), so its
        // response is always handled.
        bindClickListeners()
        observeUserInfo()

        Analytics2.logEventWithLabel("OpenConvertPage", "fromToolBar")
    }

    override fun onClick(view: View) {
        ClickAction.onClick(this, view)
    }

    override fun showKeyboard(view: View) {
        KeyboardAction.showKeyboard(this, view)
    }

    override fun hideKeyboard(view: View) {
        KeyboardAction.hideKeyboard(this, view)
    }

    override fun toggleSoftInput(view: View) {
        KeyboardAction.toggleSoftInput(this, view)
    }

    private fun bindClickListeners() {
        binding.tvSelectFile.setOnClickListener { pickFile() }
        binding.clReselect.setOnClickListener { pickFile() }

        binding.rlSelectPng.setOnClickListener { selectConvertType(1000) }
        binding.rlSelectJpg.setOnClickListener { selectConvertType(1001) }
        binding.rlSelectWord.setOnClickListener { selectConvertType(1002) }
        binding.rlSelectExcel.setOnClickListener { selectConvertType(1003) }
        binding.rlSelectPpt.setOnClickListener { selectConvertType(1004) }
        binding.rlSelectTxt.setOnClickListener { selectConvertType(1005) }

        // Debounced so repeated taps don't start several loads. Checks run in order: login,
        // non-empty path, file exists. Only then is the loading dialog shown, and observeUserInfo
        // dismisses it.
        ViewClicks.debounce(binding.tvConfirm.root) {
            Analytics2.logEventWithLabel("StartConvert", AnnotationModeMapper.getExportFormatName(convertType))
            if (!LoginSession.getInstance().isLoggedIn) {
                LoginActivity.start(this, javaClass.simpleName + "@Confirm")
                return@debounce
            }
            if (TextUtils.isEmpty(filePath)) {
                ResToast.show(R.string.please_choose_file)
                return@debounce
            }
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(filePath)) {
                ResToast.show(R.string.file_not_exist)
                return@debounce
            }
            LoadingDialog.create(R.string.loading).show()
            viewModel.load()
        }
    }

    private fun observeUserInfo() {
        // Dismisses loading before anything else; a null response or null filePath ends here. The
        // first failing check shows its dialog and stops. For example, total_flow 100 MB and
        // use_flow 80 MB leave 20 MB, so a 25 MB file gets the flow dialog.
        viewModel.getUserEvent().observe(this) { rsp ->
            LoadingDialog.dismiss()
            rsp?.let {
                filePath?.let { path ->
                    val size = FileUtils.getFileSize(path)

                    // 检查：单个文件最大转档
                    if (size > it.file_convert_max) {
                        showSizeLimitDialog(it.file_convert_max)
                        return@let
                    }
                    // 检查：转档剩余个数
                    if (it.remaining_file_convert_num <= 0) {
                        showQuotaDialog()
                        return@let
                    }
                    // 检查：流量
                    val leaveFlow = it.total_flow - it.use_flow
                    if (FileUtils.getFileSize(path) > leaveFlow) {
                        showFlowDialog()
                        return@let
                    }
                    // 检查通过
                    if (documentBean == null) {
                        convertFile(path, "") { openTaskCenter() };
                    } else {
                        openTaskCenter()
                    }
                }
            }
        }
    }

    /**
     * Opens on a background thread and posts the result to the UI thread. Code 0 shows the page
     * count, stores the bean and runs loadSuc. Code 3 prompts for a password and retries. Any
     * other code shows a read failure and leaves documentBean null.
     */
    private fun convertFile(path: String?, password: String, loadSuc: (() -> Unit)? = null) {
        documentBean = null
        LoadingDialog.create(R.string.loading).setCancelable(true)
        ThreadUtils.executeBackground {
            val documentBean = PdfFileUtils.openDocument(path, password)
            post {
                LoadingDialog.dismiss()
                when (documentBean.code) {
                    // 加载成功
                    0 -> {
                        showFileInfo(documentBean.pageCount)
                        // 回调：文件加载成功
                        this.documentBean = documentBean
                        loadSuc?.invoke()
                    }

                    // 需要密码
                    3 -> {
                        loadWithPassword(documentBean, loadSuc)
                    }

                    else -> {
                        ResToast.show(R.string.file_read_fail)
                    }
                }
            }
        }
    }

    /**
     * Locked files are downloaded first; the callback is posted to handler and swaps in the
     * downloaded local path before the file is applied.
     */
    private fun selectFile(selectedFile: CommonFileBean) {
        if (selectedFile.locked) {
            PdfFileUtils.downloadToLocal(
                this,
                selectedFile,
                R.string.loading
            ) {
                handler.post {
                    selectedFile.filePath = it
                    setSelectedFile(selectedFile)
                }
            }
        } else {
            setSelectedFile(selectedFile)
        }
    }

    private fun setSelectedFile(file: CommonFileBean) {
        val foundPath = file.filePath
        // Choosing the same path again returns here, so the file isn't reopened and documentBean
        // is kept.
        if (foundPath == filePath) {
            // 相同的文件，不用处理
            return
        }
        filePath = foundPath
        selectedFile = file
        setConvertEnabled(true)
        refreshFileViews()

        // 加载文件信息
        convertFile(foundPath, "",null)
    }

    /**
     * Checks exactly one of the six rows for codes 1000–1005 and unchecks the rest.
     */
    private fun selectConvertType(convertType: Int) {
        this.binding.civSelectPng.setChecked(convertType == 1000)
        this.binding.civSelectJpg.setChecked(convertType == 1001)
        this.binding.civSelectWord.setChecked(convertType == 1002)
        this.binding.civSelectExcel.setChecked(convertType == 1003)
        this.binding.civSelectPpt.setChecked(convertType == 1004)

        this.binding.civSelectTxt.setChecked(convertType == 1005)
        this.convertType = convertType
    }

    private fun setConvertEnabled(enable: Boolean) {
        binding.tvConfirm.root.isEnabled = enable
    }

    // 选择文件
    private fun pickFile() {
        // 跳转文件选择
        TaskRunner.run({
            // Mode 1 when logged out, 0 when logged in.
            adapter.setMode(if (!LoginSession.getInstance().isLoggedIn) 1 else 0)
            adapter.show()
        }, this)
    }

    private fun showSizeLimitDialog(total: Long) {
        // Formats the byte limit for display; a false result from the dialog opens the purchase
        // page.
        val size = FileSizeUtils.formatSize(total)
        DialogHelper.showSizeLimitDialog(size) {
            if (!it) {
                PurchaseActivity.launch(this, javaClass.simpleName + "@Upgrade")
            }
        }
    }

    private fun showQuotaDialog() {
        // A false result from the quota check opens the purchase page, as with the flow check
        // below.
        VipManager.checkRemainingQuota {
            if (!it) {
                PurchaseActivity.launch(this, javaClass.simpleName + "@Upgrade")
            }
        }
    }

    private fun showFlowDialog() {
        VipManager.checkFlow {
            if (!it) {
                PurchaseActivity.launch(this, javaClass.simpleName + "@Upgrade")
            }
        }
    }

    private fun loadWithPassword(documentBean: DocumentBean, loadSuc: (() -> Unit)?) {

        // The password dialog opens 100 ms later. Entering a password marks the bean unencrypted,
        // stores the password and reopens filePath with it. Passing loadSuc along lets a retry
        // started from confirm still reach the task center.
        postDelayed({
            DialogHelper.showPasswordInput(documentBean.password) {
                documentBean.encrypted = false
                documentBean.password = it

                convertFile(filePath, it, loadSuc)
            }
        }, 100)
    }

    private fun openTaskCenter() {
        // The password comes from documentBean and is null if no open has succeeded.
        TaskRecorder.record(selectedFile, filePath, documentBean?.password, convertType)
        TaskCenterActivity.start(this)
    }

    /**
     * Replaces the "- Page" placeholder from refreshFileViews with the real page count after a
     * successful open.
     */
    private fun showFileInfo(pages: Int) {
        binding.tvFileInfo.text =
            FileSizeUtils.formatSize(FileUtils.getFileSize(filePath)) + " · " + pages + " " + getString(
                R.string.page
            )
    }

    private fun refreshFileViews() {
        // Shows either the select button or the reselect panel; the file info shows a placeholder
        // until showFileInfo runs.
        if (TextUtils.isEmpty(filePath)) {
            ViewVisibility.show(binding.tvSelectFile)
            ViewVisibility.hide(binding.clReselect)
        } else {
            ViewVisibility.hide(binding.tvSelectFile)
            ViewVisibility.show(binding.clReselect)
            binding.tvFileName.text = com.blankj.utilcode.util.FileUtils.getFileName(filePath)
            binding.tvFileInfo.text =
                FileSizeUtils.formatSize(FileUtils.getFileSize(filePath)) + " · " + "- " + "Page"
        }
    }
}
