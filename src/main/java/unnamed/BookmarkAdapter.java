/*
 * Binds each BookmarkItem into the item_bookmark layout through HeaderFooterAdapter's holder
 * helpers. It hides the time view and routes the more button to a ViewHolderClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rendalix.afspdf.R;

import java.util.List;

/**
 * The rows of the bookmark list: the name and page of each bookmark; the row's "more" button goes to the
 * child click listener (the bookmark's menu).
 */
public class BookmarkAdapter extends HeaderFooterAdapter<BookmarkItem> {

    public BookmarkAdapter(Context context, List<BookmarkItem> data) {
        super(context, data);
    }

    @Override
    protected int getItemDataType(int position, BookmarkItem item) {
        // The layout id also serves as the view type, so every bookmark row shares one type.
        return R.layout.item_bookmark;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookmarkItem item, int position) {
        // Pages are stored zero-based and shown one-based; an unnamed bookmark is titled by its page.
        holder.setText(R.id.bookmark_title, TextUtils.isEmpty(item.getName())
                ? holder.itemView.getContext().getString(R.string.format_page_num) + (item.getPage() + 1) : item.getName());
        // Page 0 shows as "1", page 9 as "10".
        holder.setText(R.id.bookmark_page, String.valueOf(item.getPage() + 1));
        holder.setVisibility2(R.id.bookmark_time, false, true);
        // A new listener is set on each bind and replaces the one from the row's previous item.
        holder.setItemClickListener(R.id.bookmark_more, new ViewHolderClickListener());
    }
}
