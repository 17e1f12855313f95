/*
 * A Kotlin object whose @JvmStatic members Java callers reach as static methods. Row keys map to
 * labels through ACTION_LABELS and to folders through getActionDirectory: two separate lists over
 * the same seven keys. Sharing and opening elsewhere turn a path into a FileProvider content URI
 * and a MIME type taken from its extension, then start a chooser. openDocument returns an open
 * engine handle that the caller then holds; downloadToLocal reports through callbacks posted to
 * AppHandler's handler.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.rendalix.afspdf.R
import com.rendalix.afspdf.module.main.CommonFileBean
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity
import com.rendalix.pdf.core.pdf.PDFCore
import java.io.File
import java.util.Locale

/** File helpers of the file lists: icons by file type and the app's own folders by key. */
object PdfFileUtils {

    /** The app's folders, by the key a "$dir$" row carries, with their labels. */
    private val ACTION_LABELS = linkedMapOf(
        "merge" to R.string.action_dir_merge,
        "split" to R.string.action_dir_split,
        "extract" to R.string.action_dir_extract,
        "create" to R.string.action_dir_create,
        "convert" to R.string.action_dir_convert,
        "download" to R.string.action_dir_download,
        "cloud" to R.string.action_dir_cloud
    )

    /**
     * A key with no label comes back as itself and a null key as the empty string; e.g. "merge"
     * gives its label and "other" gives "other".
     */
    @JvmStatic
    fun getActionLabel(key: String?): String {
        val label = ACTION_LABELS[key] ?: return key ?: ""
        return StringRes.getString(label)
    }

    /** Shows the icon of the file's type, taken from its label or else its name; selected rows show the selection tint. */
    @JvmStatic
    @JvmOverloads
    fun showFileIcon(imageView: ImageView, label: String?, fileName: String? = null, selected: Boolean = false) {
        // A non-empty label wins over the name; otherwise the text after the last dot is used, or
        // "" when there is none. Locale.ROOT makes the lower-casing the same in every locale, so
        // "Report.DOCX" gives "docx" and the Word icon. Anything unmatched shows the PDF icon.
        val type = (label?.takeIf { it.isNotEmpty() } ?: fileName?.substringAfterLast('.', ""))
            ?.lowercase(Locale.ROOT) ?: ""
        imageView.setImageResource(
            when (type) {
                "doc", "docx", "word" -> R.drawable.icon_file_bottom_sheet_word
                "xls", "xlsx", "excel" -> R.drawable.icon_file_bottom_sheet_excel
                "ppt", "pptx" -> R.drawable.icon_file_bottom_sheet_ppt
                "jpg", "jpeg", "png", "image" -> R.drawable.icon_file_bottom_sheet_img
                else -> R.drawable.file_icon_pdf
            }
        )
        imageView.isSelected = selected
    }

    /** The keys of the app's folders, in the order they are listed. */
    @JvmStatic
    fun getActionKeys(): List<String> = ACTION_LABELS.keys.toList()

    /** The app's folder of the key, or "" for an unknown key. */
    @JvmStatic
    fun getActionDirectory(key: String?): String = when (key) {
        "merge" -> AppFilePaths.getMergeDir()
        "split" -> AppFilePaths.getSplitDir()
        "extract" -> AppFilePaths.getExtractDir()
        "create" -> AppFilePaths.getCreateDir()
        "convert" -> AppFilePaths.getConvertDir()
        "download" -> AppFilePaths.getDownloadDir()
        "cloud" -> AppFilePaths.getAfsCloudDir()
        else -> ""
    }

    /**
     * Whether the local file of the row (path in filePath) may take the new name, its extension
     * kept: the name is not empty and not the one it has, the file is still there and no file in
     * its folder has the new name. A refusal other than an unchanged name is told by a toast.
     */
    @JvmStatic
    fun isValidRename(item: CommonFileBean, newBaseName: String?): Boolean {
        // A null or blank name, or a row with no path, is refused without a toast.
        if (newBaseName.isNullOrBlank()) return false
        val source = File(item.filePath ?: return false)
        // The source's extension is appended to the new base name in the same folder, e.g. x.pdf
        // renamed to y is checked as y.pdf.
        val target = File(source.parentFile, newBaseName + FileUtils.getExtension(source.path))
        // Checked before exists(), since an unchanged target would otherwise be reported as
        // already existing.
        if (target.name == source.name) return false
        // isFile is false for a folder as well as for a missing file.
        if (!source.isFile) {
            ResToast.show(R.string.local_not_exist)
            return false
        }
        if (target.exists()) {
            ResToast.show(R.string.str_tip_pdf_exist)
            return false
        }
        return true
    }

