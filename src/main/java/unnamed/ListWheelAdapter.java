/*
 * Adapts a List to a wheel picker. The item count is the list size, and any index outside
 * 0..size-1 yields an empty string instead of throwing.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;
import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {
    private List<T> items;
    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }
}
