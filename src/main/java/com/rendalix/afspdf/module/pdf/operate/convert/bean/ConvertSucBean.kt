/*
 * Holds two read-only values fixed at construction: a JPG flag and a save directory.
 */
package com.rendalix.afspdf.module.pdf.operate.convert.bean

class ConvertSucBean(val isJpg: Boolean, val saveDir: String) {
}
