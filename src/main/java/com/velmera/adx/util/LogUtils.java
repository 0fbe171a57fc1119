package com.velmera.adx.util;

import android.util.Log;

/**
 * The ADX module's log.
 */
public class LogUtils {
    private static final String TAG = "VelmeraAdx";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(Throwable error) {
        Log.i(TAG, "", error);
    }

    public static void i(String message, Throwable error) {
        Log.i(TAG, message, error);
    }

    public static void w(Throwable error) {
        Log.w(TAG, error);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable error) {
        Log.e(TAG, "", error);
    }
}
