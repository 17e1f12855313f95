/*
 * Request holder that pairs a file id with an integer success value defaulting to zero.
 */
package com.rendalix.afspdf.module.pdf.operate.convert.bean

class UploadResultReq {
    var file_id: String? = null
    var success: Int = 0
}
