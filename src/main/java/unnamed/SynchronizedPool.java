/*
 * Makes ObjectPool's offer and poll mutually exclusive by wrapping each call in a lock on one
 * private object that both share.
 */
package unnamed;

public class SynchronizedPool<T> extends ObjectPool<T> {

    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean offer(T instance) {
        synchronized (lock) {
            return super.offer(instance);
        }
    }

    @Override
    public T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }
}
