/*
 * Process-wide image cache with a memory tier sized from the heap and a disk tier in the cache
 * directory. getBitmap consults only the memory tier.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageCache {



    public static volatile ImageCache instance;

    public final MemoryCache memoryCache;
    public final DiskLruCache diskCache;

    public ImageCache(Context context) {
        // Use 1/16 of the max memory (1/32 when it is 128M or less), capped at 8M.
        final long memoryClass = Runtime.getRuntime().maxMemory();
        // Worked numbers: a 512 MB max heap gives 32 MB, capped to 8 MB; exactly 128 MB is not
        // above the limit, so it gives 128 >> 5 = 4 MB.
        final long cacheSize = memoryClass > 128 * 1024 * 1024 ?
                memoryClass >> 4 : memoryClass >> 5;
        memoryCache = new MemoryCache((int) Math.min(cacheSize, MAX_MEMORY_CACHE_SIZE));
        DiskLruCache cache = null;
        try {
            // If opening fails, the error is logged and diskCache stays null, so users of it must
            // check for null.
            cache = DiskLruCache.open(FileUtils.getCacheDir(context));
        } catch (Throwable e) {
            SdkLogger.error("ssp_icp", "open disk cache failed", e);
        }
        diskCache = cache;
    }

    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton does not hold on to an
                    // Activity.
                    instance = new ImageCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final Bitmap getBitmap(String url) {
        return memoryCache.get(url);
    }

    /**
     * 最大内存缓存容量，8M
     */
    private static final int MAX_MEMORY_CACHE_SIZE = 8 * 1024 * 1024;

}
