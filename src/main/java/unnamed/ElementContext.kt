/*
 * Coroutine context element, found under its companion Key, that carries a mutable enabled flag.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ElementContext : AbstractCoroutineContextElement(ElementContext) {
    @JvmField
    var enabled = false

    companion object Key : CoroutineContext.Key<ElementContext>
}
