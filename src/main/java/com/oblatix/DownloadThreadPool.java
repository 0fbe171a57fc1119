/*
 * ThreadPoolExecutor with zero keep-alive, so threads above the core size exit as soon as they go
 * idle; unit only qualifies that zero.
 */
package com.oblatix;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadThreadPool extends ThreadPoolExecutor {

    public DownloadThreadPool(int corePoolSize, int maximumPoolSize, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, 0L, unit, workQueue);
    }
}
