// Stand-in for SuperRecycleView's SuperSwipeMenuRecyclerView (com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView).
package com.superrecycleview.superlibrary.recycleview.swipemenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link SwipeMenuRecyclerView} with the refresh and load-more switches of the library's list.
 * No refresh or load-more listener exists here, so the switches are only recorded. Unlike
 * SuperRecyclerView it adds no header row: its callers (LocalFileActivity, FileSelectDialog) use
 * the adapter's click positions as item indexes.
 */
public class SuperSwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public SuperSwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SuperSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }
}
