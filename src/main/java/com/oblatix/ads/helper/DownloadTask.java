package com.oblatix.ads.helper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one image download through ResourceDownloader.fetchImage. The AtomicInteger counters let
 * several tasks update the same counts from different threads. The callback is weakly held, so a
 * pending task does not keep its receiver alive.
 */
public final class DownloadTask implements Runnable {
    public final ResourceDownloader owner;
    public final String url;
    public final File file;
    public final long fileLength;
    public final AtomicInteger remainingCount;
    public final AtomicInteger successCount;
    public final int totalFiles;
    public final WeakReference callbackRef;

    public DownloadTask(ResourceDownloader owner,
                 String url,
                 File file,
                 long fileLength,
                 AtomicInteger remainingCount,
                 AtomicInteger successCount,
                 int totalFiles,
                 WeakReference callbackRef) {
        this.owner = owner;
        this.url = url;
        this.file = file;
        this.fileLength = fileLength;
        this.remainingCount = remainingCount;
        this.successCount = successCount;
        this.totalFiles = totalFiles;
        this.callbackRef = callbackRef;
    }

    @Override
    public void run() {
        owner.fetchImage(url, file, fileLength, remainingCount, successCount, totalFiles, callbackRef);
    }
}
