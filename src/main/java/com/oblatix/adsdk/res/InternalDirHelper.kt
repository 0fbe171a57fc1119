package com.oblatix.adsdk.res

import com.oblatix.adsdk.app.OblatixAdDataInstance
import com.oblatix.adsdk.data.model.LocalInfo
import java.io.File

/**
 * The two folders that hold downloaded ad resources: the app's cache folder and its external
 * files folder (where AdResourceDownloader writes).
 */
internal object InternalDirHelper {
    fun getCacheDir(): File = OblatixAdDataInstance.application?.cacheDir ?: File(LocalInfo.getExternalFilePath().toString())

    fun getTypefaceCacheDir(): File = File(LocalInfo.getExternalFilePath().toString())
}
