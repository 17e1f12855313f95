/*
 * Binds each file path in the list to one grid tile. Every item gets the same layout, Glide loads
 * the picture from the file, and the tile's 1-based position is its title.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalix.afspdf.R;

import java.io.File;
import java.util.List;

/**
 * The scanned pages of the transform screen as a grid: each tile shows its picture and its page
 * number. Rows are dragged to reorder through the HeaderFooterAdapter drag support.
 */
public class PicAdapter extends HeaderFooterAdapter<String> {

    /**
     * Used for Glide's request, so loads follow this context's lifecycle.
     */
    private final Context context;
    /** The list's width; once known (after layout) each picture is a third of it wide, else 0. */
    private final int listWidth;

    public PicAdapter(Context context, List<String> paths, int listWidth) {
        super(context, paths);
        this.context = context;
        this.listWidth = listWidth;
    }

    @Override
    protected int getItemDataType(int position, String path) {
        // A single view type for every item, whatever the position or path.
        return R.layout.item_transforms_img;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String path, int position) {
        ImageView image = holder.getView(R.id.item_pdf_transform_page_image);
        if (listWidth > 0) {
            // Set before Glide loads. For example, a 900 px list gives 300 px pictures; integer
            // division drops any remainder. With a width of 0 the layout's own width stays.
            image.getLayoutParams().width = listWidth / 3;
        }
        Glide.with(context).load(new File(path)).into(image);
        // Positions are 0-based, so the first tile reads 1.
        holder.setText(R.id.item_pdf_transform_page_title, String.valueOf(position + 1));
    }
}
