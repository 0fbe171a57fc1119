/*
 * Runnable that reports the start of a download and logs it with a start tag. The listener lookup
 * by package name and the callback match the progress task exactly, so the listener cannot tell a
 * start from a progress update by the call alone.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadStartTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;

    public DownloadStartTask(DownloadResult downloadResult) {
        this.result = downloadResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            DownloadResult downloadResult = this.result;
            // Start is reported through onDownloadActive with whatever byte counts the result
            // holds at this point, rather than through a separate start callback.
            listener.onDownloadActive(downloadResult.totalBytes, downloadResult.currentBytes, downloadResult.fileName);
        }
        AdLogger.verbose(StringBuilderFactory.newStringBuilder("DownloadManager start [").append(this.result.fileName).append("]").toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
