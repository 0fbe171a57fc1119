package com.norvabex.sspsdk.internal;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts an ad whose load has not answered in time as done; the last one delivers the results. */
public final class AdTimeoutTask implements Runnable {
    public final AtomicBoolean handled;
    public final AtomicInteger remaining;
    public final ScheduledExecutorService scheduler;
    public final TaskStateListener listener;
    public final List results;

    public AdTimeoutTask(AtomicBoolean handled, AtomicInteger remaining, ScheduledExecutorService scheduler,
                         TaskStateListener listener, List results) {
        this.handled = handled;
        this.remaining = remaining;
        this.scheduler = scheduler;
        this.listener = listener;
        this.results = results;
    }

    @Override
    public void run() {
        if (handled.compareAndSet(false, true) && remaining.decrementAndGet() == 0) {
            scheduler.shutdownNow();
            listener.onResult(results);
        }
    }
}
