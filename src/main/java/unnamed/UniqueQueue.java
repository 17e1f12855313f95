/*
 * First-in first-out queue that refuses an item equal to one already queued. offer scans the whole
 * list, and poll returns null when the queue is empty.
 */
package unnamed;

import java.util.LinkedList;

public class UniqueQueue<T> {
    private final LinkedList<T> items = new LinkedList<>();

    private boolean contains(T item) {
        return items.contains(item);
    }

    public T poll() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }

    public boolean offer(T item) {
        if (contains(item)) {
            return false;
        }
        return items.add(item);
    }
}
