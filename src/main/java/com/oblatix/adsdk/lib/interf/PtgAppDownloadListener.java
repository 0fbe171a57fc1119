package com.oblatix.adsdk.lib.interf;

/** Progress of the app download a Ptg ad starts. */
public interface PtgAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName);

    void onDownloadFailed(String fileName);

    void onDownloadFinished(String fileName);

    void onInstalled(String fileName);

    void onDownloadCancel();
}
