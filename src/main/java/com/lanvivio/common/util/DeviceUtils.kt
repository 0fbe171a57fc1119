package com.lanvivio.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lanvivio.base.util.ApplicationHolder

object DeviceUtils {
    @JvmStatic
    fun getActiveNetwork(): NetworkInfo? {
        val manager = ApplicationHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo
    }
}
