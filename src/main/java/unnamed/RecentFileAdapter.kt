/*
 * Binds CommonFileBean rows into a RecyclerView list, using one inflated layout for every row and
 * one of six display modes fixed by the constructor's viewType. bindViewHolder skips null items
 * and dispatches to a mode-specific bind method. The entrance mode reuses the cloud and file
 * binders for ordinary rows, then overrides some of their views. Most modes show or hide the
 * cloud, share, more and info views from the item's isLocked, isStatusReady, isMerged and isOpened
 * flags. The search mode highlights the keyword stored by setItemsWithKeyword, so the keyword
 * should be set together with the items it applies to.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.databinding.ItemCommonFileListBinding
import com.rendalix.afspdf.databinding.ItemRecentFileBinding
import com.rendalix.afspdf.module.main.CommonFileBean

/**
 * The viewType given here picks the bind method for all rows; the per-row viewType passed to
 * createViewHolder is not consulted.
 */
class RecentFileAdapter(private val viewType: Int) : BaseListAdapter<CommonFileBean, RecentFileAdapter.ItemHolder>() {

    /**
     * Search term read only by bindSearchItem for highlighting; it stays null until
     * setItemsWithKeyword runs.
     */
    private var keyword: String? = null

    fun setItemsWithKeyword(items: List<CommonFileBean>?, keyword: String?) {
        // Stored before setItems so the new keyword is already in place when the replaced items
        // are bound.
        this.keyword = keyword
        this.setItems(items)
    }

    /**
     * Recent mode: the type icon also reflects item.isSelected, and the cloud icon follows
     * isLocked rather than readiness.
     */
    private fun bindRecentItem(holder: ItemHolder, position: Int, item: CommonFileBean) {
        holder.commonBinding.tvName.text = item.fileName
        PdfFileUtils.showFileIcon(holder.commonBinding.ivType, item.displayLabel, null, item.isSelected)

        if (item.isLocked) {
            ViewVisibility.show(holder.commonBinding.ivCloud)
        } else {
            ViewVisibility.hide(holder.commonBinding.ivCloud)
        }

        holder.commonBinding.tvInfo.text = item.fileTitle + " · " + FileSizeFormatter.getInstance(
            context
        ).format(item.fileSize)

        if (item.isMerged()) {
            ViewVisibility.show(holder.commonBinding.ivShare)
        } else {
            ViewVisibility.hide(holder.commonBinding.ivShare)
        }

        // Left swipe is enabled unconditionally for rows bound in this mode.
        holder.recentBinding.easySwipeMenuLayout.setCanLeftSwipe(true)

        // The last item gets a larger bottom margin
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Example: with itemCount 10, position 9 gets 84dp converted to pixels and truncated to
        // Int, while positions 0 to 8 get 8dp. The margin is recomputed on each bind because
        // holders are recycled between positions.
        lp.bottomMargin = DensityUtil.dpToPx((if (position == itemCount - 1) 84 else 8).toFloat()).toInt()
        // Reassigning layoutParams makes the view pick up the changed margin.
        holder.itemView.layoutParams = lp
    }

    /**
     * File mode: a filePath equal to the literal "$dir$" marks an action row, which gets its label
     * from getActionLabel(fileName), a fixed PDF icon, and hidden info and more views.
     */
    private fun bindFileItem(holder: ItemHolder, position: Int, item: CommonFileBean) {
        if (TextUtils.equals(item.filePath, "\$dir\$")) {
            holder.commonBinding.tvName.text = PdfFileUtils.getActionLabel(item.fileName)
            holder.commonBinding.ivType.setImageResource(R.drawable.file_icon_pdf)

            val tvInfo: TextView = holder.commonBinding.tvInfo
            ViewVisibility.hide(tvInfo)

            val ivMore: ImageView = holder.recentBinding.ivMore
            ViewVisibility.hide(ivMore)
        } else {
            holder.commonBinding.tvName.text = item.fileName

            val ivIcon = holder.commonBinding.ivType
            // Rows that are not ready show the fixed PDF icon and hide info and more. Ready rows
            // show the real icon, the title plus formatted size, and the more button.
            if (!item.isStatusReady()) {
                ivIcon.setImageResource(R.drawable.file_icon_pdf)
            } else {
                PdfFileUtils.showFileIcon(
                    holder.commonBinding.ivType, item.displayLabel,
                    item.fileName
                )
            }

            val tvInfo: TextView = holder.commonBinding.tvInfo
            if (!item.isStatusReady()) {
                ViewVisibility.hide(tvInfo)
            } else {
                ViewVisibility.show(tvInfo)
                tvInfo.setText(
                    item.fileTitle + " · " + FileSizeFormatter.getInstance(tvInfo.getContext())
                        .format(item.fileSize)
                )
            }

            val ivMore: ImageView = holder.recentBinding.ivMore
            if (item.isStatusReady()) {
                ViewVisibility.show(ivMore)
            } else {
                ViewVisibility.hide(ivMore)
            }
        }

        // Runs after both branches, so file mode always ends with the cloud icon hidden.
        ViewVisibility.hide(holder.commonBinding.ivCloud)
    }

