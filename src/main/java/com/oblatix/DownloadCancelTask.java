/*
 * Runnable that reports a cancelled download by finding the listener registered for the result's
 * package name in ApkCacheRegistry and calling onDownloadCancel on it. The
 * NBSRunnableInstrumentation pre and post calls bracket the body.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadCancelTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;

    public DownloadCancelTask(DownloadResult downloadResult) {
        this.result = downloadResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A missing listener is not an error: the callback is skipped but the log line below still
        // runs. result must be non-null or this lookup throws.
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            listener.onDownloadCancel();
        }
        AdLogger.verbose("DownloadManager cancel");
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
