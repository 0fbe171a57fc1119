/*
 * Runnable that reports a failed download. It pairs the result with the Throwable that caused the
 * failure, hands the error's message to the listener registered for the package, and logs the file
 * name.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadFailedTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;
    public final Throwable error;

    public DownloadFailedTask(DownloadResult downloadResult, Throwable th) {
        this.result = downloadResult;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            // Only getMessage() is forwarded, so the listener gets null when the Throwable carries
            // no message. When a listener exists, error must be non-null or this call throws.
            listener.onDownloadFailed(this.error.getMessage());
        }
        AdLogger.verbose(StringBuilderFactory.newStringBuilder("DownloadManager error [").append(this.result.fileName).append("]").toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
