/*
 * Plain request holder for an AI message, with prompt and language.
 */
package com.rendalix.afspdf.module.ai.bean

class AiReq {
    var source_type:Int = 0
    var message:String = ""

    var prompt:String = ""
    var language:String = ""

}
