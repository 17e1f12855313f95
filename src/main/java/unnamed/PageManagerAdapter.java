/*
 * The grid adapter has three parts that share one list. Selection queries and edits walk the
 * PageItem list. Reorder and delete change positions and bump layoutGeneration. bindItem sizes
 * each cell from the page's aspect ratio and fills it from the ResourceHelper cache or an async
 * render. layoutGeneration ties these together: a render records it when it starts and is thrown
 * away on the main thread if it has changed. bindItem uses its position both as the page number
 * label and as the document page index to size and render.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.R;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The page manager's grid: one thumbnail per page with its number and, in select mode, a check
 * mark. The list of {@link PageItem}s is the activity's own list, in document order; the
 * activity changes it and the document together and then notifies this adapter.
 *
 * <p>Thumbnails are rendered off the main thread at the cell width and kept in the
 * {@link ResourceHelper} by page id, so a page keeps its picture when it moves. While the list
 * flings (setScrolling(false)) no new thumbnails are started.
 *
 * <p>Dragging (enableDrag) only moves the rows while the finger moves; the activity swaps the
 * document's pages on each step and reorders the list once on the drop with moveItem.
 */
public class PageManagerAdapter extends HeaderFooterAdapter<PageItem> {

    private final Context context;
    private final NativeDocument document;
    private final int listWidth;
    private final ResourceHelper resourceHelper;
    /**
     * Kept at 1 or more because thumbnailWidth divides by it.
     */
    private int spanCount;
    private boolean selectMode;
    /**
     * Starts true, so the first layout renders thumbnails.
     */
    private boolean renderThumbnails = true;
    /** Bumped whenever page positions change, so renders started before are not kept. */
    private int layoutGeneration;

