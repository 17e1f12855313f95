/*
 * Feeds a fragment pager with one preview fragment per media Item, built from the item at that
 * position. Items only accumulate through addItems, and the count follows the list size.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends BaseFragmentPagerAdapter {

    private ArrayList<Item> items = new ArrayList<>();

    public MediaPagerAdapter(FragmentManager manager, Listener listener) {
        super(manager);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return MediaPreviewFragment.newInstance(items.get(position));
    }

    public void addItems(List<Item> list) {
        // Appends after the existing items, so earlier positions keep their items; duplicates are
        // kept.
        items.addAll(list);
    }

    public Item getItemAt(int position) {
        // A position outside zero to count minus one throws IndexOutOfBoundsException.
        return items.get(position);
    }

    public interface Listener {
    }
}
