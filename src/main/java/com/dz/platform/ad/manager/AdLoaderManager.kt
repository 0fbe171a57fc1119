package com.dz.platform.ad.manager

/** The ad loaders running per ad id, so that a stopped loader can be dropped and a new one started. */
object AdLoaderManager {
    private val loaders = mutableMapOf<String, Any>()

    @Synchronized
    fun putLoader(adId: String, loader: Any) {
        loaders[adId] = loader
    }

    @Synchronized
    fun getLoader(adId: String): Any? = loaders[adId]

    @Synchronized
    fun removeLoader(adId: String) {
        loaders.remove(adId)
    }
}
