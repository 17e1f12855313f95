/*
 * Lays out each chosen PDF as one row using the same item layout. A KeyValueItem's key is the file
 * path, and the row's name and time are both read from that path. Dragging is switched on through
 * the base adapter's enableDrag with the screen's ItemTouchHelper.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.rendalix.afspdf.R;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

/**
 * The merge screen's list of chosen PDFs, in merge order: one row per file with its name and
 * modification time. A long press drags a row through the ItemTouchHelper the screen gives it;
 * the list itself is the screen's, so a drop reorders what is merged.
 */
public class MergeFileAdapter extends HeaderFooterAdapter<KeyValueItem> {

    public MergeFileAdapter(Context context, List<KeyValueItem> files) {
        super(context, files);
    }

    public void setItemTouchHelper(ItemTouchHelper helper) {
        enableDrag(helper);
    }

    @Override
    protected int getItemDataType(int position, KeyValueItem item) {
        // Every row uses the same layout, so its resource id serves as the view type.
        return R.layout.item_pdf_merge;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, KeyValueItem item, int position) {
        holder.setText(R.id.tv_file_name, FileUtils.getFileName(item.getKey()));
        // The file's last-modified millis are formatted with TimeUtils' default pattern.
        holder.setText(R.id.tv_file_time, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getKey())));
    }
}
