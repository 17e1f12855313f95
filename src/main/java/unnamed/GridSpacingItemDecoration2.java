/*
 * Sets per-item offsets for a grid so that each column gets the same horizontal padding in total
 * and every gap between columns equals spacing. With includeEdge the outer left and right edges
 * get the full spacing; without it they get none.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration2(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 3 and spacing 30, includeEdge gives left/right 30/10, 20/20 and 10/30;
        // otherwise 0/20, 10/10 and 20/0. Adjacent sides always sum to 30.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }

        // Only the first row gets top spacing, and every item gets bottom spacing.
        if (position < spanCount) {
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
