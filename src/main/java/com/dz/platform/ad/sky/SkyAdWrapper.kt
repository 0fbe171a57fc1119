/*
 * Holds a Sky passed to setSky and exposes it as the base type's sky. ecpm parses the strategy's
 * yuan string, and any null value or parse failure yields 0.0.
 */
package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.Sky

class SkyAdWrapper : AdBasicInfo() {

    override val sky: Sky<*, *>? get() = skyRef

    private var skyRef: Sky<*, *>? = null

    private var slotIndex = 0

    private var layerIndex = 0

    fun setSky(sky: Sky<*, *>?) {
        this.skyRef = sky
    }

    fun setLayerIndex(layerIndex: Int) {
        this.layerIndex = layerIndex
    }

    fun setSlotIndex(slotIndex: Int) {
        this.slotIndex = slotIndex
    }

    override val ecpm: Double
        get() = try {
            sky?.strategyInfo?.ecpmYuanStr?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
}
