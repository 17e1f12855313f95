/*
 * Collects items without duplicates, as judged by equals and hashCode, and hands them out as a
 * read-only snapshot; subclasses define clone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class UniqueItemSet<C> {

    private Set<C> items=new HashSet<>();



    public void addAll(List<C> items) {
        this.items.addAll(items);
    }

    public List<C> getItems() {
        // Copying into a new list means later addAll calls leave an already returned list
        // unchanged; its order follows the HashSet and need not match insertion order.
        List<C> items=new ArrayList<>(this.items);

        return Collections.unmodifiableList(items);
    }

    public abstract UniqueItemSet<C> clone();




}
