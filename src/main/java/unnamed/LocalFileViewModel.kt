package unnamed

import com.rendalix.afspdf.PDFApp
import com.rendalix.afspdf.room.PDFDocumentDatabase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Local files deleted or renamed by the user: the disk and the app's records of the file (its
 * recent-files row) are kept in step.
 */
class LocalFileViewModel : SessionViewModel() {

    /** The file at path was deleted: its recent-files row goes too. */
    fun deleteLocal(path: String) {
        updateRecords { recentFiles().deleteByPath(path) }
    }

    /**
     * Renames the file at path to newBaseName, keeping its folder and extension (see
     * PdfFileUtils.isValidRename), and its recent-files row with it.
     */
    fun renameLocal(path: String, newBaseName: String) {
        val source = File(path)
        val target = File(source.parentFile, newBaseName + FileUtils.getExtension(path))
        if (!source.renameTo(target)) {
            Logger.error("LocalFileViewModel", "cannot rename $path")
            return
        }
        updateRecords { recentFiles().updateFileNameAndPath(path, target.name, target.absolutePath) }
    }

    private fun updateRecords(update: () -> Unit) {
        state.add(Completable.fromAction(update)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.error("LocalFileViewModel", it.message) }))
    }

    private fun recentFiles() = PDFDocumentDatabase.getInstance(PDFApp.getContext()).recentFileDao()
}
