/*
 * Keeps a directory of cached files under a byte limit and a file-count limit, evicting the file
 * with the oldest recorded timestamp first. The constructor starts a CacheScanTask that loads the
 * counters and timestamps from disk and then sets initialized. create stamps a key's file as just
 * used. admitFile charges a new file against both limits, evicting as needed. removeOldest deletes
 * one file and returns its length for the caller to subtract.
 */
package com.oblatix;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class LruDiskCache {
    /**
     * Directory for cached files
     */
    public File cacheDir;
    /**
     * Cache max size in bytes
     */
    public final long maxSize;
    /**
     * Cache max file count
     */
    public final int maxCount;
    /**
     * Cache current size in bytes
     */
    public final AtomicLong currentSize;
    /**
     * Cache current file count
     */
    public final AtomicInteger currentCount;

    /**
     * Maps each tracked File to its last-use time in milliseconds; iteration must hold the map's
     * own lock, as removeOldest does.
     */
    public final Map fileTimestamps = Collections.synchronizedMap(new HashMap());
    public AtomicBoolean initialized = new AtomicBoolean();

    public LruDiskCache(File cacheDir, long maxSize, int maxFileCount) {
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxFileCount;
        this.currentSize = new AtomicLong();
        this.currentCount = new AtomicInteger();

        startScan();
    }

    /**
     * The fourth argument is ignored.
     */
    public LruDiskCache(File cacheDir, long maxSize, int maxFileCount, int unused) {
        this(cacheDir, maxSize, maxFileCount);
    }

    public final void startScan() {
        AdTaskExecutor.execute(new CacheScanTask(this));
    }

    public static void admitFile(LruDiskCache cache, File targetFile) {
        // Free space for one more file
        int curCount = cache.currentCount.get();
        // Example: with maxCount 3 and 3 files tracked, one oldest file is removed so that adding
        // the new file brings the count back to 3.
        while (curCount + 1 > cache.maxCount) {
            long deletedSize = cache.removeOldest();
            cache.currentSize.addAndGet(-deletedSize);
            curCount = cache.currentCount.addAndGet(-1);
        }
        cache.currentCount.addAndGet(1);

        long neededSize = targetFile.length();
        long curSize = cache.currentSize.get();
        // Size eviction stops once no timestamps remain, so a single file larger than maxSize is
        // still admitted.
        while (curSize + neededSize > cache.maxSize && !cache.fileTimestamps.isEmpty()) {
            long deletedSize = cache.removeOldest();
            curSize = cache.currentSize.addAndGet(-deletedSize);
        }

        cache.currentSize.addAndGet(neededSize);

        long thisEditionIncomeTime = System.currentTimeMillis();
        targetFile.setLastModified(thisEditionIncomeTime);
        cache.fileTimestamps.put(targetFile, thisEditionIncomeTime);
    }

    public final File create(String key) {
        File file = new File(cacheDir, key);

        // Change last modified time ( cause of "eviction policy"/LRU )
        long thisEditionIncomeTime = System.currentTimeMillis();
        // Stamping both the file and the map marks the key as most recently used, moving it to the
        // back of the eviction order.
        file.setLastModified(thisEditionIncomeTime);
        fileTimestamps.put(file, thisEditionIncomeTime);

        return file;
    }

    public final long removeOldest() {
        if (fileTimestamps.isEmpty()) {
            return 0;
        }

        Set entries = fileTimestamps.entrySet();
        File leastCreator = null;
        Long leastLastModifiedTime = null;

        synchronized (fileTimestamps) {
            for (Object e : entries) {
                if (leastCreator == null) {
                    Map.Entry entry = (Map.Entry) e;
                    leastCreator = (File) entry.getKey();
                    leastLastModifiedTime = (Long) entry.getValue();
                } else {
                    Map.Entry entry = (Map.Entry) e;
                    Long lastModified = (Long) entry.getValue();
                    if (lastModified < leastLastModifiedTime) {
                        leastCreator = (File) entry.getKey();
                        leastLastModifiedTime = lastModified;
                    }
                }
            }
        }
        // The length is read before deletion; if the delete fails and the file still exists, its
        // entry stays tracked and can be picked again.
        long fileSize = leastCreator.length();

        // Remove file
        if (leastCreator.delete() || !leastCreator.exists()) {
            this.fileTimestamps.remove(leastCreator);
        }
        return fileSize;
    }
}
