/*
 * Receives a HeaderFooterAdapter row drag as it happens. There is one start call, one moving call
 * per swap with both holders and their data indexes, and one end call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about a row drag in a {@link HeaderFooterAdapter} (see {@link ItemDragCallback}). Positions
 * are data indexes: the start one, each step from one index to the next, and where the row ended.
 */
public interface ItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position);
}
