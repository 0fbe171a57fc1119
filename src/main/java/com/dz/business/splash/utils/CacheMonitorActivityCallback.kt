/*
 * Applies a remotely configured cache size monitor setup the first time the app goes to the
 * background with a usable config, then stops listening. On each background event it reads the AB
 * config map for the given key and takes its "detailConf" entry. It turns that entry into a
 * CacheSizeMonitorConfigV2 by serialising it to JSON and parsing it back. The active and
 * foreground callbacks do nothing.
 */
package com.dz.business.splash.utils

import android.app.Activity
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil

internal class CacheMonitorActivityCallback : AppLifecycleMonitor.LifecycleCallback {
    /**
     * Holds this instance so the callback can unregister itself from inside onBackground.
     */
    private val listener = this

    override fun onActivityActive(activeActivity: Activity) {
    }

    override fun onForeground(activity: Activity) {

    }

    override fun onBackground(activity: Activity) {
        val configMap = HmAbUtil.instance.getConfigMap("hmCacheSizeMonitor_Android_V3")
        var detailConfig: CacheMonitorManagerV2.CacheSizeMonitorConfigV2? = null
        if (configMap != null) {
            try {
                // Both checks are needed: the entry must be present and must be a Map before it is
                // cast and round-tripped through JSON.
                if (configMap.containsKey("detailConf") && configMap["detailConf"] is Map<*, *>) {
                    detailConfig = JsonUtil.fromJson<CacheMonitorManagerV2.CacheSizeMonitorConfigV2>(
                        JsonUtil.toJson(configMap["detailConf"] as Map<*, *>),
                        CacheMonitorManagerV2.CacheSizeMonitorConfigV2::class.java
                    )
                }
            } catch (error: Exception) {
                // If parsing fails, detailConfig stays null, so the callback stays registered and
                // tries again on the next background event.
                LogUtil.logError("DzAbSdkConfig", "getConfigContentByKey error,message==${error.message}")
                error.printStackTrace()
            }
        }
        if (detailConfig != null) {
            CacheMonitorManagerV2.applyConfig(detailConfig)
            // Unregistering only after a config is applied makes the setup run at most once, and
            // only once it succeeds.
            AppLifecycleMonitor.unregister(listener)
        }
    }
}
