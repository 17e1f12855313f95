/*
 * Lets a user pick a PDF, prepare it, and chat with an AI about it, with streamed answers shown as
 * rows in a list. A picked file goes through handleFileBean (cloud files are downloaded, local
 * files are uploaded first), then selectFile and readFileWithPassword, which opens the document on
 * a background task and keeps the result in documentBean. ViewModel events drive the screen: the
 * send event connects AiChatClient and asks for a summary, text events fill in the last question's
 * answer, and history and file-list events load past conversations. Streamed chunks reach
 * sendListener, pass handleLimit, and go to the ViewModel. The flags isBusy, isLimited and
 * isPolling are shared by these paths and decide whether sending, regenerating, popup actions and
 * reconnecting may run.
 */
package com.rendalix.afspdf.module.ai

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityAiBinding
import com.rendalix.afspdf.databinding.DialogAiHistoryBinding
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper
import com.rendalix.afspdf.module.cloud.upload.UploadCallback
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.main.MainActivity
import com.rendalix.afspdf.module.sign.data.UserRsp
import com.rendalix.afspdf.module.vip.PurchaseActivity
import com.rendalix.pdf.core.pdf.PDFCore
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiChatClient
import unnamed.Analytics2
import unnamed.ChatAnswerAdapter
import unnamed.ChatSendListener
import unnamed.ChatViewModel
import unnamed.DialogHelper
import unnamed.DocumentBean
import unnamed.FileListAdapter
import unnamed.FileSelectCallback
import unnamed.FileSelectDialogHelper
import unnamed.FileSizeUtils
import unnamed.FileUtils
import unnamed.LoadingDialog
import unnamed.LoginSession
import unnamed.PdfFileUtils
import unnamed.PermissionDialogHelper
import unnamed.ResToast
import unnamed.TaskRunner
import unnamed.TextWatcherAdapter
import unnamed.UserViewModel
import unnamed.gone
import unnamed.visible