    /**
     * Cloud mode names the row by filePath instead of fileName. The cloud icon, real type icon and
     * info text appear only when isStatusReady is true.
     */
    private fun bindCloudItem(holder: ItemHolder, position: Int, item: CommonFileBean) {
        holder.commonBinding.tvName.text = item.filePath

        val ivCloud = holder.commonBinding.ivCloud
        if (item.isStatusReady()) {
            ViewVisibility.show(ivCloud)
        } else {
            ViewVisibility.hide(ivCloud)
        }

        val ivType = holder.commonBinding.ivType
        if (item.isStatusReady()) {
            PdfFileUtils.showFileIcon(ivType, item.displayLabel)
        } else {
            ivType.setImageResource(R.drawable.file_icon_pdf)
        }

        val tvInfo: TextView = holder.commonBinding.tvInfo
        if (!item.isStatusReady()) {
            ViewVisibility.hide(tvInfo)
        } else {
            ViewVisibility.show(tvInfo)
            tvInfo.setText(
                item.fileTitle + " · " + FileSizeFormatter.getInstance(tvInfo.getContext())
                    .format(item.fileSize)
            )
        }

        val ivShare = holder.commonBinding.ivShare
        if (item.isMerged()) {
            ViewVisibility.show(ivShare)
        } else {
            ViewVisibility.hide(ivShare)
        }

        val ivMore: ImageView = holder.recentBinding.ivMore
        // The more button is hidden for opened items and shown otherwise, regardless of readiness.
        if (item.isOpened()) {
            ViewVisibility.hide(ivMore)
        } else {
            ViewVisibility.show(ivMore)
        }
    }

    /**
     * Search mode: filePath is shown with keyword matches coloured by highlightText.
     */
    private fun bindSearchItem(holder: ItemHolder, position: Int, item: CommonFileBean) {
        TextHighlighter.highlightForeground(
            holder.commonBinding.tvName,
            item.filePath,
            keyword,
            ResourceColors.getColor(R.color.highlightText)
        )

        // Locked rows gate the cloud and type icons on readiness. Unlocked rows hide the cloud
        // icon and always show the real type icon.
        if (item.isLocked) {
            val ivCloud = holder.commonBinding.ivCloud
            if (item.isStatusReady()) {
                ViewVisibility.show(ivCloud)
            } else {
                ViewVisibility.hide(ivCloud)
            }

            val ivType = holder.commonBinding.ivType
            if (item.isStatusReady()) {
                PdfFileUtils.showFileIcon(ivType, item.displayLabel, item.fileName)
            } else {
                ivType.setImageResource(R.drawable.file_icon_pdf)
            }
        } else {
            ViewVisibility.hide(holder.commonBinding.ivCloud)
            PdfFileUtils.showFileIcon(
                holder.commonBinding.ivType, item.displayLabel,
                item.fileName
            )
        }

        val tvInfo: TextView = holder.commonBinding.tvInfo
        if (!item.isStatusReady()) {
            ViewVisibility.hide(tvInfo)
        } else {
            ViewVisibility.show(tvInfo)
            tvInfo.setText(
                item.fileTitle + " · " + FileSizeFormatter.getInstance(tvInfo.getContext())
                    .format(item.fileSize)
            )
        }

        val ivMore: ImageView = holder.recentBinding.ivMore
        if (item.isOpened()) {
            ViewVisibility.hide(ivMore)
        } else {
            ViewVisibility.show(ivMore)
        }

        val ivShare = holder.commonBinding.ivShare
        if (item.isMerged()) {
            ViewVisibility.show(ivShare)
        } else {
            ViewVisibility.hide(ivShare)
        }
    }

