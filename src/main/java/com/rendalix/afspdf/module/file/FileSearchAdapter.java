/*
 * Binds ResourceEntry search results into rows that show a thumbnail, a display name, a
 * size-and-hash line and a menu button. Each row uses one layout, chosen by the selectable flag.
 * The menu button passes the row's bind-time position to ItemClickListener.
 */
package com.rendalix.afspdf.module.file;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rendalix.afspdf.R;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.BaseViewHolder;
import unnamed.FileSizeFormatter;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ResourceEntry;

public class FileSearchAdapter extends HeaderFooterAdapter<ResourceEntry> {

  private Context context;
  private ItemClickListener listener;
  private boolean selectable;

  public FileSearchAdapter(Context context, List<ResourceEntry> data, boolean selectable,
      ItemClickListener listener) {
    super(context, data);
    this.context = context;
    this.selectable = selectable;
    this.listener = listener;
  }

  @Override
  protected int getItemDataType(int position, ResourceEntry item) {
    // Every row gets the same view type, using the layout id itself as the type.
    int layoutId = selectable ? R.layout.recycler_pdf_select : R.layout.recycler_pdf;
    return layoutId;
  }

  @Override
  protected void bindItem(BaseViewHolder holder, ResourceEntry item, final int position) {
    // An empty getMimeType() gets the static PDF icon. Otherwise Glide loads getAuthor() and shows
    // the same icon as a placeholder.
    if (TextUtils.isEmpty(item.getMimeType())) {
      holder.setImageResource2(R.id.pdf_thumbnail, R.drawable.ic_pdf_baseline);
    } else {
      RequestOptions options = new RequestOptions()
          .placeholder(R.drawable.ic_pdf_baseline);
      com.bumptech.glide.Glide.with(holder.itemView)
          .load(item.getAuthor())
          .apply(options)
          .into((ImageView) holder.getView(R.id.pdf_thumbnail));
    }
    // Removes every occurrence of the R.string.document text and writes the result back into the
    // shared entry, so the activity then sees the shortened name too.
    if (item.getUri().endsWith(context.getString(R.string.document))) {
      item.setUri(item.getUri().replace(context.getString(R.string.document), ""));
    }
    holder.setText(R.id.tv_fileName, item.getUri());
    // 设置创建日期和大小
    holder.setText(R.id.pdf_size, FileSizeFormatter.getInstance(context).format(item.getSize()) + " · " + item.getHash());
    // The position is captured when the row is bound, so it is the index the row had at its last
    // bind.
    holder.setOnClickListener2(R.id.menu_button, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(v, position);
        }
      }
    });
  }

  public interface ItemClickListener {
    void onItemClick(View view, int position);
  }

}
