/*
 * Batches events from any thread onto one Looper: enqueue queues each event and posts a message
 * only when none is pending, and handleMessage drains the queue on the Looper, handing each event
 * to the EventBus. After maxBatchMillis it posts itself again so other messages can run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class SerialHandler extends Handler implements EventListener {
    private final EventBus consumer;
    private final EventQueue queue;
    private final int maxBatchMillis;
    private boolean scheduled;

    public SerialHandler(EventBus consumer, Looper looper, int maxBatchMillis) {
        super(looper);
        this.consumer = consumer;
        this.maxBatchMillis = maxBatchMillis;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(EventKey key, Object payload) {
        QueuedEvent event = QueuedEvent.of(key, payload);

        synchronized (this) {
            queue.offer(event);

            if (!scheduled) {
                scheduled = true;

                if (!sendMessage(obtainMessage())) {
                    throw new QueueException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch queued events until the queue is empty or the time budget is used up,
        // then schedule another message for the rest.
        boolean isEmpty = false;

        try {
            long startTime = SystemClock.uptimeMillis();

            do {
                QueuedEvent event = queue.poll();

                if (event == null) {
                    // The second poll under the lock pairs with enqueue, which offers under the
                    // same lock: either this sees the new event, or enqueue sees scheduled false
                    // and posts a message, so no event waits unscheduled.
                    synchronized (this) {
                        event = queue.poll();
                        if (event == null) {
                            scheduled = false;
                            isEmpty = true;
                            break;
                        }
                    }
                }

                consumer.dispatch(event);
            } while (SystemClock.uptimeMillis() - startTime < maxBatchMillis);

            if (!isEmpty && !sendMessage(obtainMessage())) {
                throw new QueueException("Could not send handler message");
            }
        } catch (Throwable e) {
            // Clearing the flag on failure lets the next enqueue post a fresh message.
            scheduled = false;
            throw e;
        }
    }
}
