package com.dz.support.internal

import android.app.Application
import com.dz.foundation.base.utils.LogUtil
import timber.log.Timber

/**
 * The support layer's default start: debug logging follows the build's debuggable flag, and a
 * debuggable build prints Timber's lines to logcat.
 */
object SupportInitializer {
    private var initialized = false

    fun init(app: Application, debuggable: Boolean) {
        if (initialized) return
        initialized = true
        LogUtil.setDebugEnabled(debuggable)
        if (debuggable) Timber.plant(Timber.DebugTree())
        AppLogger.log("SupportInitializer", "init ${app.packageName} debuggable=$debuggable")
    }
}
