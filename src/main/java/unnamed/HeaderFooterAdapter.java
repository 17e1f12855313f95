package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter with optional header/footer views.
 *
 * Supports header/footer views, animations, click listeners and a
 * viewType based on the layout id of each data item.
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Base item click listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Base item long click listener.
     */
    public interface OnItemLongClickListener {
    }

    /**
     * Child view click listener (for buttons inside a row).
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(HeaderFooterAdapter adapter, View view, int position);
    }

    /**
     * Child view long click listener.
     */
    public interface OnItemChildLongClickListener {
    }

    /**
     * Span size provider for grid view types.
     */
    public interface SpanSizeProvider {
    }

    /**
     * Base view type for header views.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 0x00000010;

    /**
     * Base view type for footer views.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 0x00000011;

    /**
     * Next item type for arbitrary items.
     */
    private int nextItemType = 263;

    private Context context;
    private LayoutInflater inflater;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    /**
     * Animation parameters.
     */
    private int animationDuration = 300;
    private Interpolator interpolator;
    private PageTransition adapterAnimation;
    private boolean animateAlways = false;
    private int lastAnimatedPosition = -1;
    private LinearLayout headerView = null;
    private LinearLayout footerView = null;

    private OnItemClickListener itemClickListener;
    private int wrapperOffset;
    private OnItemChildClickListener itemChildClickListener;

    /**
     * dataToItemType maps layout id to view type, and typeToLayoutId maps view type back to layout
     * id. Entries are never removed, so a layout keeps its view type for the adapter's lifetime.
     */
    private Map<Integer, Integer> dataToItemType;
    private Map<Integer, Integer> typeToLayoutId;

    /**
     * Never null after construction, because a null list becomes an empty one. The caller's list
     * is kept, not copied, so setData and the caller's own edits change the same list.
     */
    public List<T> data;

    /**
     * Child view click listener wrapper that holds the associated ViewHolder.
     */
    public class ViewHolderClickListener implements View.OnClickListener {

        /**
         * ViewHolder of the child view.
         */
        public RecyclerView.ViewHolder viewHolder;

        @Override
        public void onClick(View v) {
            if (itemChildClickListener != null) {
                // The layout position counts the header row, and subtracting it gives the data
                // index. viewHolder must be set before any click arrives.
                int position = viewHolder.getLayoutPosition() - getHeaderCount();
                itemChildClickListener.onItemChildClick(HeaderFooterAdapter.this, v, position);
            }
        }
    }

    public HeaderFooterAdapter(Context context) {
        this(context, null);
    }

    public HeaderFooterAdapter(Context context, List<T> data) {
        this.data = (data == null ? new ArrayList<>() : data);
        this.typeToLayoutId = new HashMap<>();
        this.dataToItemType = new HashMap<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The header and the footer each add at most one row, since each count is 0 or 1.
        return data.size() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is at position 0 if present, data follows, and the footer comes last. With a
        // header and 3 items, position 2 is data index 1 and position 4 is the footer.
        if (position < getHeaderCount()) {
            return BASE_ITEM_TYPE_HEADER;
        }

        if (position >= data.size() + getHeaderCount()) {
            return BASE_ITEM_TYPE_FOOTER;
        }

        // offset the first position, because we have a header that messed up the ordering
        position = position - getHeaderCount();

        // handle adapter items
        final int dataItemType = getItemDataType(position, data.get(position));
        if (!dataToItemType.containsKey(dataItemType)) {
            // data item type -> item view type offset by the amount of special item views
            nextItemType += 1;
            dataToItemType.put(dataItemType, nextItemType);
            // item view type -> data item type
            typeToLayoutId.put(dataToItemType.get(dataItemType), dataItemType);
        }

        return dataToItemType.get(dataItemType);
    }

    /**
     * Return the layout id that should be used for the item at the given position.
     */
    protected abstract int getItemDataType(int position, T data);
    /**
     * Runs the item animation when a row is bound.
     */
    protected final void addAnimation(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (adapterAnimation != null) {
            // A row animates only when its position is past the highest one animated so far.
            // Scrolling back does not replay animations unless animateAlways is set.
            if (animateAlways || position > lastAnimatedPosition) {
                PageTransitionRegister animation = new PageTransitionRegister().transition(adapterAnimation).target(holder.itemView)
                        .duration(animationDuration).interpolator(interpolator);
                animation.start();
                lastAnimatedPosition = position;
            }
        }
    }
    /**
     * Get the number of footer views that the adapter has.
     */
    public int getFooterCount() {
        return (footerLayout == null ? 0 : 1);
    }

    /**
     * Get the number of headers that the adapter has.
     */
    public int getHeaderCount() {
        return (headerLayout == null ? 0 : 1);
    }

    protected T getItem(int position) {
        return data.get(position);
    }

    /**
     * Add item click listener, not for footer/header.
     */
    protected final void bindItemClick(BaseViewHolder viewHolder) {
        // This is checked when the holder is created. Holders that already exist when a listener
        // is first set get no click handler. A replaced listener is picked up, since the field is
        // read at click time.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = viewHolder.getAdapterPosition() - getHeaderCount();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A list that shows this adapter through its own wrapper adds one row in front.
        wrapperOffset = recyclerView.getAdapter() != null && recyclerView.getAdapter() != this ? 1 : 0;
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position - wrapperOffset);
                    return (type == BASE_ITEM_TYPE_HEADER || type == BASE_ITEM_TYPE_FOOTER)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        int viewHolderType = getItemViewType(position);
        // Header and footer rows carry no data item, so they are neither bound nor animated.
        if (viewHolderType == BASE_ITEM_TYPE_HEADER || viewHolderType == BASE_ITEM_TYPE_FOOTER) {
            return;
        }
        bindItem(viewHolder, getItem(position - getHeaderCount()), position  - getHeaderCount());
        addAnimation(viewHolder);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     */
    protected abstract void bindItem(BaseViewHolder viewHolder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch(viewType){
            case BASE_ITEM_TYPE_HEADER:
                viewHolder = new BaseViewHolder(headerLayout, context);
                break;
            case BASE_ITEM_TYPE_FOOTER:
                viewHolder = new BaseViewHolder(footerLayout, context);
                break;
            default:
                viewHolder =  new BaseViewHolder(
                        inflater.inflate(typeToLayoutId.get(viewType), parent, false), context
                );
                // Only data rows get the item click handler, and only they can be dragged.
                bindItemClick(viewHolder);
                final BaseViewHolder holder = viewHolder;
                viewHolder.itemView.setOnLongClickListener(v -> {
                    if (itemTouchHelper != null && isDraggable(holder)) {
                        itemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                });
                break;
        }
        return viewHolder;
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // In a staggered grid, header and footer rows span every column.
        if (type == BASE_ITEM_TYPE_HEADER || type == BASE_ITEM_TYPE_FOOTER)
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
    }
    /* ------------------------------------------------------------------
       Dragging rows (with ItemDragCallback and an ItemTouchHelper).
       ------------------------------------------------------------------ */

    private ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled;
    private ItemDragListener itemDragListener;

    /**
     * Lets a long press on a data row start a drag through the helper, until disableDrag. The
     * helper is kept, so enableDrag(null) turns dragging back on with the last one.
     */
    public void enableDrag(ItemTouchHelper helper) {
        if (helper != null) {
            itemTouchHelper = helper;
        }
        dragEnabled = itemTouchHelper != null;
    }

    public void disableDrag() {
        dragEnabled = false;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setOnItemDragListener(ItemDragListener listener) {
        this.itemDragListener = listener;
    }

    /**
     * The data index of a holder: its adapter position less this adapter's header and, inside a
     * list that wraps this adapter with its own header row (SuperRecyclerView), less that row.
     */
    public int getDataIndex(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderCount() - wrapperOffset;
    }

    /** Whether the row of this holder may be dragged (data rows only). */
    public boolean isDraggable(RecyclerView.ViewHolder holder) {
        int index = getDataIndex(holder);
        return dragEnabled && index >= 0 && index < data.size();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (itemDragListener != null) {
            itemDragListener.onItemDragStart(holder, getDataIndex(holder));
        }
    }

    /**
     * One step of a drag: by default the two data items swap places and the rows follow. The
     * listener gets the data indexes.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getDataIndex(source);
        int to = getDataIndex(target);
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        moveData(from, to);
        notifyItemMoved(source.getAdapterPosition() - wrapperOffset, target.getAdapterPosition() - wrapperOffset);
        if (itemDragListener != null) {
            itemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    /** How one drag step changes the data; subclasses that reorder later override it. */
    protected void moveData(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (itemDragListener != null) {
            itemDragListener.onItemDragEnd(holder, getDataIndex(holder));
        }
    }

    /* ------------------------------------------------------------------
       Methods for updating data.
       ------------------------------------------------------------------ */

    public void setData(List<T> data) {
        if(this.data != null) {
            if(data != null){
                // Copy first, because if the caller passes the adapter's own list, clearing it
                // before addAll would lose the items.
                List<T> neoData = new ArrayList<T>();
                neoData.addAll(data);
                this.data.clear();
                this.data.addAll(neoData);
            }else {
                this.data.clear();
            }
        } else {
            this.data = data;
        }
        // Always a full refresh; no per-item change events are sent.
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    public void setAdapterAnimation(PageTransition animation) {
        adapterAnimation = animation;
    }

}
