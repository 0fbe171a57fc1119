package com.lanvivio.base.util

import android.app.Application

class ApplicationHolder {
    companion object {
        @JvmStatic
        lateinit var application: Application

        /** The host sets the SDK's environment (its stored settings) before it hands the application over in init. */
        @JvmStatic
        fun get(): Application {
            if (!this::application.isInitialized) application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            return application
        }
    }
}
