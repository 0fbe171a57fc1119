package com.norvabex.sspsdk.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's log queue: one background thread runs the log tasks in order. */
public final class LogDispatcher {
    public static final LogDispatcher INSTANCE = new LogDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogDispatcher() {
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
