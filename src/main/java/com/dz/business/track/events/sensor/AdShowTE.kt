package com.dz.business.track.events.sensor

import com.dz.business.track.base.put
import com.dz.platform.ad.sky.AdBasicInfo
import com.dz.platform.ad.sky.AdSourceUtil

class AdShowTE : AdTE() {
    fun withShowSkyAd(value: Any?): AdShowTE = put("ShowSkyAd", value)

    fun withRenderTime(value: Any?): AdShowTE = put("RenderTime", value)

    fun withCostTime(value: Any?): AdShowTE = put("CostTime", value)

    fun withSdkName(value: Any?): AdShowTE = put("SdkName", value)

    override fun withAdExtra(value: Any?): AdShowTE = put("AdExtra", value)

    /** The ad's source network, as AdSourceUtil names it. */
    fun withAdSource(ad: AdBasicInfo?): AdShowTE = put("AdSource", AdSourceUtil.getAdSource(ad))

    fun withAdShowInfo(value: Any?): AdShowTE = put("AdShowInfo", value)

    fun withAdValue(value: Any?): AdShowTE = put("AdValue", value)

    fun withShowAd(value: Any?): AdShowTE = put("ShowAd", value)

    override fun networkType(value: Any?): AdShowTE = put("NetworkType", value)

    fun shownAd(value: Any?): AdShowTE = put("ShownAd", value)

    fun policy(value: Any?): AdShowTE = put("Policy", value)

    fun adPos(value: Any?): AdShowTE = put("AdPos", value)

    fun adId(value: Any?): AdShowTE = put("AdId", value)

    fun adScene(value: Any?): AdShowTE = put("AdScene", value)

    fun requestType(value: Any?): AdShowTE = put("RequestType", value)

    fun maxCacheAge(value: Any?): AdShowTE = put("MaxCacheAge", value)

    fun adPriority(value: Any?): AdShowTE = put("AdPriority", value)

    fun userTactics(value: Any?): AdShowTE = put("UserTactics", value)

    fun blockConfigId(value: Any?): AdShowTE = put("BlockConfigId", value)

    fun costTime(value: Any?): AdShowTE = put("CostTime", value)

    fun resShowType(value: Any?): AdShowTE = put("ResShowType", value)

    fun withSkyAd(value: Any?): AdShowTE = put("SkyAd", value)
}
