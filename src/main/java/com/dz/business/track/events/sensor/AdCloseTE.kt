package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AdCloseTE : AdTE() {
    fun withAdObject(value: Any?): AdCloseTE = put("AdObject", value)


    fun setCodeText(value: Any?): AdCloseTE = put("CodeText", value)

    fun setMessage(value: Any?): AdCloseTE = put("Message", value)



    fun withAdShowInfo(value: Any?): AdCloseTE = put("AdShowInfo", value)

    fun withSkyAd(value: Any?): AdCloseTE = put("SkyAd", value)


    fun withAdInfo(value: Any?): AdCloseTE = put("AdInfo", value)

    fun withAdCostInfo(value: Any?): AdCloseTE = put("AdCostInfo", value)


    fun withAd(value: Any?): AdCloseTE = put("Ad", value)

    fun withVideoComplete(value: Any?): AdCloseTE = put("VideoComplete", value)

    fun withPlayDuration(value: Any?): AdCloseTE = put("PlayDuration", value)

    fun withExposeDuration(value: Any?): AdCloseTE = put("ExposeDuration", value)

    fun withElapsedTime(value: Any?): AdCloseTE = put("ElapsedTime", value)

    fun adWrapper(value: Any?): AdCloseTE = put("AdWrapper", value)

    fun policy(value: Any?): AdCloseTE = put("Policy", value)

    fun adPos(value: Any?): AdCloseTE = put("AdPos", value)

    fun adId(value: Any?): AdCloseTE = put("AdId", value)

    fun adScene(value: Any?): AdCloseTE = put("AdScene", value)

    fun requestType(value: Any?): AdCloseTE = put("RequestType", value)

    fun durationText(value: Any?): AdCloseTE = put("DurationText", value)

    fun elapsedTime(value: Any?): AdCloseTE = put("ElapsedTime", value)

    fun costTime(value: Any?): AdCloseTE = put("CostTime", value)

    fun userTactics(value: Any?): AdCloseTE = put("UserTactics", value)

    fun hivePv(value: Any?): AdCloseTE = put("HivePv", value)

    fun setOmap(value: Any?): AdCloseTE = put("Omap", value)

    fun setQmap(value: Any?): AdCloseTE = put("Qmap", value)
}
