/*
 * Rebuilds an LruDiskCache's bookkeeping from its directory. It deletes leftover ".tmp" files,
 * then sums the sizes and count of the remaining files. It records each file's last-modified time,
 * which sets the eviction order. Finally it stores the totals and marks the cache initialized,
 * with the NBS calls bracketing the run for the instrumentation agent.
 */
package com.oblatix;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

@NBSInstrumented
public final class CacheScanTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final LruDiskCache cache;

    public CacheScanTask(LruDiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        int totalSize = 0;
        int totalCount = 0;

        File[] cachedFiles = cache.cacheDir.listFiles();
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {

                // leftover temp files of unfinished transactions
                if (cachedFile.getName().endsWith(".tmp")) {
                    cachedFile.delete();
                    continue;
                }

                long fileSize = cachedFile.length();
                totalSize += fileSize;
                totalCount += 1;

                cache.fileTimestamps.put(cachedFile, cachedFile.lastModified());
            }

            cache.currentSize.set(totalSize);
            cache.currentCount.set(totalCount);
        }
        try {
            // initialized is set even when listFiles returns null, so a missing or unreadable
            // directory leaves size and count at their previous values.
            cache.initialized.set(true);
        } catch (Exception e) {
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
