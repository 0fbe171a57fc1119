/*
 * Loads one image per key and coalesces concurrent requests, so only one load runs for a key at a
 * time. The first task for a key registers a pending list in the shared ImageLoader under its
 * lock. It then tries the cache, downloads on a miss and reads the cache again. Finally it removes
 * the list and delivers the single result to each waiting request whose view still shows that
 * request's source. Later tasks for the same key only add their request to the list and return.
 */
package com.norvabex.sspsdk.component.imageview2;

import com.norvabex.sspsdk.internal.LoadRequest;
import com.norvabex.sspsdk.internal.SdkLogger;
import com.norvabex.sspsdk.internal.DownloadResult;
import com.norvabex.sspsdk.internal.LoadResult;
import com.norvabex.sspsdk.internal.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class ImageLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Hashed url from loadImage, used both as the cache key and as the key of the pending-request
     * map.
     */
    public final String key;
    public final ImageLoader cache;
    public final LoadRequest request;
    public final String url;

    public ImageLoadTask(ImageLoader fetcher, String key, LoadRequest request, String url, long startTime) {
        this.cache = fetcher;
        this.key = key;
        this.request = request;
        this.url = url;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Only the first request for a key loads it; later ones wait in the pending list
            boolean isFirst;
            // The lookup and the insert happen under one lock, so two tasks for the same key
            // cannot both become first.
            synchronized (this.cache.lock) {
                List<LoadRequest> list = (List<LoadRequest>) this.cache.pendingRequests.get(this.key);
                if (list == null) {
                    list = new ArrayList<>(2);
                    this.cache.pendingRequests.put(this.key, list);
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                // The first task's own request also goes into the list, so it is delivered in the
                // same loop as the others.
                list.add(this.request);
            }
            if (isFirst) {
                LoadResult result;
                try {
                    result = ImageLoader.loadCached(this.cache, this.key, this.url);
                    if (result == null) {
                        // On a miss the image is downloaded, and the result is then read back from
                        // the cache rather than taken from the download. A null or unsuccessful
                        // download therefore leaves result null.
                        DownloadResult download = ImageLoader.download(this.cache, this.url, this.key);
                        if (download != null && download.success) {
                            result = ImageLoader.loadCached(this.cache, this.key, this.url);
                        }
                    }
                } catch (Throwable e) {
                    SdkLogger.log("ssp_ImageView2", "loadClassified failed: " + this.url, e);
                    // Any failure counts as no result, so each waiting view that still matches
                    // gets state 0 below.
                    result = null;
                }
                List<LoadRequest> waiting;
                synchronized (this.cache.lock) {
                    // Removing the list under the lock ends coalescing for this key. A request
                    // added before this point is delivered below, while one arriving after it
                    // starts a new load.
                    waiting = (List<LoadRequest>) this.cache.pendingRequests.remove(this.key);
                }
                if (waiting != null) {
                    for (LoadRequest pending : waiting) {
                        // The try around each request keeps one failing view from stopping
                        // delivery to the rest.
                        try {
                            // A decoded bitmap is preferred. Raw bytes go through decodeAndShow,
                            // which chooses an animated or bitmap decode. With neither, state 0 is
                            // reported.
                            if (result != null && result.bitmap != null) {
                                // Views that have moved on to another source are skipped.
                                if (pending.source.equals(QYImageView2.getSource(pending.view))) {
                                    QYImageView2.postBitmap(pending.view, result.bitmap);
                                }
                            } else if (result != null && result.bytes != null) {
                                if (pending.source.equals(QYImageView2.getSource(pending.view))) {
                                    QYImageView2.decodeAndShow(pending.view, result.bytes, pending.source);
                                }
                            } else if (pending.source.equals(QYImageView2.getSource(pending.view))) {
                                QYImageView2.showPlaceholder(pending.view, 0);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
