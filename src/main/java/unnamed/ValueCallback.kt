/*
 * One-argument functional interface, so a lambda can be passed wherever one is expected.
 */
package unnamed

public fun interface ValueCallback<in P1, out R> : ResultFunction<R> {
    public operator fun invoke(
        p1: P1
    ): R
}
