/*
 * Callbacks for file selection, file-more actions, and query or path changes; all arguments are
 * nullable.
 */
package unnamed

import com.rendalix.afspdf.module.main.CommonFileBean

interface FileActionListener {
    fun onFileSelected(item: CommonFileBean?)
    fun onFileMore(item: CommonFileBean?)
    fun onQueryChanged(query: String?)
    fun onPathChanged(path: String?)
}
