package com.lanvivio.base.util

import android.app.Application

class ApplicationHolder {
    companion object {
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        fun get(): Application = application
    }
}
