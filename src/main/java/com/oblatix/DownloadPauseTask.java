/*
 * Runnable that looks up the listener registered for the result's package name and forwards the
 * pause to it if one is present. It logs the pause with the file name in every case, between the
 * monitoring agent's pre and post run calls.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Reports a paused download through onDownloadPaused with the byte counts held by the result.
 */
@NBSInstrumented
public final class DownloadPauseTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;

    public DownloadPauseTask(DownloadResult downloadResult) {
        this.result = downloadResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            DownloadResult downloadResult = this.result;
            // Argument order is total first, then current, then file name. The progress and start
            // tasks pass onDownloadActive the same order, so keep total before current when
            // editing any of these calls.
            listener.onDownloadPaused(downloadResult.totalBytes, downloadResult.currentBytes, downloadResult.fileName);
        }
        AdLogger.verbose(StringBuilderFactory.newStringBuilder("DownloadManager pause [").append(this.result.fileName).append("]").toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
