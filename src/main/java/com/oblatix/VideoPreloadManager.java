/*
 * Process-wide manager that checks whether a video URL is already cached on disk and, if not,
 * queues a PreloadTask on a single background thread. A URL counts as preloaded when its cache
 * file is at least 1024 bytes, or when its .download partial file has reached 2097152 bytes, the
 * same limit at which PreloadTask stops. Tasks are kept in a map keyed by the MD5 of the URL. The
 * callback runs at once when the URL is already preloaded; otherwise it runs from the task's run
 * once the task is queued.
 */
package com.oblatix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoPreloadManager {
    public boolean enabled;
    public final CacheServer cacheServer;
    public final ExecutorService executor;
    @SuppressLint("StaticFieldLeak")
    public static VideoPreloadManager instance;
    public final ConcurrentHashMap<String, PreloadTask> preloadTasks;

    /**
     * Double-checked creation under the class lock; the application context is passed in so that
     * the static field does not pin an Activity.
     */
    public static VideoPreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoPreloadManager.class) {
                if (instance == null) {
                    instance = new VideoPreloadManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public VideoPreloadManager(Context context) {
        this.enabled = true;
        // A single worker thread, so preloads run one after another in the order they are
        // submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.preloadTasks = new ConcurrentHashMap();
        this.cacheServer = CacheManagerFactory.getInstance(context);
    }

    public final void preload(String tag, CacheCallbackTask callback) {
        if (!this.isPreloaded(tag)) {
            Log.i("VideoCacheTag", "video no preloaded: 0");
            // The path is the bundle's cache directory plus the file name built from the URL, the
            // same path that isPreloaded checks.
            String filePath = this.cacheServer.bundle.file + File.separator + CacheFileNameUtils.buildCacheFileName(tag);
            File dataFile = new File(filePath);
            // 删除过小的残留缓存文件
            if (dataFile.exists() && dataFile.length() < 1024) {
                dataFile.delete();
            }
            PreloadTask preloadTask = new PreloadTask();
            preloadTask.url = tag;
            preloadTask.callback = callback;
            preloadTask.taskId = 0;
            preloadTask.cacheServer = this.cacheServer;
            String key = CacheKeys.md5(tag);
            // Stored before submission; a new task for the same URL overwrites the earlier map
            // entry but does not cancel the earlier task.
            preloadTasks.put(key, preloadTask);
            // When enabled is false, the task is only recorded and never run, so its callback is
            // not invoked here.
            if (this.enabled) {
                ExecutorService executor = this.executor;
                // A freshly created task is never running, so this branch submits it.
                if (!preloadTask.running) {
                    preloadTask.running = true;
                    executor.submit(preloadTask);
                }
            }
        } else {
            Log.i("VideoCacheTag", "video preloaded: 0");
            try {
                // A null callback throws here, and the catch swallows the exception.
                callback.run();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Example: a 500-byte cache file fails the first test, so the .download file is checked
     * instead and must hold at least 2097152 bytes.
     */
    public final boolean isPreloaded(String url) {
        String filePath = this.cacheServer.bundle.file + File.separator + CacheFileNameUtils.buildCacheFileName(url);
        File dataFile = new File(filePath);
        if (dataFile.exists() && dataFile.length() >= 1024) {
            return true;
        } else {
            filePath = this.cacheServer.bundle.file + File.separator + CacheFileNameUtils.buildCacheFileName(url) + ".download";
            dataFile = new File(filePath);
            return dataFile.exists() && dataFile.length() >= 2097152;
        }
    }
}
