/*
 * Function type with eight contravariant parameter types and result R; it declares no invoke.
 */
package unnamed

public interface NineArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> :
    ResultFunction<R>
