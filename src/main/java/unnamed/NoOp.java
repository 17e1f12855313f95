/*
 * Provides a single static method with an empty body, so calling it does nothing.
 */
package unnamed;

final public class NoOp {
    static public void doNothing() {
    }
}
