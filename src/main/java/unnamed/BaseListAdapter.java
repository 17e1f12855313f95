/*
 * Holds the rows' items in one list and leaves row layout and binding to subclasses through
 * createViewHolder and bindViewHolder. RecyclerView calls the payload form of onBindViewHolder. It
 * runs the plain form through super, which binds the item and sets the row click, and then
 * attaches each registered child listener. Both kinds of click read the holder's position when the
 * tap happens, so a listener set at bind time still reports the right row after inserts or
 * removals. The list changes through setItems, addItem and removeAt, each with its matching notify
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items of one type; subclasses create and bind the rows, clicks go to one listener. */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    private final List<T> items = new ArrayList<>();
    /**
     * Taken from the parent when a row is created; null until RecyclerView has created one.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Child view id to listener; registering an id again replaces its listener.
     */
    private final SparseArray<OnItemClickListener> childClickListeners = new SparseArray<>();

    protected abstract VH createViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(VH holder, int position, T item);

    public Context getContext() {
        return context;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * The backing list itself, not a copy: changes made through it show only after the caller
     * sends a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Out of range gives null, e.g. position 3 in a list of 3 items.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, position, getItem(position));
        holder.itemView.setOnClickListener(view -> {
            // NO_POSITION while the row is being removed or the data was just reset; such a tap is
            // dropped.
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, view, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Clicks on the view of this id in a row go to the listener, with that view and the row's position. */
    public void setChildClickListener(int viewId, OnItemClickListener listener) {
        childClickListeners.put(viewId, listener);
        // Rebinds the shown rows so they pick up the new listener; rows bound later get it in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    /** The item's position, or -1 when the list does not hold it. */
    public int indexOf(T item) {
        return items.indexOf(item);
    }

    /** Inserts the item at the position (0..size). */
    public void addItem(int position, T item) {
        // Outside 0..size the list throws before any notify is sent.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        for (int i = 0; i < childClickListeners.size(); i++) {
            OnItemClickListener listener = childClickListeners.valueAt(i);
            View child = holder.itemView.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(view -> {
                    int at = holder.getBindingAdapterPosition();
                    if (at != RecyclerView.NO_POSITION) {
                        listener.onItemClick(this, view, at);
                    }
                });
            }
        }
    }
}
