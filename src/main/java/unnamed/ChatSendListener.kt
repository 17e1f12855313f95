/*
 * One callback serves both the streamed pieces and the closing frame; the receiver tells them
 * apart by code, and refusals by type.
 */
package unnamed

/**
 * Told what the AI chat stream (AiChatClient) brings. onChunk: a piece of the answer (code 0) or the
 * end of one with the user's remaining AI uses (code not 0); type 0 is a normal frame, any other
 * type a refusal (600670 = the user's AI limit is reached). onError: the connection failed or
 * broke.
 */
interface ChatSendListener {
    fun onChunk(text: String, type: Int, code: Long, remaining: Int)

    fun onError()
}
