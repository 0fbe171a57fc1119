package com.lorradex.log;

import android.util.Log;

/**
 * The library's log of swallowed errors and debug notes.
 */
public class ErrorLogger {
    private static final String TAG = "lorradex";

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
