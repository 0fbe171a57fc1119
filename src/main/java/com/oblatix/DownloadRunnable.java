/*
 * Background task that asks the download service for a resource's metadata and reports the result
 * to an optional callback with the request URL. On success the callback gets true and the fetched
 * ResourceInfo; on any exception it gets false and null, and the error is reported with the
 * request.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadService;
import com.oblatix.ad.download.beans.RequestInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadRunnable implements Runnable {
    /**
     * Per-instance handle used by the instrumentation pre-run and post-run hooks.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadService service;
    public final RequestInfo info;
    public final MetadataCallback callback;

    public DownloadRunnable(DownloadService downloadService, RequestInfo requestInfo, MetadataCallback metadataCallback) {
        this.service = downloadService;
        this.info = requestInfo;
        this.callback = metadataCallback;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            ResourceInfo info = DownloadService.fetchResourceInfo(this.service, this.info.url, this.info.filePath, this.info.fileName);
            if (this.callback != null) {
                this.callback.onMetadataResult(true, this.info.url, info);
            }
        } catch (Exception e) {
            // The callback is told about the failure first, then the error is reported together
            // with the whole request.
            if (this.callback != null) {
                this.callback.onMetadataResult(false, this.info.url, null);
            }
            DownloadService.reportError(this.info, e);
        }
        // Reached on both paths, because the catch swallows the exception.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
