package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Creates a [Sequence] with values built by the given [builderAction] block.
 * Each invocation of the [iterator][Sequence.iterator] on the returned sequence starts to execute
 * the [builderAction] block again and builds a sequence of its yielded values, so the values can be iterated multiple times.
 */
fun <T> sequence(builderAction: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { iterator(builderAction) }

/**
 * Returns an iterator whose values are produced by running [builderAction] as a coroutine.
 */
public fun <T> iterator(builderAction: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
    SequenceBuilderIterator<T>().apply { nextStep = builderAction.createCoroutineUnintercepted(this, this) }
