package com.elravo.external.download.download.downloader.impl.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The downloader's main-thread scheduling.
 */
public class DownloadThreadManager {
    private static final DownloadThreadManager INSTANCE = new DownloadThreadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread at the given SystemClock.uptimeMillis() time. */
    public void postToMainThreadAt(Runnable task, long uptimeMillis) {
        mainHandler.postAtTime(task, uptimeMillis);
    }

    public void removeMainThreadRunnable(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
