/*
 * Functional callback that receives an emitter when a subscription starts.
 */
package unnamed;

@FunctionalInterface
public interface OnSubscribeAction<T> {
    public abstract void subscribe(SubscribeEmitter<T> source);
}
