/*
 * Drives row dragging of a HeaderFooterAdapter through ItemTouchHelper. Which rows may move, and
 * where they may land, is decided by asking the adapter. The start, each step and the end of a
 * drag are all forwarded to it. Drags never begin from ItemTouchHelper's own long press, and
 * swiping is off. The ViewHolder being dragged is remembered, so the end is reported once and only
 * for that holder.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The ItemTouchHelper callback of a {@link HeaderFooterAdapter} whose rows can be dragged: a drag
 * starts from the adapter (long press while enableDrag is on), each step is handed to
 * onItemDragMoving and the drop to onItemDragEnd. Rows are not swiped away.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final HeaderFooterAdapter<?> adapter;
    /** ItemTouchHelper.UP | DOWN by default; 15 adds LEFT | RIGHT for grids. */
    private int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    private RecyclerView.ViewHolder dragging;

    public ItemDragCallback(HeaderFooterAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setDragFlags(int dragFlags) {
        this.dragFlags = dragFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False, so ItemTouchHelper never starts a drag by itself; a drag begins only when one is
        // started for a holder, as the adapter does.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows the adapter refuses get no movement flags, so they cannot be picked up at all.
        return adapter.isDraggable(viewHolder) ? makeMovementFlags(dragFlags, 0) : makeMovementFlags(0, 0);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // A dragged row never lands on a row the adapter refuses, so those rows stay in place
        // while the others move around them.
        return adapter.isDraggable(target);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemDragMoving(source, target);
        // Returning true tells ItemTouchHelper the move was done, so it keeps tracking the drag
        // from the row's new place.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is forwarded; the idle state at the end arrives here with a
        // null holder and is handled in clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = viewHolder;
            adapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs for any holder whose interaction ends. The check makes onItemDragEnd fire
        // once, and only for the row that was actually dragged.
        if (dragging == viewHolder) {
            dragging = null;
            adapter.onItemDragEnd(viewHolder);
        }
    }
}
