/*
 * Downloads ad images as a batch with one combined result, and single resources such as videos
 * with deduplication by URL. For images, downloadImages counts a URL as done either at once on a
 * cache hit or when fetchImage's HTTP callback fires on the download pool. Once the count reaches
 * the total, onImageDone notifies the listener on the main thread. For resources, the first
 * request for a URL starts fetchResource and later ones only add callbacks to pendingCallbacks.
 * When the download ends, notifyResourceDone calls all of them and clears the entry. Listeners are
 * held through weak references, so one that has been collected is skipped.
 */
package com.oblatix.ads.helper;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.core.http.impl.FileResponseHandler;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.oblatix.ads.model.AdResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ResourceDownloader {

    public ResourceDownloader() {
    }

    public static class InstanceHolder {
        public final static ResourceDownloader instance = new ResourceDownloader();
    }

    public interface ResourceCallback {
        void onDone(boolean success);
    }

    /**
     * Maps each URL with a download in flight to the callbacks waiting on it; if a key is present,
     * a fetch is already running for that URL. The check-and-insert and the removal both lock this
     * map, so a request cannot attach to a list that has just been taken.
     */
    public static final ConcurrentHashMap<String, List<WeakReference<ResourceCallback>>> pendingCallbacks = new ConcurrentHashMap<>();

    public interface BatchListener {
        void onSuccess();

        void onFailure();
    }

    private void notifyResourceDone(String url, boolean success) {
        try {
            List<WeakReference<ResourceCallback>> callbacks;
            synchronized (pendingCallbacks) {
                // Removing the entry under the lock ends the dedup window: a request that arrives
                // after this point starts a new download instead of joining a list that nobody
                // will read.
                callbacks = pendingCallbacks.remove(url);
            }
            if (callbacks != null && !callbacks.isEmpty()) {
                for (WeakReference<ResourceCallback> ref : callbacks) {
                    ResourceCallback cb = ref.get();
                    if (cb != null) {
                        cb.onDone(success);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Called once per image URL, possibly from several download threads at once. The atomic
     * counters let exactly one call see completed reach total, and only that call reports. For
     * example, with total 3 and results true, false, true, completed reaches 3 on the third call
     * while succeeded is 2, so onFailure is posted.
     */
    public final void onImageDone(long taskId, AtomicInteger completed, AtomicInteger succeeded, int total,
            boolean success, WeakReference<BatchListener> ref) {
        try {
            if (success) {
                succeeded.incrementAndGet();
            }
            if (completed.incrementAndGet() == total) {
                boolean allSuccess = succeeded.get() == total;
                AdUtils2.logInfo(taskId, "all images done, allSuccess=" + allSuccess + " (" + succeeded.get() + "/" + total + ")");
                BatchListener listener = ref.get();
                if (listener != null) {
                    ThreadUtils2.runOnMain(() -> {
                        if (listener != null) {
                            if (allSuccess) {
                                listener.onSuccess();
                            } else {
                                listener.onFailure();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * 下载图片
     * 等全部下载完成后回调：全部成功 onSuccess()，任一失败 onFailure()
     */
    public void downloadImages(long taskId, AdResponse bean, BatchListener listener) {
        try {
            if (AdUtils2.isAdEmpty(bean)) {
                AdUtils2.logWarn(taskId, "downloadImages: bean img is empty");
                if (listener != null) {
                    ThreadUtils2.runOnMain(listener::onFailure);
                }
                return;
            }

            // 提取要下载的图片地址
            ArrayList<String> urlList = new ArrayList<>();
            // Only the first ad's images are used, and empty URLs are dropped, so total counts
            // only real URLs.
            for (AdResponse.AdItem.AdMaterial.AdContent.ImageInfo info : bean.ads.get(0).material.content.images) {
                if (!android.text.TextUtils.isEmpty(info.url)) {
                    urlList.add(info.url);
                }
            }
            if (urlList.isEmpty()) {
                AdUtils2.logWarn(taskId, "downloadImages: url list is empty");
                if (listener != null) {
                    ThreadUtils2.runOnMain(listener::onFailure);
                }
                return;
            }

            // A null listener returns here, after the empty checks but before any download starts.
            if (listener == null) {
                return;
            }
            final WeakReference<BatchListener> ref = new WeakReference<>(listener);
            final int total = urlList.size();
            final AtomicInteger succeeded = new AtomicInteger(0);
            final AtomicInteger completed = new AtomicInteger(0);

            for (final String url : urlList) {
                File imgFile = FileCache.InstanceHolder.instance.getImageFile(url);
                // Cache hits count as successes right here in the loop, so a fully cached batch
                // reaches onImageDone's final call without any network request.
                if (imgFile.exists()) {
                    AdUtils2.logInfo(taskId, "image cache hit: " + url);
                    onImageDone(taskId, completed, succeeded, total, true, ref);
                    continue;
                }
                AdUtils2.logInfo(taskId, "start download image: " + url);
                SAExecutorUtils.getInstance().getDownloadPool().execute(() ->
                        fetchImage(url, imgFile, taskId, completed, succeeded, total, ref));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    void fetchImage(final String url, File imgFile, final long taskId,
            final AtomicInteger completed, final AtomicInteger succeeded, final int total,
            final WeakReference<BatchListener> ref) {
        // The synchronous client runs the request on this download-pool thread. Each handler
        // callback reports this URL's outcome to onImageDone.
        HttpClientFactory.getSyncClient().get(url, new FileResponseHandler(imgFile, true, 0) {

            @Override
            public void onFailure(Throwable statusCode, File file) {
                try {
                    AdUtils2.logWarn(taskId, "image download fail: " + url);
                    onImageDone(taskId, completed, succeeded, total, false, ref);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onSuccess(File file) {
                try {
                    AdUtils2.logInfo(taskId, "image download success: " + url);
                    onImageDone(taskId, completed, succeeded, total, true, ref);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    public void downloadResource(final String url, File videoFile, ResourceCallback listener) {
        try {
            if (android.text.TextUtils.isEmpty(url)) {
                if (listener != null) {
                    // An empty URL fails at once on the main thread and never touches
                    // pendingCallbacks.
                    ThreadUtils2.runOnMain(() -> listener.onDone(false));
                }
                return;
            }

            WeakReference<ResourceCallback> ref = new WeakReference<>(listener);

            // URL 去重：原子地追加回调；若是首个任务则交给线程池执行
            boolean isFirst;
            synchronized (pendingCallbacks) {
                List<WeakReference<ResourceCallback>> callbacks = pendingCallbacks.get(url);
                if (callbacks == null) {
                    callbacks = new CopyOnWriteArrayList<>();
                    pendingCallbacks.put(url, callbacks);
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                // A null listener is not added, but the first such request still starts the
                // download.
                if (ref.get() != null) {
                    callbacks.add(ref);
                }
            }
            // A later request for a URL already in flight returns here. Its callback is called by
            // notifyResourceDone with the first download's result.
            if (!isFirst) {
                AdUtils2.logDebug("downloadResource: task already running, append callback: " + url);
                return;
            }

            AdUtils2.logDebug("downloadResource: start new task: " + url);
            // 下载放到线程池，不阻塞调用方
            SAExecutorUtils.getInstance().getDownloadPool().execute(() -> fetchResource(url, videoFile));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The download writes to the videoFile given by the first request. Later requests for the same
     * URL share that outcome even if they passed a different file.
     */
    private void fetchResource(final String url, File videoFile) {
        HttpClientFactory.getSyncClient().get(url, new FileResponseHandler(videoFile, true, 0) {

            @Override
            public void onFailure(Throwable statusCode, File file) {
                try {
                    Timber.e(statusCode, "downloadResource fail: " + url);
                    // 清理可能的半截文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    notifyResourceDone(url, false);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onSuccess(File file) {
                try {
                    // Success notifies every waiting callback with true and leaves the file in
                    // place for later lookups.
                    notifyResourceDone(url, true);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

}
