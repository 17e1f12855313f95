/*
 * Request for the chat records of a file and question, with a size that defaults to 1000. toMap
 * puts each declared field into a name-to-value map by reflection and rethrows access errors
 * unchecked.
 */
package com.rendalix.afspdf.module.ai.bean

import java.util.HashMap

class ChatRecordReq {
    var file_id:String? = null
    var question_id:String? = null
    var size:Int = 1000

    fun toMap(): MutableMap<String, Any> {
        val answer: MutableMap<String, Any> = HashMap()
        for (field in ChatRecordReq::class.java.declaredFields) {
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
