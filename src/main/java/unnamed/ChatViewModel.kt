/*
 * Keeps no state of its own. Each function forwards to one AiViewModel member, and each event
 * getter returns an AiViewModel LiveData as it is, so observers get the same object that
 * AiViewModel posts to. The event names follow what AiActivity calls, not the field names:
 * getFileEvent, for one, is userLive, which start() fills.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.rendalix.afspdf.module.ai.bean.ChatRecordRsp
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.sign.data.UserRsp

/**
 * AiActivity's chat model: the names AiActivity calls, on AiViewModel's requests and states.
 */
class ChatViewModel : AiViewModel() {
    /** Loads the file's stored dialog into the history event. */
    fun reload(fileId: String) = loadChatRecordAnswer(fileId)

    /** Shows the file's stored dialog, or runs noRecord when it has none. */
    fun check(fileId: String, noRecord: () -> Unit) = loadChatRecordOrElse(fileId, noRecord)

    fun delete(fileId: String) = clearChatRecord(fileId)

    /** The files asked about before. */
    fun history() = loadFileList()

    /** Fetches the user's AI quota, which the file event hands to the upload checks. */
    fun start() = loadUserInfo()

    /** Has the backend analyse the uploaded file; the send event then carries its id. */
    fun upload(fileId: String, password: String?) = unlockFile(fileId, password)

    /** A streamed piece of the answer, typed out into the text event. */
    fun append(text: String) = enqueueTypewriterText(text)

    fun getSendEvent(): LiveData<String> = unlockedFileIdLive
    fun getStateEvent(): LiveData<Boolean> = analysisFailedLive
    fun getHistoryEvent(): LiveData<ChatRecordRsp> = chatRecordLive
    fun getFileListEvent(): LiveData<List<CommonFileBean>> = fileListLive
    fun getReloadEvent(): LiveData<Boolean> = chatRecordClearedLive
    fun getFileEvent(): LiveData<UserRsp> = userLive
    fun getAnimEvent(): LiveData<Boolean> = typingActiveLive
    fun getTextEvent(): LiveData<String> = typedTextLive

    /** The typed answer is complete, so a new request may go. */
    fun getClearEvent(): LiveData<Boolean> = typingCompleteLive
}
