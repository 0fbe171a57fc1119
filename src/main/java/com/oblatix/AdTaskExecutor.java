package com.oblatix;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's threads: the main-thread handler for callbacks, a worker pool for I/O and a single
 * background thread for reports that must keep their order.
 */
public final class AdTaskExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final TimeoutThreadPoolExecutor ioExecutor = new TimeoutThreadPoolExecutor(TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new WorkerThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Runs the task on the worker pool. */
    public static void execute(Runnable task) {
        ioExecutor.execute(task);
    }

    /** Same as execute, for tasks queued at start-up. */
    public static void submit(Runnable task) {
        ioExecutor.execute(task);
    }

    /** Runs the task on the one background thread, after the tasks queued before it. */
    public static void runInBackground(Runnable task) {
        background.execute(task);
    }

    /** Delivers the task on the main thread. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }
}
