package com.dz.platform.uplog

import android.app.Application
import com.dz.foundation.base.module.AppModule

/**
 * Start of the log-upload module: keeps the application the loggers of this module report from.
 */
object UpLogManager {
    @Volatile
    private var app: Application? = null

    fun init() {
        if (app == null && AppModule.isInitialized()) app = AppModule.getApplication()
    }

    fun isInitialized(): Boolean = app != null

    internal fun application(): Application? {
        init()
        return app
    }
}
