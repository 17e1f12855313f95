/*
 * Models a context as a set of elements looked up by Key, where a single Element is itself a
 * one-entry context. plus folds the right-hand context's elements into the left one. At each step
 * it drops any element with the same key, then adds the new one, keeping the
 * ContinuationInterceptor element outermost in the resulting chain.
 */
package unnamed

interface CoroutineContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    // 抽象的移除
    fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Adding the empty context returns this unchanged; otherwise each element on the right
     * replaces any same-key element on the left, so the right side wins on key clashes.
     */
    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                when {
                    // If removing the key left nothing, the element alone becomes the accumulated
                    // context instead of being wrapped with an empty one.
                    removed === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = removed[ContinuationInterceptor] // 如果ContinuationInterceptor 不等于空执行
                        if (interceptor == null) CombinedContext(removed, element) // 加入element
                        else {
                            // The interceptor is taken out and re-added outermost, so it stays
                            // after each new element; e.g. {A, I} plus B gives ((A, B), I).
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                            else CombinedContext(
                                CombinedContext(
                                    left,
                                    element
                                ), interceptor)
                        }
                    }
                }
            }

    interface Key<E : Element>

    /**
     * CoroutineContext 的元素
     */
    interface Element : CoroutineContext {

        val key: Key<*>

        /**
         * Matches only its own key; the cast is unchecked, so it relies on each key being used
         * with its own element type.
         */
        override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return operation(initial, this)
        }

        // 移除
        override fun minusKey(key: Key<*>): CoroutineContext {
            return if (this.key == key) EmptyCoroutineContext else this
        }
    }
}
