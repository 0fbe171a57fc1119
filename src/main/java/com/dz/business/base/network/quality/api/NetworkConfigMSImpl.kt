/*
 * Backs the monitor service with one local flag, which the interface's default init reads and
 * writes. Every other call forwards to the shared NetworkQualityManager instance.
 */
package com.dz.business.base.network.quality.api

import com.dz.business.base.data.bean.NetworkConfigInfo
import com.dz.business.base.network.quality.NetworkQualityManager

/**
 * Starts disabled by default; if it is constructed with true, init does nothing.
 */
class NetworkConfigMSImpl(
    private var enabled: Boolean = false
) : NetworkConfigMS {

    override fun isEnabled(): Boolean = enabled
    override fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    override fun updateConfig(modifier: (NetworkConfigInfo) -> NetworkConfigInfo) {
        NetworkQualityManager.instance.updateConfig(modifier)
    }
    override fun isAutoSwitch(): Boolean = NetworkQualityManager.instance.isAutoSwitch
    override fun isStatsReady(): Boolean = NetworkQualityManager.instance.isStatsReady
    override fun isOptimizing(): Boolean = NetworkQualityManager.instance.isOptimizing
    override fun stopMonitor() { NetworkQualityManager.instance.stopMonitor() }
    override fun unbindService() { NetworkQualityManager.instance.unbindService() }

}