    /**
     * Icon-only mode always shows the cloud icon, hides the more button, and applies the item
     * background resource.
     */
    private fun bindIconOnly(holder: ItemHolder, position: Int, item: CommonFileBean) {
        val ivMore = holder.recentBinding.ivMore
        ViewVisibility.hide(ivMore)

        val ivCloud = holder.commonBinding.ivCloud
        ViewVisibility.show(ivCloud)

        holder.commonBinding.tvName.setText(item.filePath)
        holder.recentBinding.content.setBackgroundResource(R.drawable.recent_file_item_bg)

        // Example: fileTitle "Doc" with rotation 3 gives "Doc · 3 " followed by the
        // str_item_open_rotation_count string.
        holder.commonBinding.tvInfo.setText(
            item.fileTitle + " · " + item.rotation + " " + StringRes.getString(R.string.str_item_open_rotation_count)
        )
    }

    private fun bindEntranceItem(holder: ItemHolder, position: Int, item: CommonFileBean) {
        // The filePath values "local_entrance" and "cloud_entrance" mark entry rows; other rows
        // bind as cloud or file rows by isLocked.
        when (item.filePath) {
            "local_entrance" -> {
                // Both entrance rows show the more button with the grid drawable and hide info;
                // they differ only in the folder icon.
                val ivMore = holder.recentBinding.ivMore
                ViewVisibility.show(ivMore)

                val tvInfo = holder.commonBinding.tvInfo
                ViewVisibility.hide(tvInfo)

                holder.commonBinding.tvName.setText(item.fileName)
                holder.recentBinding.ivMore.setImageResource(R.drawable.ic_grid_white_66)
                holder.commonBinding.ivType.setImageResource(R.drawable.ic_folder_open)
            }

            "cloud_entrance" -> {
                val ivMore = holder.recentBinding.ivMore
                ViewVisibility.show(ivMore)

                val tvInfo = holder.commonBinding.tvInfo
                ViewVisibility.hide(tvInfo)

                holder.commonBinding.tvName.setText(item.fileName)
                holder.recentBinding.ivMore.setImageResource(R.drawable.ic_grid_white_66)
                holder.commonBinding.ivType.setImageResource(R.drawable.ic_cloud_folder)
            }

            else -> {
                // Delegation runs first so the more and share settings below override whatever the
                // delegate set. Reordering would let bindCloudItem leave the more button visible
                // for unopened items.
                if (item.isLocked) {
                    bindCloudItem(holder, position, item)
                } else {
                    bindFileItem(holder, position, item)
                }

                val ivMore = holder.recentBinding.ivMore
                ViewVisibility.hide(ivMore)

                val ivShare = holder.commonBinding.ivShare
                if (item.isMerged()) {
                    ViewVisibility.show(ivShare)
                } else {
                    ViewVisibility.hide(ivShare)
                }
            }
        }
    }

    override fun bindViewHolder(holder: ItemHolder, position: Int, item: CommonFileBean?) {
        // Null items return without binding, so the holder keeps its previous content.
        if (item == null) return

        // A viewType outside 100 to 105 matches no branch and binds nothing.
        when (viewType) {
            100 -> this.bindRecentItem(holder, position, item)
            101 -> this.bindFileItem(holder, position, item)
            102 -> this.bindCloudItem(holder, position, item)
            103 -> this.bindSearchItem(holder, position, item)
            104 -> this.bindEntranceItem(holder, position, item)
            105 -> this.bindIconOnly(holder, position, item)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemHolder {
        // Every row inflates the same layout without attaching it to the parent; RecyclerView
        // attaches it later.
        return ItemHolder(ItemRecentFileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class ItemHolder(val recentBinding: ItemRecentFileBinding) : RecyclerView.ViewHolder(
        recentBinding.getRoot()
    ) {
        val commonBinding: ItemCommonFileListBinding

        init {
            // The common-file binding wraps the same root view, so both bindings reference views
            // in one hierarchy. bind fails if the inflated layout lacks the views that binding
            // requires.
            this.commonBinding = ItemCommonFileListBinding.bind(recentBinding.getRoot())
        }
    }
}
