package com.dz.foundation.base

import android.app.Application
import android.content.Context
import com.dz.foundation.base.module.AppModule

/**
 * Entry to the foundation's application handle.
 */
object Foundation {
    class AppHandle(val application: Application) {
        fun getContext(): Context = application
    }

    @JvmStatic
    fun app(): AppHandle = AppHandle(AppModule.getApplication())
}
