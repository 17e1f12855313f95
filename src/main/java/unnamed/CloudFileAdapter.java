/*
 * Fills each row from a CloudFileBean: isFile picks the PDF or folder icon and decides whether the
 * size follows the date. Rows are built in code as a horizontal LinearLayout, which receives the
 * generated binding's views and becomes the holder's itemView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ItemCommonFileListBinding;
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;

/**
 * Rows of a cloud folder: folder or PDF icon, name, and date (plus size for a file).
 */
public class CloudFileAdapter extends BaseListAdapter<CloudFileBean, CloudFileAdapter.Holder> {

    static class Holder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        final ItemCommonFileListBinding binding;

        Holder(LinearLayout row, ItemCommonFileListBinding binding) {
            super(row);
            this.binding = binding;
        }
    }

    /** Puts one entry at index (e.g. a folder just created, at the top). */
    public void addData(int index, CloudFileBean bean) {
        // The index is clamped into 0..size, so -1 inserts at the top and an index past the end
        // appends.
        getItems().add(Math.max(0, Math.min(index, getItems().size())), bean);
        notifyItemInserted(index);
    }

    @Override
    protected Holder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Full width and height from content, so each row spans the list.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates the layout's views into row; the binding keeps references to them for
        // bindViewHolder.
        ItemCommonFileListBinding binding = ItemCommonFileListBinding.inflate(LayoutInflater.from(context), row);
        return new Holder(row, binding);
    }

    @Override
    protected void bindViewHolder(Holder holder, int position, CloudFileBean item) {
        holder.binding.tvName.setText(item.file_name);
        holder.binding.ivType.setImageResource(item.isFile() ? R.drawable.ic_pdf_baseline : R.drawable.ic_cloud_folder);
        // A file shows its date, " · " and its size; a folder shows only its date.
        holder.binding.tvInfo.setText(item.isFile() ? item.getDate() + " · " + item.getSize() : item.getDate());
    }
}
