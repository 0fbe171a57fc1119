/*
 * Receives the outcome of a metadata lookup for a DownloadService request. On success it caches
 * the ResourceInfo under the key and releases the PollTargets waiting on that key, broadcasting
 * and queueing each eligible one on the service executor. On failure it reports the request to
 * service.onFailed.
 */
package com.oblatix;

import android.content.Intent;

import com.oblatix.ad.download.DownloadService;
import com.oblatix.ad.download.beans.RequestInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class MetadataCallback {
    public final DownloadService service;
    public final RequestInfo requestInfo;

    public final void onMetadataResult(boolean success, String key, ResourceInfo info) {
        if (success) {
            synchronized (this.service.cache) {
                this.service.cache.put(key, info);
            }

            List targets;
            synchronized (this.service.pendingTargets) {
                // Removing the list under its lock means each waiting list is released once, even
                // if two results arrive for the same key.
                targets = (List) this.service.pendingTargets.remove(key);
            }

            if (targets != null) {
                Iterator iterator = targets.iterator();

                while (iterator.hasNext()) {
                    PollTarget target = (PollTarget) iterator.next();
                    ThreadPoolExecutor executor = this.service.executor;
                    // A target without config counts as 47. Only 45 or 47 are sent on, after being
                    // set to 42; a target at 42, for example, is dropped along with the list.
                    int status = 47;
                    RequestConfig cfg = target.config;
                    if (cfg != null) {
                        status = cfg.timeoutSeconds;
                    }

                    if (status == 45 || status == 47) {
                        if (cfg != null) {
                            cfg.timeoutSeconds = 42;
                        }
                        Intent intent = new Intent();
                        intent.setAction(target.requestInfo.url);
                        intent.putExtra("download_extra", target.config);
                        target.context.sendBroadcast(intent);
                        executor.execute(target);
                    }
                }
            }
        } else {
            this.service.onFailed(this.requestInfo, new RuntimeException("download metadata fail"));
        }
    }

    public MetadataCallback(DownloadService service, RequestInfo requestInfo) {
        this.service = service;
        this.requestInfo = requestInfo;
    }
}
