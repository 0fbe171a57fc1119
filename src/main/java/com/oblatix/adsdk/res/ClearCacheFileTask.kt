/*
 * Cleans the ad SDK cache folder under the external file path. It prunes expired entries from the
 * image and splash-video cache maps, copying each map to a mutable map, passing it to
 * OblatixAdResourceLoader and writing the result back to its OblatixAdVariable. It then clears the
 * resource cache and deletes the temp folder. Any Throwable skips the remaining steps and is only
 * printed.
 */
package com.oblatix.adsdk.res

import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import java.io.File

internal val ClearCacheFileTask: () -> Unit = {
    try {
        // 缓存文件夹
        val dir = File(LocalInfo.getExternalFilePath() + "/adsdk/")
        //清缓存文件列表
        val cacheImageMap =
            OblatixAdVariable.AD_IMAGE_CACHE_TIME.get() as Map<String, AdvertisementInfo>?
        val imageCacheMap = cacheImageMap?.toMutableMap()
        adLog("OblatixAdResourceLoader, cacheImageMap size: ${imageCacheMap?.size ?: 0}")
        // A null image map skips image pruning. The map is stored back only when clearExpireFile
        // returns a non-null result.
        imageCacheMap?.let {
            //清除过期文件
            val cacheMappingMap = OblatixAdResourceLoader.clearExpireFile(dir, imageCacheMap)
            cacheMappingMap?.let {
                it.size.let { it1 ->
                    adLog("OblatixAdResourceLoader, cacheImageMap new size: $it1")
                }
                //更新缓存文件列表
                OblatixAdVariable.AD_IMAGE_CACHE_TIME.set(it)
            }
        }
        //清缓存文件列表
        val cacheVideoMap =
            OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.get() as Map<String, AdvertisementInfo>?
        val videoCacheMap = cacheVideoMap?.toMutableMap()
        adLog("OblatixAdResourceLoader, cacheVideoMap size: ${videoCacheMap?.size ?: 0}")

        videoCacheMap?.let {
            // Video files go through clearTypefile first, and the mutable map is saved at once, so
            // it is stored even when clearExpireFile later returns null.
            OblatixAdResourceLoader.clearTypefile(dir, videoCacheMap)
            //更新缓存文件列表
            OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.set(videoCacheMap)
            //清除过期文件
            val cacheMappingMap = OblatixAdResourceLoader.clearExpireFile(dir, videoCacheMap)
            cacheMappingMap?.let {
                it.size.let { it1 ->
                    adLog("OblatixAdResourceLoader, cacheVideoMap new size: $it1")
                }
                //更新缓存文件列表
                OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.set(cacheMappingMap)
            }
        }
        //清除所有资源缓存
        OblatixAdResourceLoader.clearResourceCache()
        // 清除 temp 文件
        File(LocalInfo.getExternalFilePath() + "/adsdk/temp").apply {
            if (this.exists()) {
                // deleteRecursively removes the temp folder and all its contents, and its Boolean
                // result is ignored.
                this.deleteRecursively()
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
