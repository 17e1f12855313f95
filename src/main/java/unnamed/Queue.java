/*
 * Generic queue contract with poll, offer, clear and an emptiness check.
 */
package unnamed;

public interface Queue<T> {
    T poll();

    boolean offer(T item);

    void clear();

    boolean isEmpty();
}
