package com.dz.platform.ad.data

/** Whether the user is in an ad-free period (granted by a free-ad reward) until [freeUntilMs]. */
object AdFreeState {
    var freeUntilMs: Long = 0

    fun isFreeState(): Boolean = System.currentTimeMillis() < freeUntilMs
}
