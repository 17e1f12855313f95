/*
 * Names what a channel does with a send when its buffer is full.
 */
package unnamed

public enum class BufferOverflow {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST;
}
