package com.oblatix.adsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's two worker pools: a short pool for quick tasks and a long pool for downloads.
 */
public final class ThreadManager {

    private static volatile ExecutorService shortPool;
    private static volatile ExecutorService longPool;

    private ThreadManager() {
    }

    public static ExecutorService getShortPool() {
        if (shortPool == null) {
            synchronized (ThreadManager.class) {
                if (shortPool == null) {
                    shortPool = newPool(4);
                }
            }
        }
        return shortPool;
    }

    public static ExecutorService getLongPool() {
        if (longPool == null) {
            synchronized (ThreadManager.class) {
                if (longPool == null) {
                    longPool = newPool(3);
                }
            }
        }
        return longPool;
    }

    private static ExecutorService newPool(int size) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
