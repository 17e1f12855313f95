/*
 * Request holder carrying an optional array of file ids, null by default.
 */
package com.rendalix.afspdf.module.share.bean

class CancelShareLinkReq {
    var file_ids: Array<String>? = null
}
