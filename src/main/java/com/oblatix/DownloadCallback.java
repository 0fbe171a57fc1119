package com.oblatix;

/** Told when a dispatched request ends: its code, sub-code and message. */
public interface DownloadCallback {
    void onFinished(int code, int subCode, String msg);
}
