/*
 * Request for a file list. toMap copies each declared field into a map of field name to value by
 * reflection.
 */
package com.rendalix.afspdf.module.ai.bean

import java.util.HashMap

class AiGetFileListReq {
    var file_id:String? = null
    var size:Int = 1000

    fun toMap(): MutableMap<String, Any> {
        val answer: MutableMap<String, Any> = HashMap()
        // The loop covers every backing field, so size appears as 1000 unless it is changed.
        for (field in AiGetFileListReq::class.java.declaredFields) {
            field.isAccessible = true
            try {
                answer[field.name] = field[this]
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
        }
        return answer
    }
}
