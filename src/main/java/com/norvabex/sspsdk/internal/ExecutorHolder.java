package com.norvabex.sspsdk.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's pool for background work (downloads, text fetches). */
public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
