/*
 * Callbacks a file list raises for actions on a CommonFileBean.
 */
package unnamed

import com.rendalix.afspdf.module.main.CommonFileBean

interface FileItemListener {
    fun onItemClick(item: CommonFileBean) = Unit

    fun onItemSelect(item: CommonFileBean) = Unit
    fun onItemLongClick(item: CommonFileBean) = Unit

    fun onItemDelete(item: CommonFileBean) = Unit
    fun onItemRename(item: CommonFileBean) = Unit
    /**
     * The five methods above default to doing nothing, but these four must be implemented.
     */
    fun onItemMove(item: CommonFileBean)
    fun onItemShare(item: CommonFileBean)
    fun onItemOpen(item: CommonFileBean)
    fun onItemInfo(item: CommonFileBean)
}
