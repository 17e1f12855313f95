/*
 * Response holder with a nullable link and a nullable code.
 */
package com.rendalix.afspdf.module.share.bean

class LinkRsp {
    var link: String? = null
    var code: String? = null
}
