/*
 * Owns one module's concurrent in-memory map and lazily opens its persistent store, trying MMKV
 * first and falling back to private SharedPreferences.
 */
package com.oblatix.adsdk.data.cache

import android.content.Context
import android.content.SharedPreferences
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

class CacheContainer(private val moduleName: String) {

    /**
     * This map is shared by every OblatixAdCacheData in the module. ConcurrentHashMap rejects null
     * values, so null is handled by removing the entry.
     */
    val moduleMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap()
    }

    private var modulePersistStorage: SharedPreferences? = null

    fun getModulePersistStorage(context: Context?): SharedPreferences? {
        // The store is resolved once and then reused; if MMKV is off or fails and the context is
        // null, it stays null and the next call tries again.
        if (modulePersistStorage == null) {
            if (SdkClientManager.isSupportMMKV) {
                try {
                    // For module "ad_sdk" the MMKV ID and the preferences name are both
                    // "ad_sdk_module".
                    modulePersistStorage = MMKV.mmkvWithID("${moduleName}_module")
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            if (modulePersistStorage == null && context != null) {
                modulePersistStorage = context.getSharedPreferences(
                    "${moduleName}_module",
                    Context.MODE_PRIVATE
                )
            }
        }
        return modulePersistStorage
    }
}
