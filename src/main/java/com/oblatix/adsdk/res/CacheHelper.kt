package com.oblatix.adsdk.res

import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo

/**
 * Reads and stores the splash resources' list (resource name to ad) kept in AD_SPLASH_VIDEO_CACHE_TIME.
 */
internal object CacheHelper {
    fun readSplash(): HashMap<String, AdvertisementInfo>? =
        OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.get()?.let { HashMap(it) }

    fun saveSplashMap(map: HashMap<String, AdvertisementInfo>) {
        OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.set(map)
    }
}
