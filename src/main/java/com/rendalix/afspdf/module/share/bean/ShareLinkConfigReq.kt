/*
 * Request holder for a file's share settings: a time window defaulting to zero, a permission array
 * and a code.
 */
package com.rendalix.afspdf.module.share.bean

class ShareLinkConfigReq {
    var file_id: String? = null
    var start_time: Long = 0
    var deadline: Long = 0
    var permissions: Array<String>? = null
    var code: String? = null
}
