package com.norvabex.sspsdk.internal;

import android.util.Log;

/** The SDK's log: plain messages, errors, and errors about one ad. */
public final class SdkLogger {
    /** 0: verbose (timings of image loads are measured); the SDK logs warnings and errors only. */
    public static int logLevel = 1;

    private SdkLogger() {
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void e(String tag, Object ad, String message, Throwable throwable) {
        Log.e(tag, ad + message, throwable);
    }

    /** ": " and the throwable's class and message, or "" for none. */
    public static String describe(Throwable throwable) {
        return throwable == null ? "" : ": " + throwable;
    }
}
