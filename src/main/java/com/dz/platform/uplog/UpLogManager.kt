package com.dz.platform.uplog

import android.app.Application
import com.dz.foundation.base.module.AppModule

/**
 * Start of the log-upload module: keeps the application the loggers of this module report from and
 * starts the analytics logger, on every start (Tracker.init then logs the user in and sets the
 * public properties on it).
 */
object UpLogManager {
    @Volatile
    private var app: Application? = null

    fun init() {
        SensorsLogger.init()
    }

    internal fun application(): Application? {
        if (app == null && AppModule.isInitialized()) app = AppModule.getApplication()
        return app
    }
}
