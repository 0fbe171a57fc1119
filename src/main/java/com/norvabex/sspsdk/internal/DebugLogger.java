package com.norvabex.sspsdk.internal;

import android.util.Log;

/** Debug log lines about one ad, at an android.util.Log priority. */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(int priority, AdData ad, String message) {
        Log.println(priority, "ssp_debug", (ad == null ? "" : "ad " + ad.id + " ") + message);
    }
}
