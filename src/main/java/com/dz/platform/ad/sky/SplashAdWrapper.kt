/*
 * Holds a splash ad and its loader for the platform's ad code. bindSplashSky stores the splash,
 * then copies its data and report values into the inherited fields; sky and ecpm read the stored
 * splash from then on. The ready flag changes only through setReady. cancelLoading passes the
 * cancel on to whichever loader was last set.
 */
package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.Sky.SplashSky
import com.lanvivio.core.manager.loader.SplashLoader

class SplashAdWrapper : AdBasicInfo() {
    private var splashSky: SplashSky? = null
    private var loader: SplashLoader? = null
    private var ready = false
    private var resShowType: Int? = null
    var trafficSeq: Int = 0
    var skyTrafficSeq: Int = 0

    override val ecpm: Double
        get() = splashSky?.strategyInfo?.ecpmYuanStr?.toDoubleOrNull() ?: 0.0

    fun setLoader(loader: SplashLoader?) {
        this.loader = loader
    }

    /**
     * The splash is stored before the fill calls because fillReportInfo reads splashSky and
     * returns early while it is null.
     */
    fun bindSplashSky(splashSky: SplashSky?) {
        this.splashSky = splashSky
        fillFromSky(splashSky)
        fillReportInfo()
        fillFromUploadHost(splashSky?.uploadHostBean)
    }

    override val sky: Sky<*, *>? get() = splashSky

    fun isReady(): Boolean = ready

    fun getSkyResShowType(): Int? = resShowType

    fun getSplashSky(): SplashSky? = splashSky

    fun cancelLoading() {
        loader?.cancelAdsLoading()
    }


    fun fillReportInfo() {
        val sky = splashSky ?: return
        adTag = sky.getRealAdSourceName()
        if (sky.isMaterialFromCache) {
            adTag = adTag + localCacheKey
        }
        creativeId = sky.skyApi.getSdkVersion()
        extraInfo = sky.slotId
        sdkVersion = sky.strategyInfo.slotId
        renderType = sky.videoTime
        sdkName = sky.strategyInfo.chn_type
        bidToken = sky.strategyInfo.layer.toString()
        adSourceType = sky.strategyInfo.currentIdIndex.toString()
        // Joined with dashes; for example, channel type 5, layer 2 and id index 0 give "5-2-0".
        appId = sdkName.toString() + "-" + bidToken + "-" + adSourceType

        resShowType = sky.strategyInfo?.mSkyInfo?.resShowType
    }

    /** What the start-up speed report stores as the splash's "Ecpm": the ad's price. */
    fun getFrameRate(): Number = ecpm

    /** What the start-up speed report stores as "ADChnType": the ad's channel type. */
    fun getDeviceId(): String? = splashSky?.strategyInfo?.chn_type

    fun setReady(ready: Boolean) {
        this.ready = ready
    }
}
