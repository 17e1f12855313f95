/*
 * Plain request holder naming a file, with an optional password and nickname.
 */
package com.rendalix.afspdf.module.ai.bean

class AnalysisFileReq {
    var file_id:String? = null
    var file_password:String? = null
    var nickname:String? = null
}
