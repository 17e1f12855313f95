/*
 * Backs the AI document chat screens. Each public load or action shows a LoadingDialog, subscribes
 * to an ApiService call on the IO scheduler and adds the subscription to the inherited state. It
 * reports results by setting one of the MutableState fields and dismisses the dialog in every
 * outcome. Network errors are only logged, except in loadUserInfo, which also publishes a null
 * user. A separate typewriter path feeds tokens from enqueueTypewriterText through textQueue and
 * plays them out one character at a time via typedTextLive.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.net.NetRsp
import com.rendalix.afspdf.module.ai.bean.AiGetFileListReq
import com.rendalix.afspdf.module.ai.bean.AnalysisFileReq
import com.rendalix.afspdf.module.ai.bean.ChatRecordReq
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean
import com.rendalix.afspdf.module.cloud.bean.CloudFileListRsp
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.sign.data.UserReq
import com.rendalix.afspdf.module.sign.data.UserRsp
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AiViewModel : SessionViewModel() {

    /**
     * Receives the file id passed to unlockFile once the server accepts the analysis request.
     */
    val unlockedFileIdLive = MutableState<String>()

    /**
     * Set to true only when the analysis call returns a non-success response; a thrown error
     * leaves it untouched.
     */
    val analysisFailedLive = MutableState<Boolean>()

    /**
     * Filled by loadChatRecordAnswer on any successful response, but by loadChatRecordOrElse only
     * when the record holds a real answer.
     */
    val chatRecordLive = MutableState<ChatRecordRsp>()

    /**
     * Holds the mapped result of loadFileList and stays unchanged when the response is not
     * successful.
     */
    val fileListLive = MutableState<List<CommonFileBean>>()

    val chatRecordClearedLive = MutableState<Boolean>()

    /**
     * Receives the user on success, and null on a non-success response or a thrown error.
     */
    val userLive = MutableState<UserRsp>()

    /**
     * isTyping stays true from resetTyping until completeTyping, and typedText accumulates every
     * character shown in the current run.
     */
    private var isTyping = false
    private var typedText = ""
    private val textQueue = TextQueue<String>()

    val typedTextLive = MutableState<String>()

    /**
     * typingActiveLive gets false when a typing run starts and true when it ends, and
     * typingCompleteLive is only ever set to true, at the end of each run.
     */
    val typingActiveLive = MutableState<Boolean>()

    val typingCompleteLive = MutableState<Boolean>()

    fun loadUserInfo() {
        LoadingDialog.create(R.string.loading).show()
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getUserInfo(UserReq())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rsp: NetRsp<UserRsp> ->
                    LoadingDialog.dismiss()
                    if (NetResultHandler.isSuccess(rsp)) {
                        LoginSession.getInstance().saveUser(rsp.data)
                        userLive.setValue(rsp.data)
                        return@Consumer
                    }
                    // Any non-success response clears the user to null, the same as the error path
                    // below.
                    userLive.setValue(null)
                }, Consumer { throwable: Throwable ->
                    LoadingDialog.dismiss()
                    Logger.log("request failed", throwable)
                    userLive.setValue(null)
                })
        )
    }

    fun enqueueTypewriterText(token: String) {
        // The token is queued before the isTyping check, so a token sent mid-run is picked up by
        // the running loop and starts no second coroutine.
        textQueue.addFirst(token)
        if (isTyping) {
            return
        }
        // resetTyping sets isTyping before the coroutine starts, so the while loop runs and later
        // calls return early; typedText restarts empty, so each run shows only text queued since
        // it began.
        resetTyping()
        // Emits queued text one character at a time until the queue runs dry
        viewModelScope.launch(Dispatchers.Main) {
            while (isTyping) {
                val chunk = textQueue.poll()
                if (chunk != null) {
                    for (char in chunk) {
                        typedText += char
                        typedTextLive.setValue(typedText)
                        // The pause is 10 ms per character, so a 40-character token takes at least
                        // 400 ms to appear in full.
                        delay(10)
                    }
                } else {
                    // An empty queue ends the run by clearing isTyping, and a token enqueued after
                    // that starts a fresh run with empty typedText.
                    completeTyping()
                }
            }
        }
    }

    fun unlockFile(fileId: String, password: String?) {
        LoadingDialog.create(R.string.analyzing_file).show()
        val request = AnalysisFileReq().apply {
            file_id = fileId
            file_password = password
        }
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .analyzeFile(request)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rsp: NetRsp<*> ->
                    LoadingDialog.dismiss()
                    if (NetResultHandler.isSuccess(rsp)) {
                        // Publishes the id given to this call, not a value from the response.
                        unlockedFileIdLive.setValue(fileId)
                        return@Consumer
                    }
                    analysisFailedLive.setValue(true)
                }, ThrowableConsumer)
        )
    }

    /**
     * Sends the same request as loadChatRecordAnswer, but ChatRecordCallback calls noHasChatRecord
     * in place of publishing when the record is empty; on a non-success response or an error,
     * neither happens.
     */
    fun loadChatRecordOrElse(fileId: String, noHasChatRecord: () -> Unit) {
        LoadingDialog.create(R.string.loading).show()
        val request = ChatRecordReq().apply {
            file_id = fileId
            question_id = "0"
        }
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getAiDialog(request.toMap())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    ChatRecordCallback(noHasChatRecord, this),
                    ChatRecordErrorConsumer
                )
        )
    }

    fun clearChatRecord(fileId: String) {
        LoadingDialog.create(R.string.loading).show()
        val request = ChatRecordReq().apply {
            file_id = fileId
        }
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .clearAiDialog(request)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rsp: NetRsp<*> ->
                    if (NetResultHandler.isSuccess(rsp)) {
                        chatRecordClearedLive.setValue(true)
                    }
                    LoadingDialog.dismiss()
                }, AskChatErrorConsumer)
        )
    }

    fun loadFileList() {
        LoadingDialog.create(R.string.loading).show()
        val request = AiGetFileListReq().apply {
            file_id = ""
        }
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getAiFileList(request.toMap())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rsp: NetRsp<CloudFileListRsp> ->
                    if (NetResultHandler.isSuccess(rsp)) {
                        val cloudFiles = rsp.data.file_list
                        val files = toCommonFiles(cloudFiles)
                        fileListLive.setValue(files)
                    }
                    LoadingDialog.dismiss()
                }, FileListErrorConsumer)
        )
    }

    /**
     * Publishes any successful record as it is, without the empty-record check that
     * ChatRecordCallback applies.
     */
    fun loadChatRecordAnswer(fileId: String) {
        LoadingDialog.create(R.string.loading).show()
        val request = ChatRecordReq().apply {
            file_id = fileId
            question_id = "0"
        }
        state.add(
            ApiClient.getInstance().create(ApiService::class.java)
                .getAiDialog(request.toMap())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rsp: NetRsp<ChatRecordRsp> ->
                    if (NetResultHandler.isSuccess(rsp)) {
                        chatRecordLive.setValue(rsp.data)
                    }
                    LoadingDialog.dismiss()
                }, ChatRecordLoadErrorConsumer)
        )
    }

    private fun resetTyping() {
        isTyping = true
        typedText = ""
        typingActiveLive.setValue(false)
    }

    private fun completeTyping() {
        isTyping = false
        typingActiveLive.setValue(true)
        typingCompleteLive.setValue(true)
    }

    /**
     * Builds a new list in server order, with every entry locked and given status 1, and copies
     * the cloud fields into the bean fields as assigned below.
     */
    private fun toCommonFiles(cloudFiles: List<CloudFileBean>): List<CommonFileBean> {
        val files = ArrayList<CommonFileBean>()
        for (cloudFile in cloudFiles) {
            val commonFile = CommonFileBean()
            commonFile.fileName = cloudFile.file_name
            commonFile.fileId = cloudFile.file_id
            commonFile.fileTitle = FileSizeUtils.formatSize(cloudFile.file_size)
            commonFile.rotation = cloudFile.file_page
            // updated_at is multiplied by 1000 as a Long, so 1500 becomes 1500000.
            commonFile.fileSize = cloudFile.updated_at * 1000L
            commonFile.status = 1
            commonFile.locked = true
            files.add(commonFile)
        }
        return files
    }

    /**
     * A nested class, not an inner one, so it is handed the view model explicitly to reach
     * chatRecordLive.
     */
    private class ChatRecordCallback(
        private val noHasChatRecord: () -> Unit,
        private val viewModel: AiViewModel
    ) : Consumer<NetRsp<ChatRecordRsp>> {
        override fun accept(rsp: NetRsp<ChatRecordRsp>) {
            LoadingDialog.dismiss()
            // A non-success response calls neither noHasChatRecord nor chatRecordLive.
            if (!NetResultHandler.isSuccess(rsp)) {
                return
            }
            val questions = rsp.data.questions
            // Null or empty questions call noHasChatRecord, and so does exactly one question with
            // empty answer content; two or more questions, or one question with non-empty content,
            // publish rsp.data.
            if (!questions.isNullOrEmpty()) {
                // A single question without an answer counts as no chat record
                if (questions.size != 1 || !questions[0].answers!!.content.isNullOrEmpty()) {
                    viewModel.chatRecordLive.setValue(rsp.data)
                    return
                }
                noHasChatRecord.invoke()
                return
            }
            noHasChatRecord.invoke()
        }
    }

    /**
     * Each error consumer here only dismisses the dialog and logs the throwable, so observers get
     * no value when a request fails.
     */
    private object ThrowableConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LoadingDialog.dismiss()
            Logger.log("request failed", throwable)
        }
    }

    private object ChatRecordErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LoadingDialog.dismiss()
            Logger.log("request failed", throwable)
        }
    }

    private object FileListErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LoadingDialog.dismiss()
            Logger.log("request failed", throwable)
        }
    }

    private object ChatRecordLoadErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LoadingDialog.dismiss()
            Logger.log("request failed", throwable)
        }
    }

    private object AskChatErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LoadingDialog.dismiss()
            Logger.log("request failed", throwable)
        }
    }
}
