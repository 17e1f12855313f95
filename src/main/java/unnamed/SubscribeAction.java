/*
 * Functional interface that takes a downstream Subscriber, which may accept supertypes of T.
 */
package unnamed;

@FunctionalInterface
public interface SubscribeAction<T> {
    void subscribe(Subscriber<? super T> downstream);
}
