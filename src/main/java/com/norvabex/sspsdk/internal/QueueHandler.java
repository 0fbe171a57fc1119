/*
 * Advances a RetryQueue by one step on each message, ignoring the message's contents. Under the
 * queue's lock, and only while the queue is started and not paused, it drops invalid tasks and
 * counts a send for the current task. It re-queues that task with a 60-second delay while sends
 * remain, clears the current slot and asks the queue to schedule the next step.
 */
package com.norvabex.sspsdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @see android.os.Handler
 */
public final class QueueHandler extends Handler {
    public final MessageQueueOwner owner;

    public QueueHandler(MessageQueueOwner owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        RetryQueue queue = owner.queue;
        synchronized (queue) {
            if (queue.started && !queue.paused) {
                QueuedTask current = queue.current;
                if (current != null) {
                    // skip tasks that are no longer valid
                    QueuedTask next;
                    // Polls until a valid task is found; if the queue runs dry, current is left
                    // null and nothing further is scheduled.
                    for (boolean valid = current.isValid(); !valid; valid = next.isValid()) {
                        next = (QueuedTask) queue.tasks.poll();
                        queue.current = next;
                        if (next == null) {
                            return;
                        }
                    }
                    QueuedTask task = queue.current;
                    int sent = ++task.sendCount;
                    // re-queue until the task reached its send limit
                    if (task.maxSendCount - sent > 0) {
                        task.delayMillis = 60000;
                        queue.tasks.addLast(task);
                    }
                    queue.current = null;
                    queue.scheduleNext();
                }
            }
        }
    }
}
