/*
 * Mirrors the config request, except that the permission array here is named permission, in the
 * singular.
 */
package com.rendalix.afspdf.module.share.bean

class ShareLinkConfigRsp {
    var file_id: String? = null
    var start_time: Long = 0
    var deadline: Long = 0
    var permission: Array<String>? = null
    var code: String? = null
}
