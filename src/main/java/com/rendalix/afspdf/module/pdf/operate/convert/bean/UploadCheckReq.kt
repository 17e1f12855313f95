/*
 * Mutable upload-check request whose size stays zero until it is set.
 */
package com.rendalix.afspdf.module.pdf.operate.convert.bean

class UploadCheckReq {

    var open_id: String? = null //用户id

    var file_name: String? = null //文件名称

    var file_size: Long = 0 //文件大小
}
