/*
 * A RecyclerView holder that caches child views by id and offers chained setters for text, images,
 * text colour, visibility and click listeners. Every setter looks up its view through getView, so
 * each id is found with findViewById at most once while it resolves to a view.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.views = new SparseArray<>();
        this.context = context;
    }


    @SuppressWarnings("unchecked")
    public <TView extends View> TView getView(int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }
        return (TView) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource2(int viewId, int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * The listener is given this holder before it is attached, so a listener shared by several
     * holders keeps only the last one assigned.
     */
    public BaseViewHolder setItemClickListener(int viewId, HeaderFooterAdapter.ViewHolderClickListener listener) {
        View view = getView(viewId);
        listener.viewHolder = this;
        view.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * visible wins over gone: (true, any) gives VISIBLE, (false, true) gives GONE, and (false,
     * false) gives INVISIBLE.
     */
    public BaseViewHolder setVisibility2(int viewId, boolean visible, boolean gone) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : gone ? View.GONE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTextColor2(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    private Context context;

}
