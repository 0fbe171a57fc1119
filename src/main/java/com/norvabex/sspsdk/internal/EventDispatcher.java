package com.norvabex.sspsdk.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's report tasks in order on one background thread. */
public final class EventDispatcher {
    public static final EventDispatcher instance = new EventDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private EventDispatcher() {
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
