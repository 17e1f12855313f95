/*
 * Caches a row's child views by id and offers setters for their text, image, background colour and
 * visibility, so binding does not search the row's view tree each time.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of SimpleListAdapter: finds a row's views once and sets their text, image and state. */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks a child up once and keeps it. An id that is not in the row is stored as null, which
     * counts as missing, so it is searched for again on the next call.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The casts in these setters throw ClassCastException when the id names a view of another
     * kind.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setBackgroundColorRes(int id, int colorRes) {
        getView(id).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no room in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
