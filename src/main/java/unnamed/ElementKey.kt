package unnamed

import unnamed.CoroutineContext.Element
import unnamed.CoroutineContext.Key

abstract class ElementKey<B : Element, E : B>(
    baseKey: Key<B>,
    private val safeCast: (element: Element) -> E?
) : Key<E> {
    // Nested element keys all resolve to the key at the root of the chain
    private val topmostKey: Key<*> = if (baseKey is ElementKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * True for this exact key or the root key, compared by identity.
     */
    fun covers(key: Key<*>): Boolean =
        key === this || topmostKey === key

    /**
     * Returns null when the element is not of type E, according to safeCast.
     */
    public fun tryCast(element: Element): E? = safeCast(element)
}
