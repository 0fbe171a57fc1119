/*
 * Runnable that tells the listener registered for a package that the app was installed, passing it
 * the app name. The call is gated on two shared atomic flags in ApkCacheRegistry.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class InstalledNotifyTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final String packageName;
    public final String appName;

    public InstalledNotifyTask(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Skips when installing is already set and no install is pending. Otherwise it sets
        // installing and clears installPending before notifying. As a result, a second run does
        // nothing unless installPending has been set again in between.
        if (ApkCacheRegistry.installing.get() && !ApkCacheRegistry.installPending.get()) {
            // The early return still calls sufRunMethod so that the preRunMethod call above stays
            // paired.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        ApkCacheRegistry.installing.set(true);
        ApkCacheRegistry.installPending.set(false);
        PtgAppDownloadListener listener = ApkCacheRegistry.getListener(this.packageName);
        if (listener != null) {
            listener.onInstalled(this.appName);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
