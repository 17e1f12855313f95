/*
 * Response with an optional list of questions, each holding an optional answer. Both carry
 * content, file and question ids, a source type and an update time as Long. A question also has
 * creation time, token, prompt, language and a showNetworkError flag that defaults to false.
 */
package com.rendalix.afspdf.module.ai.bean

class ChatRecordRsp {
    var questions: List<Question>? = null

    class Question {
        var answers: Answer? = null
        var content: String? = null

        var showNetworkError:Boolean = false

        var created_at: Long = 0

        var files_id: String? = null
        var language: String? = null
        var prompt: String? = null
        var question_id: String? = null
        var source_type: Int = 0
        var token: Int = 0
        var updated_at: Long = 0
    }

    class Answer {
        var content: String? = null
        var files_id: String? = null
        var question_id: String? = null
        var source_type: Int = 0
        var updated_at: Long = 0
    }
}
