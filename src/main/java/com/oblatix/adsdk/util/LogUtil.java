package com.oblatix.adsdk.util;

import android.util.Log;

import com.oblatix.adsdk.constant.Config;

/**
 * Logcat output of the SDK, written only while Config.LOGGING is on.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (Config.LOGGING) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (Config.LOGGING) {
            Log.e(tag, String.valueOf(msg), e);
        }
    }

    public static void debugLog(String tag, String msg) {
        d(tag, msg);
    }

    /** Logs a request line with the time it took since startTime. */
    public static void printLog(String msg, long startTime) {
        d("OblatixAdSdk", msg + " " + (System.currentTimeMillis() - startTime) + "ms");
    }
}
