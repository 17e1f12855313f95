/*
 * Holds a single process-wide chat connection and routes every incoming frame to the one
 * registered listener. connect replaces any socket for another file, sendMessage needs the socket
 * to have opened, and disconnect drops it. Each socket's callbacks check that it is still the
 * current one, so a replaced socket never changes state or reaches the listener.
 */
package unnamed

import android.text.TextUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The AI chat stream: one WebSocket per file at the backend (ApiConfig.BASE_URL with http turned
 * into ws, path api/v1/AI/chat?file_id=...), carrying the login token as Authorization like the
 * REST calls. The app sends {"text","type"} (type "summarize" for a summary, "chat" for a
 * question); each frame back is {"text","type","code","remaining"} and goes to the listener.
 */
object AiChatClient {

    private const val PATH = "api/v1/AI/chat"
    /**
     * Created on first use and shared by every connection.
     */
    private val client by lazy { OkHttpClient() }
    private var socket: WebSocket? = null
    private var fileId: String? = null
    private var open = false
    private var listener: ChatSendListener? = null

    fun setChatListener(listener: ChatSendListener) {
        this.listener = listener
    }

    /**
     * Connects for the file (a connection to another file is closed first) and runs onOpen once it
     * is up; with a connection to this file already open, onOpen runs at once.
     */
    @Synchronized
    fun connect(fileId: String, onOpen: (() -> Unit)? = null) {
        // Only an opened socket is reused; a connect still in progress for the same file is
        // cancelled and restarted, and its earlier onOpen never runs.
        if (open && fileId == this.fileId) {
            onOpen?.invoke()
            return
        }
        socket?.cancel()
        this.fileId = fileId
        open = false
        // replaceFirst also turns https into wss, since https begins with http.
        val url = ApiConfig.BASE_URL.replaceFirst("http", "ws") + PATH + "?file_id=" + fileId
        val request = Request.Builder().url(url)
        val token = LoginSession.getInstance().token
        if (!TextUtils.isEmpty(token)) request.header("Authorization", token)
        socket = client.newWebSocket(request.build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // isCurrent takes the same lock as connect, so a fast callback waits until the new
                // socket has been stored.
                if (!isCurrent(webSocket)) return
                open = true
                onOpen?.invoke()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (!isCurrent(webSocket)) return
                val frame = JSONObject(text)
                // Missing keys come through as an empty string or zero.
                listener?.onChunk(frame.optString("text"), frame.optInt("type"), frame.optLong("code"), frame.optInt("remaining"))
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (isCurrent(webSocket)) open = false
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (!isCurrent(webSocket)) return
                open = false
                listener?.onError()
            }
        })
    }

    /** Sends a question (or the summary command with type "summarize"); false when not connected. */
    @Synchronized
    fun sendMessage(text: String, type: String = "chat"): Boolean {
        val ws = socket
        if (!open || ws == null) {
            listener?.onError()
            return false
        }
        // OkHttp's send also returns false when the socket is closing or its queue is full.
        return ws.send(JSONObject().put("text", text).put("type", type).toString())
    }

    @Synchronized
    fun disconnect() {
        // 1000 is the WebSocket normal-closure code; clearing socket makes any late callbacks from
        // it fail isCurrent.
        socket?.close(1000, null)
        socket = null
        fileId = null
        open = false
    }

    @Synchronized
    private fun isCurrent(webSocket: WebSocket) = webSocket === socket
}
