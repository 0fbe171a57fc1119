package com.dz.business.base.utils

import android.app.ActivityManager
import android.content.Context
import com.dz.foundation.base.module.AppModule

/** The app's own package data. */
object PackageUtils {
    /**
     * Wipes the app's local data (files, databases, preferences, caches) as after a fresh install;
     * the system ends the app's process once it is done.
     */
    @JvmStatic
    fun clearData() {
        val app = AppModule.getApplication()
        (app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
    }
}
