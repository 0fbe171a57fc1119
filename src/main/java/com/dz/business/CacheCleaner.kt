package com.dz.business

import com.dz.business.personal.util.CacheUtils
import com.dz.foundation.base.module.AppModule

/** Clears the app's caches: the cache folders, cached videos and downloaded packages. */
object CacheCleaner {
    fun clearCache(): Boolean = CacheUtils.clearAppCache(AppModule.getApplication())
}
