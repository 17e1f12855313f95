/*
 * Mutable response holder whose six string fields all start null; they cover file identity and
 * upload details.
 */
package com.rendalix.afspdf.module.pdf.operate.convert.bean

class UploadCheckRsp {
    var file_name: String? = null
    var file_path: String? = null
    var file_id: String? = null

    var token: String? = null
    var key: String? = null
    var upload_url: String? = null
}
