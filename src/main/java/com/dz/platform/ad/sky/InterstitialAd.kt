package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.InterstitialSky
import com.lanvivio.base.Sky.Sky

/**
 * 业务持有的一条插屏
 */
class InterstitialAd : AdBasicInfo() {
    private var interstitialSky: InterstitialSky? = null
    var trafficSeq: Int = 0
    private var skyTrafficSeq = 0
    private var showActivity: String? = null
    private var shown = false

    override val sky: Sky<*, *>? get() = interstitialSky
    override val ecpm: Double get() = interstitialSky?.getEcpm() ?: 0.0

    fun getInterstitialSky(): InterstitialSky? = interstitialSky

    fun setInterstitialSky(sky: InterstitialSky?) {
        interstitialSky = sky
        setBasicAdValueb(sky)
    }

    fun setSkyTrafficSeq(seq: Int) {
        skyTrafficSeq = seq
    }

    fun setShowActivity(activity: String?) {
        showActivity = activity
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun isShown(): Boolean = shown
}
