package com.dz.business.splash.utils

import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import java.io.File

/**
 * Keeps the app's cache directory under the size that the AB config (hmCacheSizeMonitor_Android_V3)
 * sets: when it is larger, its contents are deleted.
 */
object CacheMonitorManagerV2 {
    data class CacheSizeMonitorConfigV2(
        var enable: Boolean = false,
        var maxCacheSizeMb: Long = 0
    )

    fun applyConfig(config: CacheSizeMonitorConfigV2) {
        if (!config.enable || config.maxCacheSizeMb <= 0) return
        val cacheDir = AppModule.getApplication().cacheDir
        val size = sizeOf(cacheDir)
        LogUtil.logDebug("CacheMonitor", "cache size=$size, limit=${config.maxCacheSizeMb} MB")
        if (size > config.maxCacheSizeMb * 1024 * 1024) {
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
