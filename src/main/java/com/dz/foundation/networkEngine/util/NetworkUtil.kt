package com.dz.foundation.networkEngine.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dz.foundation.base.module.AppModule

object NetworkUtil {
    /** True when the active network can reach the internet (or before the app is attached). */
    fun isAvailable(): Boolean {
        if (!AppModule.isInitialized()) return true
        val cm = AppModule.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