class AiActivity : AppActivity<ActivityAiBinding>() {
    /**
     * Local path of the current file, set by selectFile. The file event observer ignores events
     * while it is null.
     */
    private var filePath: String? = null
    private var fileBean: CommonFileBean? = null
    /**
     * Result of the last successful open. readFileWithPassword clears it first, so a non-null
     * value belongs to the current filePath and has a valid pageCount; checkUploadLimit and
     * isEncrypted read it with !!.
     */
    private var documentBean: DocumentBean? = null
    /**
     * Set by handleLimit on code 600670 and cleared only when a file is picked from the history
     * dialog. While it is true, send and regenerate only show a toast.
     */
    private var isLimited = false
    /**
     * True from a send until the clear event or a limit response. It blocks send, regenerate, copy
     * and the popup actions, and onError only starts reconnecting while it is set.
     */
    private var isBusy = false
    private var isPolling = false
    private var pollStartTime = 0L
    private val adapter: ChatAnswerAdapter by lazy { ChatAnswerAdapter() }
    private val chatViewModel: ChatViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Lazy, so fileSelectCallback, which is declared further down, is already assigned when the
     * helper is first built.
     */
    private val fileSelectHelper: FileSelectDialogHelper by lazy { FileSelectDialogHelper(this, 0, fileSelectCallback) }
    private val popupView: View by lazy { layoutInflater.inflate(R.layout.ai_popup_option, null) }
    /**
     * The last argument makes the popup focusable.
     */
    private val popupWindow: PopupWindow by lazy { PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) }
    /**
     * Lazy for the same reason as fileSelectHelper: fileListCallback is assigned before the
     * adapter is first built.
     */
    private val fileListAdapter: FileListAdapter by lazy { FileListAdapter(fileListCallback) }
    private val historyBinding: DialogAiHistoryBinding by lazy { DialogAiHistoryBinding.inflate(layoutInflater) }
    /**
     * Built on first use by the file-list event. It wires the list to fileListAdapter and the
     * close icon to dismiss.
     */
    private val historyDialog: Dialog by lazy {
        Dialog(this).apply {
            historyBinding.rv.layoutManager = LinearLayoutManager(this@AiActivity)
            historyBinding.rv.adapter = fileListAdapter
            historyBinding.ivClose.setOnClickListener { dismiss() }
            setContentView(historyBinding.root)
        }
    }
    private val uploadHelper: FileUploadHelper by lazy { FileUploadHelper(this) }
    /**
     * requireViewById throws if the id is absent from the popup layout.
     */
    private val popupClearBtn by lazy { popupWindow.contentView.requireViewById<LinearLayout>(R.id.ll_clear_ai_conversation) }
    private val popupHistoryBtn by lazy { popupWindow.contentView.requireViewById<LinearLayout>(R.id.ll_ai_chat_history) }
    /**
     * Used only for the first open in selectFile. Later attempts use the password typed into the
     * dialog.
     */
    private var password = ""
    private var from = ""

    private val fileSelectCallback = object : FileSelectCallback {
        override fun onFileSelected(item: CommonFileBean) {
            handleFileBean(item)
        }
    }

    private val sendListener = object : ChatSendListener {
        // Reconnecting starts only while a request is outstanding, so errors that arrive while
        // idle are ignored.
        override fun onError() {
            if (isBusy) errorHandle()
        }

        // handleLimit lets through only type 0. Within that type, code 0 carries answer text for
        // the ViewModel, and any other code carries the remaining count: for example type 0, code
        // 5, remaining 7 sets the token label to 7.
        override fun onChunk(text: String, type: Int, code: Long, remaining: Int) {
            if (handleLimit(type)) {
                if (code == 0L) {
                    chatViewModel.append(text)
                } else {
                    // runOnUiThread sets the label on the main thread, whichever thread delivers
                    // the chunk.
                    runOnUiThread { binding.tvTokenCount.text = remaining.toString() }
                }
            }
        }
    }

    /**
     * Milliseconds (two minutes), compared with elapsed wall-clock time in errorHandle.
     */
    private val pollTimeout = 120000

    /**
     * Picking a file from history lifts the limit, makes that file current and reloads its
     * conversation.
     */
    private val fileListCallback = object : FileSelectCallback {
        override fun onFileSelected(item: CommonFileBean) {
            isLimited = false
            historyDialog.dismiss()
            this@AiActivity.fileBean = item
            chatViewModel.reload(item.fileId)
        }
    }

    override fun initView() {
        binding.rv.adapter = adapter
        // Send stays disabled until the text watcher sees non-blank input.
        binding.ivSend.isEnabled = false
        // Fills the token count from the cached session user; the user event refreshes it later.
        handleUserData(LoginSession.getInstance().userInfo)
        ImmersionBar.setStatusBarView(this, binding.statusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers and click listeners are registered once, right after the base onCreate.
        observeData()
        observeViewClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also releases the keyboard listener registered at the end of observeViewClick.
        AiChatClient.disconnect()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun initData() {
        // The refreshed user arrives through the user event and is passed to handleUserData.
        userViewModel.load()
        from = intent.getStringExtra("from") ?: ""
        password = intent.getStringExtra("key_password") ?: ""
        fileBean = intent.getParcelableExtra("key_file_bean")
        if (fileBean != null) {
            // A file passed in by the caller is prepared at once, and the change-file icon is
            // hidden so the file stays fixed for this screen.
            handleFileBean(fileBean!!)
            binding.ivFileChange.gone()
        }
        Analytics2.logEventWithLabel("OpenAIPage", from)
    }

    private fun observeViewClick() {
        AiChatClient.setChatListener(sendListener)
        binding.llAiToken.setOnClickListener {
            // Users with category 2, who get the unlimited styling in handleUserData, are not sent
            // to the purchase page.
            if (LoginSession.getInstance().userInfo.category != 2) PurchaseActivity.launch(this@AiActivity, AiActivity::class.java.simpleName + "@Upgrade")
        }
        binding.ivSetting.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.editInput)
            // measure(0, 0) gives the popup its natural width before it is shown; that width
            // becomes the negative x offset.
            popupView.measure(0, 0)
            popupWindow.showAsDropDown(binding.ivSetting, -popupView.measuredWidth, 25, Gravity.TOP or Gravity.END)
        }
        popupClearBtn.setOnClickListener {
            if (checkNetworkAndBusy()) {
                // Deletion runs only on confirm and only when a file is current. The popup closes
                // and the event is logged as soon as the dialog opens.
                DialogHelper.showClearConfirm {
                    fileBean?.let { chatViewModel.delete(it.fileId) }
                }
                popupWindow.dismiss()
                Analytics2.logEvent("ClearAIConversation")
            }
        }
        popupHistoryBtn.setOnClickListener {
            if (checkNetworkAndBusy()) {
                chatViewModel.history()
                popupWindow.dismiss()
                Analytics2.logEvent("OpenAIHistoryPage")
            }
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.ivFileChange.setOnClickListener { showFileSelect() }
        // Opens the picker when no file is chosen yet; otherwise asks the ViewModel to start the
        // chat.
        binding.btn.setOnClickListener {
            if (fileBean == null) {
                showFileSelect()
            } else {
                chatViewModel.start()
                Analytics2.logEvent("AIStartChat")
            }
        }
        binding.editInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                // Whitespace-only input counts as empty, so "   " keeps send disabled.
                val isEmpty = editable.toString().trim().isEmpty()
                setSendEnabled(!isBusy && !isEmpty)
            }
        })
        binding.ivSend.setOnClickListener {
            // The limit check comes before the token check, so a limited session never shows the
            // upgrade dialog.
            if (isLimited) {
                ResToast.show(R.string.network_busy)
                return@setOnClickListener
            } else if (!hasTokens()) {
                showUpgrade()
                return@setOnClickListener
            }
            isBusy = true
            val text = binding.editInput.text.toString()
            // The question row is added before sending so that incoming answer text attaches to it
            // through getLastQuestion.
            addQuestion(text, false)
            AiChatClient.sendMessage(text)
            // Clearing the field fires the text watcher, which disables send again.
            binding.editInput.setText("")
            binding.editInput.clearFocus()
            KeyboardUtils.hideSoftInput(binding.ivSend)
            Analytics2.logEvent("SendMessageToAI")
        }
        adapter.setChildClickListener(R.id.iv_again) { _, _, position ->
            if (isBusy) return@setChildClickListener
            val historyBean = adapter.getItem(position) ?: return@setChildClickListener
            if (isLimited) {
                ResToast.show(R.string.network_busy)
                return@setChildClickListener
            } else if (!hasTokens()) {
                showUpgrade()
                return@setChildClickListener
            }
            isBusy = true
            // source_type 1 marks a summary question (see addQuestion). Regenerating it resends
            // the localized summary prompt in "summarize" mode; other rows resend their own
            // content.
            if (historyBean.source_type == 1) {
                val summary = getString(R.string.file_summary)
                AiChatClient.sendMessage(summary, "summarize")
                addQuestion(summary, true)
                Analytics2.logEventWithLabel("RegenerateAIAnswer", "file_summary")
                return@setChildClickListener
            }
            val content = historyBean.content ?: return@setChildClickListener
            AiChatClient.sendMessage(content)
            addQuestion(content, false)
            Analytics2.logEventWithLabel("RegenerateAIAnswer", "chat_answer")
        }
        adapter.setChildClickListener(R.id.iv_copy) { _, _, position ->
            if (isBusy) return@setChildClickListener
            val historyBean = adapter.getItem(position) ?: return@setChildClickListener
            // Copying happens only when the row already has answer text.
            val answers = historyBean.answers ?: return@setChildClickListener
            val content = answers.content ?: return@setChildClickListener
            PdfFileUtils.copyTextToClipboard(this@AiActivity, content)
            ResToast.show(R.string.copied)
            Analytics2.logEvent("CopyAIAnswer")
        }
        // Unlike the other row actions, retry is not gated by isBusy. It hides the error, redraws
        // the row, reconnects, and resends the question once connected.
        adapter.setChildClickListener(R.id.iv_error_retry) { _, _, position ->
            val historyBean = adapter.getItem(position) ?: return@setChildClickListener
            val content = historyBean.content ?: return@setChildClickListener
            historyBean.showNetworkError = false
            adapter.notifyItemChanged(position)
            AiChatClient.connect(fileBean!!.fileId) {
                AiChatClient.sendMessage(content)
            }
        }
        // A non-zero keyboard height means the keyboard opened, so the list scrolls to keep the
        // newest row visible.
        KeyboardUtils.registerSoftInputChangedListener(window) { height -> if (height != 0) scrollToBottom() }
    }

    /**
     * Returns true only when the device is online and no request is running. Both failure paths
     * close the popup and show a toast.
     */
    private fun checkNetworkAndBusy(): Boolean {
        if (!NetworkUtils.isConnected()) {
            popupWindow.dismiss()
            ResToast.show(R.string.failed_to_load_network_problem)
            return false
        }
        if (isBusy) {
            popupWindow.dismiss()
            ResToast.show(R.string.busy)
            return false
        }
        return true
    }

    /**
     * Reads the count back from the label text, which handleUserData and onChunk keep as an
     * integer string; "0" makes this false.
     */
    private fun hasTokens(): Boolean = Integer.parseInt(binding.tvTokenCount.text.toString()) > 0

    private fun showUpgrade() {
        // The purchase page opens when the dialog reports false.
        DialogHelper.showNoTokenDialog { success ->
            if (!success) PurchaseActivity.launch(this@AiActivity, AiActivity::class.java.simpleName + "@Upgrade")
        }
    }

    // Code 600670 blocks sending until another file is picked
    private fun handleLimit(type: Int): Boolean {
        // Returns true only for type 0. On 600670 it ends the busy state and redraws the last row
        // after 500 ms. Any other type also returns false, so the chunk is dropped and isBusy is
        // left unchanged.
        when (type) {
            0 -> return true
            600670 -> {
                isBusy = false
                isLimited = true
                ResToast.show(R.string.network_busy)
                handler.postDelayed({ adapter.notifyItemChanged(adapter.itemCount - 1) }, 500L)
                return false
            }
            else -> return false
        }
    }

    private fun observeData() {
        // Shows the chat, adds an empty summary row for the answer to land in, then connects with
        // the event's content; once connected it marks the screen busy and requests a summary.
        chatViewModel.getSendEvent().observe(this, Observer { content ->
            showChatUi()
            addQuestion("", true)
            AiChatClient.connect(content!!) {
                isBusy = true
                AiChatClient.sendMessage("summarize", "summarize")
            }
        })
        // The confirm action of this dialog opens the file picker.
        chatViewModel.getStateEvent().observe(this, Observer {
            DialogHelper.showSimpleConfirm { showFileSelect() }
        })
        chatViewModel.getHistoryEvent().observe(this, Observer { historyBean ->
            if (historyBean == null) return@Observer
            showChatUi()
            // An empty history (after Clear) empties the screen too.
            adapter.setItems(historyBean.questions ?: emptyList())
            // Connects with the first question's files_id. An empty history skips both the connect
            // and the scroll.
            val fileId = historyBean.questions?.getOrNull(0)?.files_id ?: return@Observer
            AiChatClient.connect(fileId)
            scrollToBottom()
        })
        chatViewModel.getFileListEvent().observe(this, Observer { fileList ->
            fileListAdapter.setItems(fileList!!.sortedByDescending { it.fileSize })
            historyBinding.llEmpty.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
            historyDialog.show()
        })
        chatViewModel.getReloadEvent().observe(this, Observer {
            // Waits 200 ms, then reloads the conversation of whichever file is current at that
            // moment.
            handler.postDelayed({
                fileBean?.let { chatViewModel.reload(it.fileId) }
            }, 200L)
        })
        userViewModel.getUserEvent().observe(this, Observer { if (it != null) handleUserData(it) })
        chatViewModel.getFileEvent().observe(this, Observer { userInfo ->
            if (userInfo == null || filePath == null) return@Observer
            // If the file is not open yet, it is opened with an empty password and the limits are
            // checked after loading; otherwise they are checked at once.
            if (documentBean == null) {
                readFileWithPassword(filePath, "") { checkUploadLimit(userInfo) }
            } else {
                checkUploadLimit(userInfo)
            }
        })
        // A null animator turns off change animations, for example while answer text streams into
        // a row.
        chatViewModel.getAnimEvent().observe(this, Observer { show -> binding.rv.itemAnimator = if (show!!) DefaultItemAnimator() else null })
        // Each text event replaces the answer on the last question row with the given text.
        chatViewModel.getTextEvent().observe(this, Observer { text -> addAnswer(text!!) })
        chatViewModel.getClearEvent().observe(this, Observer {
            // Ends the busy state and re-enables send only if text is already typed.
            isBusy = false
            setSendEnabled(binding.editInput.text.length > 0)
        })
        userViewModel.getCloseEvent().observe(this, Observer {
            MainActivity.start(this)
            finish()
        })
    }

    private fun setSendEnabled(enabled: Boolean) {
        binding.ivSend.isEnabled = enabled
        // The enabled state uses the pressed send icon.
        binding.ivSend.setImageResource(if (enabled) R.drawable.ai_btn_send_pressed else R.drawable.ai_btn_send)
    }

    private fun addQuestion(content: String, isSummary: Boolean) {
        val question = ChatRecordRsp.Question().apply {
            this.content = content
            // 1 marks a summary question, 0 a typed one; the regenerate handler relies on this.
            source_type = if (isSummary) 1 else 0
        }
        runOnUiThread {
            // Inserted at the end on the UI thread, because the send-event callbacks may run
            // elsewhere.
            adapter.addItem(adapter.itemCount, question)
            scrollToBottom()
        }
    }

    private fun addAnswer(content: String) {
        // Each call replaces the last question's answer with a new object. With no rows, nothing
        // happens.
        val question = adapter.getLastQuestion() ?: return
        val answer = ChatRecordRsp.Answer().apply { this.content = content }
        question.answers = answer
        runOnUiThread {
            adapter.notifyItemChanged(adapter.indexOf(question))
            scrollToBottom()
        }
    }

    private fun showNetworkError() {
        val question = adapter.getLastQuestion() ?: return
        // The flag makes the row show its retry control, and the iv_error_retry handler clears it
        // again.
        question.showNetworkError = true
        runOnUiThread { adapter.notifyItemChanged(adapter.indexOf(question)) }
    }

    /**
     * Swaps the empty layout for the chat, reveals the clear option, and logs the page event on
     * each call.
     */
    private fun showChatUi() {
        binding.llEmpty.gone()
        binding.llChat.visible()
        popupClearBtn.visible()
        Analytics2.logEventWithLabel("OpenAIChatPage", from)
    }

    private fun scrollToBottom() {
        val lm = binding.rv.layoutManager as LinearLayoutManager
        // Targets the last row with a large negative offset so that the lower part of a tall
        // answer ends up in view.
        lm.scrollToPositionWithOffset(adapter.itemCount - 1, -2000)
    }

    private fun handleUserData(data: UserRsp) {
        binding.tvTokenCount.text = data.remaining_times.toString()
        // Only switches to the unlimited styling; the normal styling is never restored here.
        if (data.category == 2) {
            binding.llAiToken.setBackgroundResource(R.drawable.ai_bg_unlimit)
            binding.ivToken.setImageResource(R.drawable.ai_icon_infinite)
            binding.tvTokenCount.setTextColor(getColor(R.color.white_FF))
        }
    }

    /**
     * Checks run in order: remaining uses, file size against file_upload_max, page count against
     * ai_page_max, then an encryption tip. For example, 3 uses left and a file larger than
     * file_upload_max shows the size dialog and uploads nothing.
     */
    private fun checkUploadLimit(usage: UserRsp) {
        if (usage.remaining_times <= 0) {
            showUpgrade()
        } else {
            val size = FileUtils.getFileSize(filePath)
            if (size > usage.file_upload_max) {
                showSizeUpgrade(usage.file_upload_max)
            } else {
                val pageCount = documentBean!!.pageCount
                if (pageCount > usage.ai_page_max) {
                    showPageUpgrade(usage.ai_page_max)
                } else if (isEncrypted()) {
                    DialogHelper.showEncryptedTip { sendPendingFile() }
                } else {
                    sendPendingFile()
                }
            }
        }
    }

    private fun isEncrypted(): Boolean {
        // Document type 2 from PDFCore is treated as encrypted.
        return PDFCore.getPDFCoreInstance().getDocumentType(documentBean!!.path) == 2
    }

    private fun showSizeUpgrade(limit: Long) {
        DialogHelper.showSizeLimitDialog(FileSizeUtils.formatSize(limit)) { success ->
            if (!success) PurchaseActivity.launch(this@AiActivity, AiActivity::class.java.simpleName + "@Upgrade")
        }
    }

    private fun showPageUpgrade(limit: Int) {
        DialogHelper.showPageLimitDialog(limit) { success ->
            if (!success) PurchaseActivity.launch(this@AiActivity, AiActivity::class.java.simpleName + "@Upgrade")
        }
    }

    private fun sendPendingFile() {
        // Nothing happens without a current file. Otherwise the upload request goes out after 500
        // ms and carries any password used to open the document.
        val bean = fileBean ?: return
        handler.postDelayed({
            chatViewModel.upload(bean.fileId, documentBean?.password)
        }, 500L)
    }

    // Reconnects every 5 s until a reply arrives or the timeout passes
    private fun errorHandle() {
        // Guards against starting a second polling loop while one is running.
        if (isPolling) return
        isPolling = true
        pollStartTime = System.currentTimeMillis()
        // Runs on Dispatchers.Default and tries about every 5 s, checking elapsed time first.
        // Attempts at roughly 0, 5, …, 120 s make about 25 tries; after that the error row is
        // shown on the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            while (isPolling) {
                if (System.currentTimeMillis() - pollStartTime > pollTimeout) {
                    isPolling = false
                    withContext(Dispatchers.Main) { showNetworkError() }
                    break
                }
                // A successful connect stops the loop and resends the last question's content.
                AiChatClient.connect(fileBean!!.fileId) {
                    isPolling = false
                    val question = adapter.getLastQuestion()
                    val content = question?.content
                    if (content != null) AiChatClient.sendMessage(content)
                }
                delay(5000)
            }
        }
    }

    private fun handleFileBean(bean: CommonFileBean) {
        // Cloud files are checked, downloaded, and then selected on the main thread. Local files
        // are uploaded first and selected once the upload succeeds.
        if (bean.cloud) {
            chatViewModel.check(bean.fileId) {
                PdfFileUtils.downloadToLocal(this@AiActivity, bean, R.string.private_file_title_tip) { path ->
                    handler.post {
                        bean.filePath = path
                        selectFile(bean)
                    }
                }
            }
        } else {
            val noMoreTip = SPUtils.getInstance().getBoolean("key_no_more_tip_ai")
            if (noMoreTip) {
                uploadFile(bean) { selectFile(bean) }
            } else {
                // The tip dialog appears until the user ticks its checkbox. The tick is saved
                // after the upload has already started.
                DialogHelper.showCheckBoxDialog(R.string.new_file_tips) { isCheck ->
                    uploadFile(bean) { selectFile(bean) }
                    SPUtils.getInstance().put("key_no_more_tip_ai", isCheck)
                }
            }
        }
    }

    private fun selectFile(bean: CommonFileBean) {
        filePath = bean.filePath
        fileBean = bean
        updateFileInfo()
        // Opens with the password from the intent.
        readFileWithPassword(filePath, password)
    }

    private fun readFileWithPassword(path: String?, password: String, loadSuc: (() -> Unit)? = null) {
        // Cleared first so a document from an earlier file or failed attempt is never used while
        // this one loads.
        documentBean = null
        LoadingDialog.create(R.string.private_file_title_tip).setCancelable(true).show()
        TaskRunner.execute {
            // Opened on a TaskRunner task; the result is applied on the UI thread.
            val doc = PdfFileUtils.openDocument(path, password)
            runOnUiThread { applyDocument(doc, loadSuc) }
        }
    }

    private fun applyDocument(doc: DocumentBean, loadSuc: (() -> Unit)?) {
        LoadingDialog.dismiss()
        // Code 0 stores the document and runs loadSuc, code 3 asks for a password, and any other
        // code shows a failure toast. loadSuc runs only on success.
        when (doc.code) {
            0 -> {
                updateFileInfoWithPages(doc.pageCount)
                documentBean = doc
                loadSuc?.invoke()
            }
            3 -> askPassword(doc, loadSuc)
            else -> ResToast.show(R.string.document_open_failed)
        }
    }

    private fun askPassword(doc: DocumentBean, loadSuc: (() -> Unit)?) {
        // Delayed 100 ms, after the loading dialog closes. The typed password reopens the file and
        // carries the same loadSuc through.
        postDelayed({
            DialogHelper.showPasswordInput(doc.password) { inputStr ->
                doc.encrypted = false
                doc.password = inputStr
                readFileWithPassword(filePath, inputStr, loadSuc)
            }
        }, 100L)
    }

    private fun uploadFile(bean: CommonFileBean, uploadSuc: () -> Unit) {
        // Only a success callback is supplied. On success, a loading dialog shows for 500 ms, then
        // the server's id and name are copied onto the bean before uploadSuc runs.
        uploadHelper.upload(bean.filePath, "", "", object : UploadCallback {
            override fun onSuccess(fileId: String, fileName: String) {
                LoadingDialog.create(R.string.private_file_title_tip).show()
                handler.postDelayed({
                    LoadingDialog.dismiss()
                    bean.fileId = fileId
                    bean.fileName = fileName
                    uploadSuc()
                }, 500L)
            }
        }, false)
    }

    private fun updateFileInfo() {
        if (TextUtils.isEmpty(filePath)) {
            binding.llFileInfo.gone()
        } else {
            binding.llFileInfo.visible()
            binding.btn.text = getString(R.string.summarize_btn)
            binding.tvFileName.text = fileBean!!.fileName
            // Shows "-" for the page count until updateFileInfoWithPages replaces it after a
            // successful open.
            binding.tvFileInfo.text = FileSizeUtils.formatSize(FileUtils.getFileSize(filePath)) + " · - Page"
        }
    }

    private fun updateFileInfoWithPages(pages: Int) {
        // With 12 pages the text becomes the formatted size, " · 12 " and the localized pages
        // word.
        binding.tvFileInfo.text = FileSizeUtils.formatSize(FileUtils.getFileSize(filePath)) + " · " + pages + " " + getString(R.string.pages)
    }

    private fun showFileSelect() {
        // The picker opens only after storage permission is granted.
        PermissionDialogHelper.requestStorage({ fileSelectHelper.show() }, this)
    }

    /**
     * Both launchers put the extras that initData reads; a null password there becomes an empty
     * string.
     */
    companion object {
        @JvmStatic
        fun start(activity: Activity, from: String, fileBean: CommonFileBean? = null, password: String? = null) {
            val intent = Intent(activity, AiActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("key_file_bean", fileBean)
            intent.putExtra("key_password", password)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        fun startForResult(activity: Activity, from: String, requestCode: Int, fileBean: CommonFileBean? = null, password: String? = null) {
            val intent = Intent(activity, AiActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("key_file_bean", fileBean)
            intent.putExtra("key_password", password)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
