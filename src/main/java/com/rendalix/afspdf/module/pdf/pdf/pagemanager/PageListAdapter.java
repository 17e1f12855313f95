/*
 * Adapter for the page manager's tool strip. Each ToolItem supplies a label, an icon and colour
 * resource ids, which bindItem resolves against the context. Clicks from the base adapter are
 * checked against the data range before they reach the listener.
 */
package com.rendalix.afspdf.module.pdf.pdf.pagemanager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendalix.afspdf.R;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.HeaderFooterAdapter;
import unnamed.ToolItem;

/**
 * The page manager's tool bar: one icon-and-label button per {@link ToolItem}; a tap goes to the
 * listener with the item and its index.
 */
public class PageListAdapter extends HeaderFooterAdapter<ToolItem> {

    public interface OnToolClickListener {
        void onToolClick(View view, ToolItem item, int position);
    }

    private final Context context;

    public PageListAdapter(Context context, List<ToolItem> items, OnToolClickListener listener) {
        super(context, items);
        this.context = context;
        // The position is checked against data so a click at a stale position cannot index outside
        // the list; with a null listener, clicks are ignored.
        setOnItemClickListener((view, position) -> {
            if (listener != null && position >= 0 && position < data.size()) {
                listener.onToolClick(view, data.get(position), position);
            }
        });
    }

    public List<ToolItem> getItems() {
        // Returns the list the base adapter holds, not a copy; changes to it show once the adapter
        // is notified.
        return data;
    }

    @Override
    protected int getItemDataType(int position, ToolItem item) {
        // Every item uses the same layout, so there is one view type.
        return R.layout.item_page_manager_tool;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ToolItem item, int position) {
        TextView text = holder.getView(R.id.page_manager_tool_text);
        ImageView icon = holder.getView(R.id.page_manager_tool_icon);
        text.setText(item.getLabel());
        // The item's colours are resource ids resolved here; the background colour goes on as a
        // tint over the row's existing background.
        text.setTextColor(ContextCompat.getColor(context, item.getTextColor()));
        icon.setImageResource(item.getIcon());
        holder.itemView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, item.getBgColor())));
    }
}
