/*
 * Picks a concrete channel class from a capacity constant and an overflow policy. The SUSPEND
 * policy builds a BufferedChannel, and any dropping policy builds a ConflatedBufferedChannel.
 */
package unnamed

internal fun <E> Channel(
  capacity: Int = Channel.RENDEZVOUS,
  onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
  onUndeliveredElement: ((E) -> Unit)? = null,
): Channel<E> =
  when (capacity) {
    // A rendezvous channel has no slot it could drop from, so a dropping policy changes it into a
    // one-slot conflated channel.
    Channel.RENDEZVOUS ->
      if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(
          capacity = Channel.RENDEZVOUS,
          onUndeliveredElement = onUndeliveredElement
        )
      } else {
        ConflatedBufferedChannel(
          capacity = 1,
          onBufferOverflow = onBufferOverflow,
          onUndeliveredElement = onUndeliveredElement
        )
      }
    Channel.CONFLATED -> {
      // CONFLATED always uses DROP_OLDEST, so passing any other policy fails with
      // IllegalArgumentException.
      require(onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
      }
      ConflatedBufferedChannel(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        onUndeliveredElement = onUndeliveredElement
      )
    }
    // UNLIMITED ignores onBufferOverflow completely.
    Channel.UNLIMITED ->
      BufferedChannel(
        capacity = Channel.UNLIMITED,
        onUndeliveredElement = onUndeliveredElement
      )
    // With SUSPEND this uses CHANNEL_DEFAULT_CAPACITY; with a dropping policy the capacity is 1,
    // not the default.
    Channel.BUFFERED ->
      if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(
          capacity = Channel.CHANNEL_DEFAULT_CAPACITY,
          onUndeliveredElement = onUndeliveredElement
        )
      } else {
        ConflatedBufferedChannel(
          capacity = 1,
          onBufferOverflow = onBufferOverflow,
          onUndeliveredElement = onUndeliveredElement
        )
      }
    else ->
      if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(
          capacity = capacity,
          onUndeliveredElement = onUndeliveredElement
        )
      } else {
        // An explicit capacity is kept as given; for example, Channel(5, DROP_LATEST) builds a
        // five-slot conflated channel.
        ConflatedBufferedChannel(
          capacity = capacity,
          onBufferOverflow = onBufferOverflow,
          onUndeliveredElement = onUndeliveredElement
        )
      }
  }
