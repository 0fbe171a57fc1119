/*
 * Thread pool with 4 core and 8 maximum threads and a keep-alive of 60 in the given unit, whose
 * core threads may also time out.
 */
package com.oblatix;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TimeoutThreadPoolExecutor extends ThreadPoolExecutor {
    // 4 core threads, up to 8, idle keep-alive of 60 in the given unit
    public TimeoutThreadPoolExecutor(TimeUnit unit, LinkedBlockingQueue<Runnable> workQueue,
                              WorkerThreadFactory workerThreadFactory, DiscardOldestPolicy rejectHandler) {
        super(4, 8, 60L, unit, workQueue, workerThreadFactory, rejectHandler);
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        // Runs before every task, so from the first task on, idle core threads exit after the
        // keep-alive like extra threads.
        allowCoreThreadTimeOut(true);
    }
}
