/*
 * Callbacks for download lifecycle events, each given the DownloadResult concerned, with an extra
 * int for progress and retry.
 */
package com.oblatix;

import com.oblatix.ad.download.DownloadResult;

public interface DownloadListener2 {
    void onStart(DownloadResult info);
    void onProgress(DownloadResult info, int percentage);
    void onError(DownloadResult info, Throwable e);
    void onComplete(DownloadResult info);
    void onRetry(DownloadResult info, int times);
    void onCancel(DownloadResult info);
    void onPause(DownloadResult info);
}
