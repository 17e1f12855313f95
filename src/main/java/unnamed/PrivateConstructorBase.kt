/*
 * Empty file-private sealed class, so only this file can declare its subclasses.
 */
package unnamed

private sealed class PrivateConstructorBase<T>
