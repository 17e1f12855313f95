/*
 * Request body that pairs one open_id with an array of FileList entries, each describing a file to
 * convert.
 */
package com.rendalix.afspdf.module.task.bean

class ConvertFileReq {
    var open_id: String? = null
    var file_list: Array<FileList>? = null

    inner class FileList {
        var file_id: String? = null
        var source: Int? = null
        var category: Int? = null
        var password: String? = null
        var is_cloud: Boolean = false
    }
}
