/*
 * Forwards each dispatched segment and index to source; assign source before any dispatch.
 */
package unnamed

private class DelegatingObserver<E> : SegmentCallback {

    lateinit var source: CancellableTask<ResultHolder<out E>>

    override fun dispatch(segment: Segment<*>, index: Int) {
        source.onSegmentCancelled(segment, index)
    }
}
