/*
 * Receives the single CommonFileBean the user picked from a list.
 */
package unnamed

import com.rendalix.afspdf.module.main.CommonFileBean

/** Told which file the user picked (file select dialog, AI file list). */
interface FileSelectCallback {
    fun onFileSelected(item: CommonFileBean)
}
