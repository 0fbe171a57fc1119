/*
 * Relays each download lifecycle callback to the shared DownloadListenerRegistry, keyed by the
 * host controller's slotId. While a download is active, progress is also sent to the page through
 * evaluateJs as a percentage, so the page and the registered listeners receive the same updates.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;

public final class DownloadEventForwarder implements PtgAppDownloadListener {

    public final RewardVideoController host;

    public DownloadEventForwarder(RewardVideoController host) {
        this.host = host;
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currentBytes,
                                       String fileName) {
        DownloadListenerRegistry.getInstance().notifyActive(host.slotId,
                totalBytes, currentBytes, fileName);
        // A total of zero or less would give an Infinity or NaN percentage, so in that case only
        // the registry hears about the update.
        if (totalBytes > 0) {
            // The math is done in double before the float cast. For example, 250 of 1000 bytes
            // gives 25.0. Multiplying by 100.0 first avoids long integer division, which would
            // truncate to zero.
            float progress = (float) (100.0 * currentBytes / totalBytes);
            host.evaluateJs("onDownloadProgressUpdate",
                    RewardVideoController.buildJson(
                            new Object[][] { { "progress", progress } }));
        }
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currentBytes,
                                       String fileName) {
        DownloadListenerRegistry.getInstance().notifyPaused(host.slotId,
                totalBytes, currentBytes, fileName);
    }

    @Override
    public final void onDownloadFailed(String fileName) {
        DownloadListenerRegistry.getInstance().notifyFailed(host.slotId,
                fileName);
    }

    @Override
    public final void onDownloadFinished(String fileName) {
        DownloadListenerRegistry.getInstance().notifyFinished(host.slotId,
                fileName);
    }

    @Override
    public final void onInstalled(String fileName) {
        DownloadListenerRegistry.getInstance().notifyInstalled(host.slotId,
                fileName);
    }

    @Override
    public final void onDownloadCancel() {
        DownloadListenerRegistry.getInstance().notifyCancel(host.slotId);
    }

    @Override
    public final void onIdle() {
        DownloadListenerRegistry.getInstance().notifyIdle(host.slotId);
    }
}
