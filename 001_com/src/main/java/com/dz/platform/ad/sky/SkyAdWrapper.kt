package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.Sky

class SkyAdWrapper : AdBasicInfo() {

    override fun getSky(): Sky<*, *>? {
        return sky
    }

    private var sky: Sky<*, *>? = null

    private var slotIndex = 0

    private var layerIndex = 0

    fun setSky(sky: Sky<*, *>?) {
        this.sky = sky
    }

    fun setLayerIndex(layerIndex: Int) {
        this.layerIndex = layerIndex
    }

    fun setSlotIndex(slotIndex: Int) {
        this.slotIndex = slotIndex
    }

    override fun getEcpm(): Double {
        // An ecpm string that is not a number is reported as 0.0, the same as a missing value.
        return try {
            sky?.strategyInfo?.ecpmYuanStr?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }
}
