/*
 * Shows CommonFileBean rows with the name and the fileTitle text, and reports the tapped row to
 * the FileSelectCallback.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.databinding.ItemCommonFileListBinding
import com.rendalix.afspdf.module.main.CommonFileBean

/** The files asked about before (AI history): name and size a row; a tap picks the file. */
class FileListAdapter(private val callback: FileSelectCallback) :
    BaseListAdapter<CommonFileBean, FileListAdapter.Holder>() {

    init {
        // A position whose getItem is null is ignored rather than reported.
        setOnItemClickListener { _, _, position -> getItem(position)?.let { callback.onFileSelected(it) } }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The binding inflates its views into the full-width LinearLayout, and the holder keeps
        // both so that bindViewHolder can reach the text views.
        return Holder(row, ItemCommonFileListBinding.inflate(LayoutInflater.from(context), row))
    }

    override fun bindViewHolder(holder: Holder, position: Int, item: CommonFileBean?) {
        // A null item clears both texts rather than keeping an earlier row's values.
        holder.binding.tvName.text = item?.fileName
        holder.binding.tvInfo.text = item?.fileTitle
    }

    class Holder(row: LinearLayout, val binding: ItemCommonFileListBinding) : RecyclerView.ViewHolder(row)
}
