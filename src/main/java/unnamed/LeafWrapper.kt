/*
 * An open subclass of LeafBase that adds nothing of its own, so it can be extended.
 */
package unnamed

internal open class LeafWrapper : LeafBase()
