/*
 * Thread-safe FIFO of QueuedEvent objects chained through each event's next field, with head and
 * tail guarded by the queue's own monitor. enqueue appends and wakes waiting threads; poll waits
 * briefly on an empty queue, then takes from the head.
 */
package unnamed;

final class EventQueue {

    private QueuedEvent head;

    private QueuedEvent tail;

    EventQueue() {
    }

    synchronized void enqueue(QueuedEvent event) {
        if (event == null) {
            throw new NullPointerException("null cannot be enqueued");
        }

        if (tail != null) {
            tail.next = event;
            tail = event;
        } else {
            // With no tail the queue must be empty, so a head here means the links are out of
            // sync.
            if (head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = event;
            head = event;
        }
        notifyAll();
    }

    synchronized QueuedEvent dequeue() {
        // 保存队头事件
        QueuedEvent event = head;
        if (event != null) {
            // 移动队头后移
            head = event.next;
            if (head == null) {
                tail = null;
            }
        }
        return event;
    }

    /**
     * Waits at most once, so a timeout or early wakeup returns null; a duration of 0 waits until
     * notified.
     */
    synchronized QueuedEvent poll(int duration) throws InterruptedException {
        if (head == null) {
            // 等待新事件入队
            wait(duration);
        }
        return dequeue();
    }
}
