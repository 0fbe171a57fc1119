package com.dz.support.internal

import android.util.Log

/**
 * The support layer's log: every line goes to logcat under the prefix given to init.
 */
object AppLogger {
    private var prefix = ""

    @JvmStatic
    fun init(prefix: String) {
        this.prefix = prefix
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(prefix + tag, msg)
    }
}
