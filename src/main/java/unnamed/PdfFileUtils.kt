package unnamed

import android.widget.ImageView
import com.rendalix.afspdf.R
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

    @JvmStatic
    fun getActionLabel(key: String?): String {
        val label = ACTION_LABELS[key] ?: return key ?: ""
        return StringRes.getString(label)
    }

    /** Shows the icon of the file's type, taken from its label or else its name; selected rows show the selection tint. */
    @JvmStatic
    @JvmOverloads
    fun showFileIcon(imageView: ImageView, label: String?, fileName: String? = null, selected: Boolean = false) {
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
}
