/*
 * Exposes the network quality monitor as a service resolved from ServiceRegistry. Callers reach it
 * through the companion and call init once to switch monitoring on, and the other methods then
 * read or control the monitor's state.
 */
package com.dz.business.base.network.quality.api

import com.dz.business.base.data.bean.NetworkConfigInfo
import com.dz.business.base.network.quality.NetworkQualityLogger
import com.dz.business.base.network.quality.NetworkQualityManager
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface NetworkConfigMS : ServiceBase {
    /**
     * Sets the flag before initializing, so a repeated call does nothing. initialize runs before
     * startMonitor, and if either throws, the error is swallowed while the flag stays true.
     */
    fun init() {
        if (!isEnabled()) {
            setEnabled(true)
            runCatching {
                NetworkQualityLogger.log("init....")
                NetworkQualityManager.instance.initialize()
                NetworkQualityManager.instance.startMonitor()
            }
        }
    }
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
    fun updateConfig(modifier: (NetworkConfigInfo) -> NetworkConfigInfo)
    fun isAutoSwitch(): Boolean
    fun isStatsReady(): Boolean
    fun isOptimizing(): Boolean
    fun stopMonitor()
    fun unbindService()

    companion object {
        // The registry lookup happens only on first access, and get returns that same object.
        val instance: NetworkConfigMS by lazy {
            ServiceRegistry.get(NetworkConfigMS::class.java)
        }

        fun get(): NetworkConfigMS = instance
    }
}
