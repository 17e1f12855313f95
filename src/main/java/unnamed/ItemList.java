/*
 * Immutable value holding a list of ListItem, built by of; AutoValue generates AutoValue_ItemList
 * with equals, hashCode and toString.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemList {

    public abstract List<ListItem> getItems();

    public static ItemList of(List<ListItem> elements) {
        return new AutoValue_ItemList(elements);
    }

}
