/*
 * Records the screen bounds of the items in a RecyclerView or ListView into one static list
 * indexed by adapter position, so getParams can look them up later. captureVisibleViews collects
 * the attached children, pads the list with null views for positions before and after the visible
 * range, and turns each view into a ViewParams, giving zero bounds for padding. The list is shared
 * by all callers and replaced on each capture, so getParams returns null until a capture has
 * covered the position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

public class ViewParamsCache {

    /**
     * cache Data
     */
    private static final List<ViewParams> cachedParams = new ArrayList<>();

    /**
     * clear the cache data
     */
    public static void clearCache() {
        if (cachedParams.size() > 0) {
            cachedParams.clear();
        }
    }

    /**
     * fill empty View data
     */
    private static void padWithNulls(List<View> list, int totalCount,
                                     int firstVisibleItemPosition, int lastVisibleItemPosition) {
        // Example: 10 items, first visible 2, last visible 5, 4 children; 2 nulls go in front and
        // 10 - 1 - 5 = 4 behind, giving 10 entries so list index equals adapter position.
        if (firstVisibleItemPosition > 0) {
            for (int i = firstVisibleItemPosition; i >= 1; i--) {
                list.add(0, null);
            }
        }
        if (lastVisibleItemPosition < totalCount) {
            for (int i = totalCount - 1 - lastVisibleItemPosition; i >= 1; i--) {
                list.add(null);
            }
        }
    }

    /**
     * get itemView's position info
     *
     * @param statusBarHeight offset subtracted from each view's top
     */
    public static void captureVisibleViews(ViewGroup parent, int statusBarHeight) {
        List<View> visibleViews = new ArrayList<>();

        int count;
        boolean isRecycler = parent instanceof RecyclerView;
        // Any other ViewGroup throws IllegalArgumentException before the cache is touched.
        if (isRecycler) {
            count = ((RecyclerView) parent).getChildCount();
        } else if (parent instanceof ListView) {
            count = ((ListView) parent).getChildCount();
        } else {
            throw new IllegalArgumentException(parent.getClass().getCanonicalName() + " Must be " +
                    RecyclerView.class + " or " + ListView.class);
        }
        for (int i = 0; i < count; i++) {
            View childAt = parent.getChildAt(i);
            if (childAt != null) {
                visibleViews.add(childAt);
            }
        }
        int totalCount, firstVisibleItemPosition, lastVisibleItemPosition;
        if (isRecycler) {
            // The layout manager must be a GridLayoutManager or this cast fails. With no manager,
            // or no adapter below, the method returns and the previous cache stays.
            GridLayoutManager layoutManager = (GridLayoutManager) ((RecyclerView) parent).getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            totalCount = layoutManager.getItemCount();
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        } else {
            ListView listView = (ListView) parent;
            Adapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            totalCount = adapter.getCount();
            firstVisibleItemPosition = listView.getFirstVisiblePosition();
            lastVisibleItemPosition = listView.getLastVisiblePosition();
        }
        // A last position past totalCount is pulled back to totalCount - 1.
        lastVisibleItemPosition = lastVisibleItemPosition > totalCount ? totalCount - 1 : lastVisibleItemPosition;
        padWithNulls(visibleViews, totalCount, firstVisibleItemPosition, lastVisibleItemPosition);
        // The cache is cleared only once all inputs are known, so the early returns above keep the
        // previous data.
        cachedParams.clear();
        for (int i = 0; i < visibleViews.size(); i++) {
            View view = visibleViews.get(i);
            ViewParams bounds = new ViewParams();
            // Padding entries get all-zero values and a zero size so the indexes of real views
            // still line up.
            if (view == null) {
                bounds.a(0);
                bounds.b(0);
                bounds.setWidth(0);
                bounds.setHeight(0);
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                bounds.a(location[0]);
                // The top is shifted up by statusBarHeight so y is measured from below the status
                // bar.
                bounds.b(location[1] - statusBarHeight);
                bounds.setWidth(view.getWidth());
                bounds.setHeight(view.getHeight());
            }
            cachedParams.add(bounds);
        }
    }

    public static ViewParams getParams(int position) {
        // Positions beyond the captured range return null instead of throwing.
        if (cachedParams.size() > position) {
            return cachedParams.get(position);
        }
        return null;
    }
}
