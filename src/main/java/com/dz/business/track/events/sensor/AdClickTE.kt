package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AdClickTE : AdTE() {
    fun withClickSkyAd(value: Any?): AdClickTE = put("ClickSkyAd", value)

    fun withCostTime(value: Any?): AdClickTE = put("CostTime", value)

    fun withSdkName(value: Any?): AdClickTE = put("SdkName", value)

    override fun withAdExtra(value: Any?): AdClickTE = put("AdExtra", value)

    fun withAdInfo(value: Any?): AdClickTE = put("AdInfo", value)

    fun withAdSourceName(value: Any?): AdClickTE = put("AdSourceName", value)

    fun withClickAd(value: Any?): AdClickTE = put("ClickAd", value)

    fun withAdIsFullScreen(value: Any?): AdClickTE = put("AdIsFullScreen", value)

    fun withAdCount(value: Any?): AdClickTE = put("AdCount", value)

    fun withAdInteractionNone(value: Any?): AdClickTE = put("AdInteractionNone", value)

    fun withVideoComplete(value: Any?): AdClickTE = put("VideoComplete", value)

    fun withPlayDuration(value: Any?): AdClickTE = put("PlayDuration", value)

    fun withExposeDuration(value: Any?): AdClickTE = put("ExposeDuration", value)

    fun withElapsedTime(value: Any?): AdClickTE = put("ElapsedTime", value)

    fun adReady(value: Any?): AdClickTE = put("AdReady", value)

    fun adSource(value: Any?): AdClickTE = put("AdSource", value)

    fun policy(value: Any?): AdClickTE = put("Policy", value)

    fun adPos(value: Any?): AdClickTE = put("AdPos", value)

    fun adId(value: Any?): AdClickTE = put("AdId", value)

    fun adScene(value: Any?): AdClickTE = put("AdScene", value)

    fun requestType(value: Any?): AdClickTE = put("RequestType", value)

    fun durationText(value: Any?): AdClickTE = put("DurationText", value)

    fun elapsedTime(value: Any?): AdClickTE = put("ElapsedTime", value)

    fun costTime(value: Any?): AdClickTE = put("CostTime", value)

    fun userTactics(value: Any?): AdClickTE = put("UserTactics", value)

    fun blockConfigId(value: Any?): AdClickTE = put("BlockConfigId", value)

    fun resShowType(value: Any?): AdClickTE = put("ResShowType", value)

    fun withSkyAd(value: Any?): AdClickTE = put("SkyAd", value)

    fun withSkyAdInfo(value: Any?): AdClickTE = put("SkyAdInfo", value)
}
