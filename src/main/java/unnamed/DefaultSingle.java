/*
 * Stores a source subscription action together with a fallback value given at construction.
 */
package unnamed;

public final class DefaultSingle<T> extends SingleBase<T> {

    final SubscribeAction<? extends T> source;

    final T defaultValue;

    public DefaultSingle(SubscribeAction<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }
}
