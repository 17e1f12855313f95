/*
 * Holds zero, one or many elements in one field: null for none, the element itself for one, and an
 * ArrayList once a second element arrives.
 */
package unnamed

inline class InlineList<E>(private val list: Any? = null) {

    operator fun plus(element: E): InlineList<E> {
        val res: Any? = if (list == null) {
            element
        } else if (list is ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            (list as ArrayList<E>).also { it.add(element) }
        } else ArrayList<E>(4).also {
            @Suppress("UNCHECKED_CAST")
            it.add(list as E)
            it.add(element)
        }
        return InlineList(res)
    }
}
