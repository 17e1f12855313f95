/*
 * Holds one task entry whose payload is kept as raw JSON text; callers store the string through
 * setPayload and read back a parsed Payload object.
 */
package com.rendalix.afspdf.module.task.bean

import com.google.gson.Gson

class TaskCenterBean {
    var created_at: Long = 0
    var name: String? = null
    private var payload: String? = null
    var task_id: String? = null
    var updated_at: Long = 0

    // The payload is stored as a JSON string and parsed on each access
    fun getPayload(): Payload = Gson().fromJson(payload, Payload::class.java)

    /**
     * Stores the text unparsed, so every later getPayload call parses it again into a new Payload.
     */
    fun setPayload(payload: String?) {
        this.payload = payload
    }

    inner class Payload {
        var category: Int? = null
        var file_hash: String? = null
        var file_id: String? = null
        var file_type: String? = null
        var oss_file_path: String? = null
        var status: Int = 0

        fun toJson(): String {
            return Gson().toJson(this)
        }
    }
}
