/*
 * Writes to Android's Log under one fixed tag, and does so only while the static log flag is true.
 * Otherwise every call returns without output.
 */
package com.oblatix.ezvizlog;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint("LogUse")
class LogHelper {
    private static final String TAG = "OblatixLog";

    /**
     * Off by default. Because it is public and static, one assignment turns output on or off for
     * every caller at once.
     */
    public static boolean log = false;

    public static void v(String msg){
        if(log){
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg){
        if(log){
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg){
        if(log){
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg){
        if(log){
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg){
        if(log){
            Log.e(TAG, msg);
        }
    }

    public static void d(String msg, Throwable tr){
        if(log){
            Log.d(TAG, msg, tr);
        }
    }

    public static void w(String msg, Throwable tr){
        if(log){
            Log.w(TAG, msg, tr);
        }
    }

    /**
     * Logs the throwable with an empty message.
     */
    public static void w(Throwable tr){
        if(log){
            Log.w(TAG, "", tr);
        }
    }

    public static void e(String msg, Throwable tr){
        if(log){
            Log.e(TAG, msg, tr);
        }
    }
}
