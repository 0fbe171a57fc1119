/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): the core
 * downloader. There is no core to fetch here: startDownload reports a failure on the main thread
 * (after checking that a version and an address were given). */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class X5Downloader {
    public static final int ERROR_BAD_REQUEST = 1;
    public static final int ERROR_UNAVAILABLE = 2;

    private final Context context;
    private int targetVersion;
    private String downloadUrl;

    public X5Downloader(Context context) {
        this.context = context;
    }

    public abstract void onProgress(int progress);

    public abstract void onFailed(int errorCode, String msg);

    public abstract void onFinished();

    public void setTargetX5Version(int version) {
        targetVersion = version;
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    public void startDownload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (targetVersion <= 0 || downloadUrl == null || downloadUrl.isEmpty()) {
                onFailed(ERROR_BAD_REQUEST, "no target version or download url");
            } else {
                onFailed(ERROR_UNAVAILABLE, "X5 core download is not available (stand-in)");
            }
        });
    }
}