    /** Opens the file in an app of the user's choice that views its type. */
    @JvmStatic
    fun openFileExternally(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(context, path), mimeType(path))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent, null)
    }

    /** Sends the row's file (path in filePath) to an app of the user's choice. */
    @JvmStatic
    fun shareFile(context: Context, item: CommonFileBean) {
        val intent = Intent(Intent.ACTION_SEND).setType(mimeType(item.filePath))
            .putExtra(Intent.EXTRA_STREAM, contentUri(context, item.filePath))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent, StringRes.getString(R.string.choose_app_to_share))
    }

    /** The file's extension without its dot, lower case, or "" when it has none. */
    @JvmStatic
    fun readFileTypeOrEmpty(path: String?): String =
        FileUtils.getExtension(path ?: "").removePrefix(".").lowercase(Locale.ROOT)

    /**
     * The authority must match the FileProvider the app declares, and getUriForFile throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    private fun contentUri(context: Context, path: String) =
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", File(path))

    private fun mimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(readFileTypeOrEmpty(path)) ?: "*/*"

    private fun startChooser(context: Context, intent: Intent, title: CharSequence?) {
        val chooser = Intent.createChooser(intent, title)
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * Opens the PDF with the engine (off the main thread): code 0 with the open handle and page
     * count, 3 when it needs a password (none or a wrong one given), another code on failure.
     */
    @JvmStatic
    fun openDocument(path: String?, password: String): DocumentBean {
        // A missing path or file gives code -1 with no handle, before any engine handle is made.
        if (path == null || !File(path).isFile) return DocumentBean(-1, password = password)
        val core = PDFCore.getPDFCoreInstance()
        val handle = core.newDocumentSDK()
        // The password goes to the handle before openDocument, and only when it is non-empty.
        if (password.isNotEmpty()) core.inputPasswordDocument(handle, password)
        val code = core.openDocument(handle, path, 0)
        if (code != 0) {
            // On failure the handle is released here, so the caller only ever holds the handle of
            // a successful open; encrypted is true only for code 3.
            core.releaseDocumentSDK(handle)
            return DocumentBean(code, password = password, encrypted = code == 3)
        }
        // On success the open handle and the page count go back to the caller, which is left to
        // release the handle.
        return DocumentBean(0, handle, core.getPageCountDocument(handle), password)
    }

    /** Opens the PDF at path in the reader (PDFActivity), with the list row it came from, if any. */
    @JvmStatic
    fun openPdfActivity(context: Context, path: String?, fileBean: CommonFileBean?) {
        val intent = Intent(context, PDFActivity::class.java)
            .putExtra("PDF", path)
            .putExtra("file_bean", fileBean)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Downloads a cloud file (its OSS object) into the download folder under the loading dialog
     * titled title; done gets the local path on the main thread. A failure is told by the
     * downloader.
     */
    fun downloadToLocal(context: Context, item: CommonFileBean, title: Int = R.string.loading, done: (String) -> Unit) {
        // Unlike its neighbours it has no @JvmStatic or @JvmOverloads, so Java reaches it through
        // INSTANCE and must pass title. The local file keeps the name from the row's path but goes
        // into the download folder.
        val target = File(AppFilePaths.getDownloadDir(), File(item.filePath).name)
        // The dialog shows before the download starts. Success and failure both dismiss it through
        // AppHandler's handler, and only success calls done.
        LoadingDialog.create(title).show()
        OssFileDownloader(context).download(item.ossFilePath, target.path, object : OssFileDownloader.DownloadCallback {
            override fun onSuccess(file: File) {
                AppHandler.handler.post {
                    LoadingDialog.dismiss()
                    done(file.path)
                }
            }

            override fun onFailure() {
                AppHandler.handler.post { LoadingDialog.dismiss() }
            }

            // Progress is ignored; the dialog stays until success or failure.
            override fun onProgressPercent(percent: Int) {
            }
        })
    }
}
