package com.dz.platform.ad

/** Whether the draw ad being shown drops coins (a coin-drop task is on); cleared when the draw ads are released. */
object AdCoinHelper {
    private var coinDrop = false

    fun setCoinDrop(drop: Boolean) {
        coinDrop = drop
    }

    fun isCoinDrop(): Boolean = coinDrop

    fun release() {
        coinDrop = false
    }
}
