package com.dz.business.splash.utils

import com.dz.business.base.BBaseMC
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil

/**
 * The debug launch: a signed, fresh debug config from the test tool (DebugConfigLoader) turns the
 * app's debug mode on; without one nothing changes.
 */
object DebugModeUtil {
    fun initDebugMode() {
        DebugConfigLoader.loadDebugConfig(AppModule.getApplication(), object : DebugConfigLoader.DebugConfigCallback {
            override fun onConfigLoaded(config: String?) {
                if (config.isNullOrEmpty()) return
                BBaseMC.debugMode = true
                LogUtil.setDebugEnabled(true)
            }

            override fun onConfigFailed(failReason: String?) {
                LogUtil.logDebug("debugJson", "debug config failed: $failReason")
            }
        })
    }
}