    public PageManagerAdapter(Context context, List<PageItem> pages, NativeDocument document, int listWidth,
                              ResourceHelper resourceHelper, int spanCount) {
        super(context, pages);
        this.context = context;
        this.document = document;
        this.listWidth = listWidth;
        this.resourceHelper = resourceHelper;
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    /** False while the list flings: rows show what is cached and no new rendering starts. */
    public void setScrolling(boolean renderThumbnails) {
        this.renderThumbnails = renderThumbnails;
    }

    // ---- selection ----

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /** Leaves select mode and drops the selection. */
    public void exitSelectMode() {
        // Every selection is cleared as well as the mode, so re-entering select mode starts with
        // nothing checked.
        for (PageItem item : data) {
            item.setSelected(false);
        }
        selectMode = false;
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        int count = 0;
        for (PageItem item : data) {
            if (item.isSelected()) count++;
        }
        return count;
    }

    /** The page indexes that are selected, in document order. */
    public int[] getSelectedIndices() {
        // For example, with pages 0, 2 and 5 checked, the result is [0, 2, 5].
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) indexes.add(i);
        }
        int[] result = new int[indexes.size()];
        for (int i = 0; i < result.length; i++) result[i] = indexes.get(i);
        return result;
    }

    /** The first selected page, or 0 when none is selected. */
    public int getCurrentPageIndex() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) return i;
        }
        // The 0 is also returned when page 0 is the first selected one, so callers cannot tell the
        // two cases apart from this value alone.
        return 0;
    }

    /** Selects every page, or deselects every page when all already are. */
    public void selectAll() {
        // Five of five selected deselects all, while three of five selects all. An empty list
        // counts as all selected, so nothing changes.
        boolean all = getSelectCount() == data.size();
        for (PageItem item : data) {
            item.setSelected(!all);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (PageItem item : data) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void toggleSelect(int index) {
        if (index < 0 || index >= data.size()) return;
        PageItem item = data.get(index);
        item.setSelected(!item.isSelected());
        // The adapter position includes the header rows, so the header count is added to the data
        // index.
        notifyItemChanged(index + getHeaderCount());
    }

    /** Puts the page at from at to; the pages between shift by one. */
    public void moveItem(int from, int to) {
        // Out-of-range or no-op moves still refresh the whole grid, so rows shifted during the
        // drag go back to the data's order.
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size() || from == to) {
            notifyDataSetChanged();
            return;
        }
        layoutGeneration++;
        // For example, moving from 1 to 3 in [A, B, C, D, E] removes B to give [A, C, D, E], then
        // inserts it to give [A, C, D, B, E].
        data.add(to, data.remove(from));
        notifyDataSetChanged();
    }

    /**
     * Deletes the selected pages from the document and the grid, keeping at least one page: when
     * every page is selected nothing is deleted and false is returned.
     */
    public boolean deleteSelectInsertInfoPage() {
        int selected = getSelectCount();
        // With nothing selected it returns false without a message; with every page selected it
        // shows the keep-one toast and returns false.
        if (selected == 0 || selected >= data.size()) {
            if (selected > 0) ResToast.show(context.getString(R.string.page_must_keep_one));
            return false;
        }
        // Walking backwards means each removal only shifts pages already visited, so i stays the
        // same page in both the list and the document. For example, with pages 1 and 3 of 5
        // selected, page 3 goes first and then page 1.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isSelected()) {
                PDFCoreTool.getInstance().deleteSelectPage(document, i, 1);
                // The deleted page's thumbnail is dropped from the cache by its id.
                resourceHelper.remove(data.get(i).getId());
                data.remove(i);
            }
        }
        layoutGeneration++;
        PrefKeys.dirty = true;
        notifyDataSetChanged();
        return true;
    }

    /** The document's pages are changed elsewhere: renders started before are not kept. */
    public void pagesChanged() {
        layoutGeneration++;
    }

    // ---- rows ----

    @Override
    protected void moveData(int from, int to) {
        // The list is reordered once, on the drop (moveItem).
        layoutGeneration++;
    }

    @Override
    protected int getItemDataType(int position, PageItem item) {
        return R.layout.item_pages_page;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, PageItem item, int position) {
        TextView number = holder.getView(R.id.pdf_tv_number);
        ImageView check = holder.getView(R.id.pdf_select_iv);
        ImageView page = holder.getView(R.id.item_page);
        // Labels count from 1 while positions count from 0.
        number.setText(String.valueOf(position + 1));
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        check.setImageResource(item.isSelected() ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        page.setBackgroundColor(Color.WHITE);

        int width = thumbnailWidth(holder.itemView);
        PageSize2 size = PDFCoreTool.getInstance().getPageSizeNoParse(document, position);
        // Without a usable size the cell is 4:3 tall, for example 400 px for width 300. Otherwise
        // the page's ratio applies, for example 612×792 at width 300 gives round(388.2) = 388.
        int height = size == null || size.getWidth() <= 0 ? width * 4 / 3
                : Math.round(width * size.getHeight() / size.getWidth());
        ViewGroup.LayoutParams params = page.getLayoutParams();
        // Layout params are only reassigned when the size actually changes, which avoids a
        // relayout on every bind.
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            page.setLayoutParams(params);
        }
        // The tag lets a finished render check whether this recycled view still shows the same
        // page.
        page.setTag(item.getId());
        Bitmap cached = resourceHelper.get(item.getId());
        // A cache miss sets null, which clears the previous page's picture from a recycled view.
        page.setImageBitmap(cached);
        // A miss during a fling leaves the cell blank; this bind starts no render.
        if (cached == null && renderThumbnails) {
            renderThumbnail(page, item.getId(), position, width, height);
        }
    }

    private int thumbnailWidth(View row) {
        int width = listWidth;
        // The width comes from the constructor's listWidth first, then the parent RecyclerView's
        // width, then the screen width.
        if (width <= 0 && row.getParent() instanceof RecyclerView) {
            width = ((RecyclerView) row.getParent()).getWidth();
        }
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        int gap = DensityUtil.dp(8);
        // For example, 1080 px across 3 columns with a 20 px gap gives 360 − 40 = 320. The result
        // is never less than 1, so createBitmap gets a positive width.
        return Math.max(1, width / spanCount - 2 * gap);
    }

    private void renderThumbnail(ImageView target, int pageId, int index, int width, int height) {
        // Records the generation as it is when the render starts; the posted check compares
        // against this value.
        final int generation = layoutGeneration;
        TaskRunner.runAsync(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The page is drawn on white, so areas the render leaves untouched show white.
            bitmap.eraseColor(Color.WHITE);
            PDFCoreTool.getInstance().renderPageBitmap(document, bitmap, index, 0, 0, width, height, true);
            target.post(() -> {
                // Pages moved or were deleted meanwhile: the index may have shown another page.
                if (generation != layoutGeneration) return;
                // Only renders whose generation still matches are cached, so the cache never gets
                // a picture made for an outdated index.
                resourceHelper.put(pageId, bitmap);
                // The row may show another page by now.
                if (Integer.valueOf(pageId).equals(target.getTag())) {
                    target.setImageBitmap(bitmap);
                }
            });
        });
    }
}
