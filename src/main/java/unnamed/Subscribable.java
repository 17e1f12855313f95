package unnamed;

/**
 * Subscriber<? super T> lets a subscriber written for a supertype of T receive this source's
 * items.
 */
public interface Subscribable<T> {
    /**
     * Subscribes the given {@link Subscriber} to this source.
     *
     * @param s the subscriber
     */
    void subscribe(Subscriber<? super T> s);
}
