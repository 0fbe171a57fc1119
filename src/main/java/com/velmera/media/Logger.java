package com.velmera.media;

import android.util.Log;

/**
 * The SDK's log. Instance calls write under the host's tag when debug logging is on; the static
 * calls are the SDK's own messages, and the "Inner" ones are written in debug mode or when the
 * configuration switches them on.
 */
public class Logger {
    private static final String TAG = "Velmera";
    private static volatile boolean debug;
    private static volatile boolean innerEnabled;

    public Logger(boolean debug) {
        Logger.debug = debug;
    }

    public void iLog(String tag, String message) {
        if (debug) {
            Log.i(TAG, tag + ": " + message);
        }
    }

    public void eLog(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(TAG, tag + ": " + message);
        }
    }

    public static void dInner(String tag, String message) {
        if (debug || innerEnabled) {
            Log.d(TAG, tag + ": " + message);
        }
    }

    public static void i(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void iInner(String tag, String message) {
        if (debug || innerEnabled) {
            i(tag, message);
        }
    }

    public static void setInnerEnabled(boolean enabled) {
        innerEnabled = enabled;
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(TAG, tag + ": " + message, error);
    }
}
