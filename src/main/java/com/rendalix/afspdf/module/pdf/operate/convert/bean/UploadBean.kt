/*
 * Mutable holder that pairs a nullable file id with a success flag.
 */
package com.rendalix.afspdf.module.pdf.operate.convert.bean

class UploadBean(var fileId: String?, var isSuc: Boolean) {
}
