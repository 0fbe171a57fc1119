package com.dz.platform.hume.base

import android.content.pm.PackageManager
import com.dz.foundation.base.module.AppModule

/**
 * The distribution channel written into this package: the manifest meta-data "hume_channel" of
 * the application (null when the package carries none).
 */
class HumeSdk private constructor(val channel: String?) {
    companion object {
        private const val META_CHANNEL = "hume_channel"

        @Volatile
        private var instance: HumeSdk? = null

        @JvmStatic
        fun getInstance(): HumeSdk? {
            instance?.let { return it }
            if (!AppModule.isInitialized()) return null
            val app = AppModule.getApplication()
            val channel = try {
                app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                    .metaData?.get(META_CHANNEL)?.toString()
            } catch (e: Exception) {
                null
            }
            return HumeSdk(channel).also { instance = it }
        }
    }
}
