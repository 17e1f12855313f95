/*
 * Supplies BaseListAdapter with a view-binding holder and fills each row's title view from one
 * bookmark. Rows are bound by position, and no click handling is set here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.databinding.ItemPdfSplitDirBinding;

/** The split-by-directory list: one row per top-level bookmark, its title and first page. */
public class SplitDirAdapter extends BaseListAdapter<NativeDocument.Bookmark, SplitDirAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding reaches the row's views directly, without lookups.
         */
        final ItemPdfSplitDirBinding binding;

        ViewHolder(ItemPdfSplitDirBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPdfSplitDirBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, NativeDocument.Bookmark item) {
        // Pages are zero-based in the engine and shown one-based.
        holder.binding.tvTitle.setText(item.getTitle() + "  " + (item.getPageIdx() + 1));
    }
}
