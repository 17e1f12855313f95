/*
 * Gives grid items in a RecyclerView equal gaps by splitting spacing between the facing sides of
 * neighbouring columns.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid网格布局 间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;// 列数
    private final int spacing;// 间隔
    private final boolean includeEdge;// 是否要边距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;// 所在列

        // With spanCount 3 and spacing 30, edges on give left/right 30/10, 20/20, 10/30; edges off
        // give 0/20, 10/10, 20/0, so adjacent sides always sum to 30.
        if (includeEdge) {
            // 如果包含边缘
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // 不包含边缘
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Only first-row items get top spacing; every item gets bottom spacing, which separates
        // rows.
        if (position < spanCount) {// 顶部
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
