/*
 * Keeps its own list of rows: setData copies the given list's elements, so later changes to the
 * caller's list don't reach the adapter until setData is called again. Subclasses supply the
 * layout per view type and bind each row by item and position. Every mutation here notifies the
 * RecyclerView itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one data list: the subclass names the row layout per view type and binds a
 * row; the list is replaced, cleared or shortened here.
 */
public abstract class SimpleListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected final Context context;
    private final List<T> data = new ArrayList<>();

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindView(ItemViewHolder holder, T item, int index);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindView(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored rather than thrown.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift up and must be rebound so bindView gets their new
            // index; e.g. removing position 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
            notifyItemRangeChanged(position, data.size() - position);
        }
    }
}
