package com.norvabex.sspsdk.internal;

import android.util.Log;

/** Error log of the SDK's webview, media, image and download code. */
public final class Logger3 {

    private Logger3() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
