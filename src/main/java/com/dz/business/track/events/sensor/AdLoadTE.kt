package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** An ad load finished: the ad loaded, how long it took and from which SDK. */
class AdLoadTE : AdTE() {
    fun withLoadSkyAd(value: Any?): AdLoadTE = put("LoadSkyAd", value)

    fun withCostTime(value: Any?): AdLoadTE = put("CostTime", value)

    fun withSdkName(value: Any?): AdLoadTE = put("SdkName", value)

    override fun withAdExtra(value: Any?): AdLoadTE = put("AdExtra", value)
}
