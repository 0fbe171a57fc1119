package com.norvabex.sspsdk.internal;

/** The outcome of an image download into the disk cache. */
public final class DownloadResult {
    public final boolean success;

    public DownloadResult(boolean success) {
        this.success = success;
    }
}
