/*
 * Runnable that reports a finished download. It finds the listener registered for the result's
 * package name and passes it the result's file name, then logs that file name whether or not a
 * listener was found.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DownloadCompletedTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final DownloadResult result;

    public DownloadCompletedTask(DownloadResult downloadResult) {
        this.result = downloadResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.result.packageName);
        if (listener != null) {
            // onDownloadFinished receives only fileName; the byte counts the result holds are not
            // forwarded here, unlike in the pause and progress tasks.
            listener.onDownloadFinished(this.result.fileName);
        }
        AdLogger.verbose(StringBuilderFactory.newStringBuilder("DownloadManager completed [").append(this.result.fileName).append("]").toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
