/*
 * Both methods lock the queue instance, so the stream thread and the main thread never touch the
 * ArrayDeque at the same time; ArrayDeque rejects null items.
 */
package unnamed

import java.util.ArrayDeque

/**
 * The typewriter's queue of text chunks, filled from the chat stream's thread and drained on the
 * main thread: addFirst puts a chunk at the head, poll takes the oldest from the tail (first in,
 * first out), or null when empty.
 */
class TextQueue<T> {
    private val deque = ArrayDeque<T>()

    @Synchronized
    fun addFirst(item: T) = deque.addFirst(item)

    @Synchronized
    fun poll(): T? = deque.pollLast()
}
