/*
 * Runnable that reports download progress. It finds the listener registered for the result's
 * package name and passes the total and current byte counts with the file name to
 * onDownloadActive. It logs the file name whether or not a listener exists.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadProgressTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;

    public DownloadProgressTask(DownloadResult downloadResult) {
        this.result = downloadResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            DownloadResult downloadResult = this.result;
            // The local copy only shortens the three field reads. Because result is final, the
            // copy refers to the same object the constructor stored.
            listener.onDownloadActive(downloadResult.totalBytes, downloadResult.currentBytes, downloadResult.fileName);
        }
        AdLogger.verbose(StringBuilderFactory.newStringBuilder("DownloadManager downloading [").append(this.result.fileName).append("]").toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
