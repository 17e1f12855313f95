/*
 * Callback pair reporting labels added to or removed from a list, each with a flag.
 */
package unnamed;

import java.util.List;

public interface ListChangeCallback{

    void onItemsAdded (List < String > addedLabels, boolean clearChecked);

    void onItemsRemoved (List < String > removedLabels, boolean clearRemovedLabel);
}
