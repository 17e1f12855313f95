/*
 * Builds the rows of the local file list and publishes each result with postValue, which is why
 * the loads can run off the main thread. loadRootDirectory lists the app's folder keys and
 * loadDirectory lists one folder. loadAllFiles and searchFiles walk the storage root and the app's
 * folder recursively through collectPdfs, then sort newest first.
 */
package unnamed

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalix.afspdf.PDFApp
import com.rendalix.afspdf.module.main.CommonFileBean
import java.io.File
import java.util.Locale

/**
 * The local files of a file list: the app's own folders, one folder's content, or every PDF on
 * the device. Rows carry the path in filePath and the name in fileName; a folder row is not
 * ready (status 0), and a row of the app's folders has filePath "$dir$" and its
 * PdfFileUtils key in fileName. Loads may run on any thread.
 */
class FileViewModel : ViewModel() {

    private val files = MutableLiveData<List<CommonFileBean>>()

    fun fileList(): LiveData<List<CommonFileBean>> = files

    /** One row for each of the app's folders. */
    fun loadRootDirectory() {
        files.postValue(PdfFileUtils.getActionKeys().map { key ->
            CommonFileBean().apply {
                // The escapes keep Kotlin from reading $dir as a string template, so the path is
                // the literal text $dir$.
                filePath = "\$dir\$"
                fileName = key
            }
        })
    }

    /** Every PDF on the device storage and in the app's folder, newest first. */
    fun loadAllFiles() {
        // Keyed by canonical path, so when the app's folder lies under the storage root its PDFs
        // are found twice but kept once; LinkedHashMap keeps the order in which they were found
        // until the sort.
        val found = LinkedHashMap<String, File>()
        collectPdfs(Environment.getExternalStorageDirectory(), found)
        collectPdfs(File(FileHelper.getAppDir(PDFApp.getContext())), found)
        files.postValue(found.values.sortedByDescending { it.lastModified() }.map { fileRow(it) })
    }

    /**
     * The files under the same places as loadAllFiles whose name holds the keyword (any case):
     * its PDFs, or with allTypes every file; newest first.
     */
    fun searchFiles(keyword: String, allTypes: Boolean) {
        val found = LinkedHashMap<String, File>()
        collectPdfs(Environment.getExternalStorageDirectory(), found, allTypes)
        collectPdfs(File(FileHelper.getAppDir(PDFApp.getContext())), found, allTypes)
        // The whole tree is collected first and filtered by name afterwards; an empty keyword
        // matches every file.
        files.postValue(found.values.filter { it.name.contains(keyword, ignoreCase = true) }
            .sortedByDescending { it.lastModified() }.map { fileRow(it) })
    }

    /**
     * The folder's sub-folders (by name), then its files, newest first: its PDFs, or with
     * allTypes every file. A path that is no folder gives an empty list.
     */
    @JvmOverloads
    fun loadDirectory(context: Context, path: String, allTypes: Boolean = false) {
        // listFiles is null for a missing or unreadable folder, which gives no rows; hidden
        // entries are left out.
        val children = File(path).listFiles()?.filter { !it.isHidden } ?: emptyList()
        // Folders sort by lowercased name, so "Books" comes before "music".
        val folders = children.filter { it.isDirectory }.sortedBy { it.name.lowercase(Locale.ROOT) }.map { folder ->
            CommonFileBean().apply {
                filePath = folder.absolutePath
                fileName = folder.name
            }
        }
        val documents = children.filter { it.isFile && (allTypes || isPdf(it)) }
            .sortedByDescending { it.lastModified() }.map { fileRow(it) }
        files.postValue(folders + documents)
    }

    private fun collectPdfs(dir: File?, found: MutableMap<String, File>, allTypes: Boolean = false) {
        // A null folder, or one that can't be listed, ends this branch; hidden folders are never
        // entered.
        val children = dir?.listFiles() ?: return
        for (child in children) {
            if (child.isHidden) continue
            if (child.isDirectory) {
                collectPdfs(child, found, allTypes)
            } else if (allTypes || isPdf(child)) {
                found[child.canonicalPath] = child
            }
        }
    }

    /**
     * Checks only the ending of the name, in any case, so "A.PDF" counts; the content is not read.
     */
    private fun isPdf(file: File) = file.name.lowercase(Locale.ROOT).endsWith(".pdf")

    /** A ready row: the size text in fileTitle, the time it was changed in fileSize. */
    private fun fileRow(file: File) = CommonFileBean(
        file.absolutePath, file.name, FileSizeUtils.formatSize(file.length()), file.lastModified(),
        0, 1f, false, file.extension.lowercase(Locale.ROOT)
    )
}
