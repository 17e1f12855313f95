/*
 * Binds ImageItem entries to grid tiles through HeaderFooterAdapter, loading each picture with
 * Glide and the caller's RequestOptions. The selected flag lives on each ImageItem, so a selection
 * survives rebinding, and editMode only decides whether the tick shows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rendalix.afspdf.R;

import java.io.File;
import java.util.List;

/**
 * The pages of the image-to-PDF screen as a grid: each tile shows its picture and page number; in
 * edit mode a tick shows whether it is selected for deletion.
 */
public class ImageGridAdapter extends HeaderFooterAdapter<ImageItem> {

    private final Context context;
    private final RequestOptions options;
    private boolean editMode;

    public ImageGridAdapter(Context context, List<ImageItem> items, RequestOptions options) {
        super(context, items);
        this.context = context;
        this.options = options;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every tile redraws, so all the ticks appear or hide together.
        notifyDataSetChanged();
    }

    /** Ticks or unticks the page at this list index. */
    public void toggleSelection(int index) {
        // Out-of-range indexes are ignored; the index counts entries of data.
        if (index >= 0 && index < data.size()) {
            data.get(index).selected = !data.get(index).selected;
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getItemDataType(int position, ImageItem item) {
        // Every item gets the same tile layout id.
        return R.layout.item_image_to_pdf;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ImageItem item, int position) {
        ImageView image = holder.getView(R.id.iv_image);
        ImageView select = holder.getView(R.id.iv_select);
        TextView index = holder.getView(R.id.tv_page_index);
        // Loads from the local file with the caller's options into the tile's ImageView.
        Glide.with(context).load(new File(item.path)).apply(options).into(image);
        select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The tick's image follows the item's flag even while hidden, so it is already right when
        // edit mode turns on.
        select.setImageResource(item.selected ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        // Page numbers count from one: position 0 shows "1".
        index.setText(String.valueOf(position + 1));
    }
}
