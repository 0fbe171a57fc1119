/*
 * Holds the SDK's shared executors in one lazily created singleton: fixed-size pools for
 * downloads, tracking and ad work, a single serial lane, and a one-thread scheduler behind
 * startSingleTimer. Each getter is synchronized and builds its executor on first use, or again
 * after it has been shut down, so a caller that shuts a pool down still gets a working one next
 * time. All threads come from NamedThreadFactory.
 */
package com.oblatix.ads.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SAExecutorUtils {

    private static class SAExecutorHolder {
        private static final SAExecutorUtils INSTANCE = new SAExecutorUtils();
    }

    public static SAExecutorUtils getInstance() {
        return SAExecutorHolder.INSTANCE;
    }

    private SAExecutorUtils() {
    }

    /**
     * Names threads prefix-1, prefix-2 and so on. Numbering is per factory instance, and each pool
     * recreation makes a new factory, so numbering restarts at 1.
     */
    private static class NamedThreadFactory implements ThreadFactory {

        private final String namePrefix;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + "-" + threadNumber.getAndIncrement());
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset to keep pool threads non-daemon at normal priority whatever the
            // caller's settings.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    private ThreadPoolExecutor downloadPool;

    public synchronized ExecutorService getDownloadPool() {
        if (downloadPool == null || downloadPool.isShutdown()) {
            // Core and maximum sizes are equal and the LinkedBlockingQueue is unbounded. At most
            // two downloads run at once, and further tasks wait in the queue instead of being
            // rejected. The 30-second keep-alive never applies because no threads beyond the core
            // are created.
            downloadPool = new ThreadPoolExecutor(2, 2,
                    30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new NamedThreadFactory("SA-Download"));

            downloadPool.allowCoreThreadTimeOut(false);
        }

        return downloadPool;
    }

    private ScheduledExecutorService mSingleScheduledService;

    private synchronized ScheduledExecutorService getSingleScheduledService() {
        if (mSingleScheduledService == null || mSingleScheduledService.isShutdown()) {
            mSingleScheduledService = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("SA-Scheduled"));
        }
        return mSingleScheduledService;
    }

    private ThreadPoolExecutor singleThreadPool;

    public synchronized ExecutorService getSingleThreadPool() {
        if (singleThreadPool == null || singleThreadPool.isShutdown()) {
            singleThreadPool = new ThreadPoolExecutor(1, 1,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new NamedThreadFactory("SA-Single"));
        }

        return singleThreadPool;
    }

    private ThreadPoolExecutor threadPool;

    public synchronized ExecutorService getThreadPool() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = new ThreadPoolExecutor(1, 1,
                    30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new NamedThreadFactory("SA-Ad"));

            threadPool.allowCoreThreadTimeOut(false);
        }

        return threadPool;
    }

    private ThreadPoolExecutor trackThreadPool;

    public synchronized ExecutorService getTrackPool() {
        if (trackThreadPool == null || trackThreadPool.isShutdown()) {
            // Same fixed-size shape with three threads, so up to three tracking tasks run
            // concurrently.
            trackThreadPool = new ThreadPoolExecutor(3, 3,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new NamedThreadFactory("SA-Track"));

            trackThreadPool.allowCoreThreadTimeOut(false);
        }

        return trackThreadPool;
    }

    /**
     * Runs the task once after the given number of seconds. All timers share one thread, so a long
     * task delays every timer queued behind it; the returned future can cancel a timer that has
     * not started.
     */
    public ScheduledFuture startSingleTimer(long seconds, Runnable runnable) {
        return getSingleScheduledService().schedule(runnable, seconds, TimeUnit.SECONDS);
    }

}
