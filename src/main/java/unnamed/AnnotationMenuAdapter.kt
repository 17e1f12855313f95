/*
 * Shows one icon per annotation menu entry in a RecyclerView list. Each item is a TreeNode whose
 * content must be a ViewConfigHolder, and that holder's delegate supplies the icon resource. The
 * first row gets a narrower start margin than the rows after it. The view holder also lets a
 * caller change the background of the inner container.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.view.annotool.menu.TreeNode

class AnnotationMenuAdapter : BaseListAdapter<TreeNode<*>, AnnotationMenuAdapter.AnnotationMenuViewHolder>() {
    fun getLayoutId() = R.layout.item_annotate

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        AnnotationMenuViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false))

    override fun bindViewHolder(holder: AnnotationMenuViewHolder?, position: Int, item: TreeNode<*>?) {
        if (item == null) return
        holder ?: return
        // The cast is unchecked against the node's type, so a node whose content is not a
        // ViewConfigHolder throws ClassCastException during binding.
        val data = item.content as ViewConfigHolder
        val delegate = data.delegate
        holder.icon.setImageResource(delegate.iconResId())
        val p = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Position 0 gets 16dp and every later position gets 20dp; the params are assigned back so
        // the changed margin takes effect.
        p.marginStart = DensityUtil.dp(if (position == 0) 16f else 20f)
        holder.itemView.layoutParams = p
    }

    class AnnotationMenuViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val icon: ImageView = rootView.findViewById(R.id.icon)!!
        private val container: RelativeLayout = rootView.findViewById(R.id.container)!!

        /**
         * Sets the background of the inner RelativeLayout, not of the root item view.
         */
        fun setBackground(id: Int) {
            container.setBackgroundResource(id)
        }
    }
}
