/*
 * Defines the "app_ad_info_tob" event, which carries ad request, bidding and display details under
 * the JSON keys given by @SerializedName. @Keep keeps the class intact for reflective Gson
 * serialization. Defaults stand for values that were never set: 0 for most numbers, 2 for cache,
 * -1 for three flags, and empty strings for the text fields.
 */
package com.oblatix.adsdk.log

import androidx.annotation.Keep
import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

@Keep
class AppAdInfo : CommonEvent("app_ad_info_tob") {
    @SerializedName("adSource")
    var adSource: Int = 0

    /**
     * The JSON key here is "appListFlag" rather than the property name, so anyone reading the
     * payload must look for that key to find costTime.
     */
    @SerializedName("appListFlag")
    var costTime: Long = 0

    @SerializedName("duration")
    var duration: Long = 0

    @SerializedName("errorCode")
    var errorCode: Int = 0

    @SerializedName("type")
    var type = 0

    @SerializedName("appReqId")
    var appReqId: String? = ""

    @SerializedName("signature")
    var signature: String? = ""

    @SerializedName("bid")
    var bid: String? = ""

    @SerializedName("adId")
    var adId: String? = ""

    @SerializedName("adPosition")
    var adPosition: String? = ""

    @SerializedName("mediaId")
    var mediaId: String? = ""

    @SerializedName("packageName")
    var packageName: String? = ""

    @SerializedName("adTitle")
    var adTitle: String? = ""

    /**
     * Cache starts at 2 rather than 0, so an event that never sets it reports 2.
     */
    @SerializedName("cache")
    var cache = 2

    @SerializedName("adMaterialId")
    var adMaterialId: String? = ""

    @SerializedName("adOrderId")
    var adOrderId: String? = ""

    @SerializedName("adRuleId")
    var adRuleId: String? = ""

    @SerializedName("appId")
    var appId: String? = ""

    @SerializedName("miniProgramId")
    var miniProgramId: String? = ""

    @SerializedName("miniProgramPath")
    var miniProgramPath: String? = ""

    @SerializedName("miniProgramExtData")
    var miniProgramExtData: String? = ""

    /**
     * These three flags default to -1, so an event that never sets them reports -1, which is
     * distinct from an explicit 0.
     */
    @SerializedName("contentShowFlag")
    var contentShowFlag = -1

    @SerializedName("clickAreaLimitFlag")
    var clickAreaLimitFlag = -1

    @SerializedName("biddingLevel")
    var biddingLevel = -1

    @SerializedName("eCPMLevel")
    var eCPMLevel: String? = ""

    @SerializedName("errorMsg")
    var errorMsg: String? = ""

    @SerializedName("extra")
    var extra: String? = ""

    @SerializedName("advId")
    var advId: String? = ""

    @SerializedName("requestId")
    var requestId: String? = ""

    @SerializedName("speed")
    var speed: String? = ""

    @SerializedName("angle")
    var angle: String? = ""

    @SerializedName("oaid")
    var oaid: String? = ""

    @SerializedName("gaid")
    var gaid: String? = ""

    @SerializedName("sdkVersion")
    var sdkVersion: String? = ""

    @SerializedName("dexVersion")
    var dexVersion: String? = ""

    @SerializedName("fromType")
    var fromType = 0

    @SerializedName("areaId")
    var areaId: String? = ""

    @SerializedName("grayTypeFlag")
    var grayTypeFlag = 0

    /**
     * The JSON key differs from the property name, so renaming the property leaves the payload
     * unchanged, while changing the annotation changes the key that consumers receive.
     */
    @SerializedName("GDTAdBiddingLossReason")
    var biddingLossReason = 0

    /**
     * Both prices are doubles that default to 0.0, so an unpriced event cannot be told apart from
     * a zero price.
     */
    @SerializedName("salePrice")
    var salePrice = 0.0 // 售卖价格

    @SerializedName("thirdMediaBidPrice")
    var thirdMediaBidPrice = 0.0 // 三方媒体出价

    @SerializedName("parallelFlag")
    var parallelFlag = 0

    @SerializedName("biddingType")
    var biddingType = 0 // 竞价类型

    @SerializedName("coldMode")
    var coldMode = 0 // 冷启动类型

    @SerializedName("biddingFlag")
    var biddingFlag = 0 // 竞价开关

    @SerializedName("defaultAdv")
    var defaultAdv = 0

}
