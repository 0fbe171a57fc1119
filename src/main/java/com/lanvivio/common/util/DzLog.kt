package com.lanvivio.common.util

import android.util.Log
import com.lanvivio.base.util.fileLogger

/**
 * SDK 日志：调试模式下输出到 logcat，并转给宿主的文件日志。
 */
object DzLog {
    private const val DEFAULT_TAG = "SkyLoader"

    @JvmStatic
    var debugMode = false

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (debugMode) Log.d(tag, msg ?: "")
        fileLogger?.d(tag, msg)
    }

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (debugMode) Log.i(tag, msg ?: "")
        fileLogger?.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
        fileLogger?.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg ?: "", throwable)
        fileLogger?.e(tag, msg, throwable)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message ?: "", throwable)
        fileLogger?.e(tag, throwable?.message, throwable)
    }
}
