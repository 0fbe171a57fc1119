/*
 * Holds the per-ad metadata for an ad loaded through a Sky: bid and cache flags, monitoring
 * holders, second-price and sub-unit values, and advertiser details. Subclasses supply sky and
 * ecpm. fillFromSky copies the slot id and then calls setBasicAdValueb, which reads the
 * performance holder and extraMap keys. setUploadHostInfo later overlays advertiser fields with
 * only the non-empty values from an UploadHostBean. The alias properties and renamed getters
 * expose the same backing fields under other names, so writing through either name changes the
 * same state.
 */
package com.dz.platform.ad.sky

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.data.PerformanceHolder
import com.lanvivio.base.data.RespMonitorInfo
import com.lanvivio.base.data.ShowCloseMonitorInfo
import com.lanvivio.base.util.AdAppNameHelper
import com.dz.foundation.base.utils.LogUtil
import kotlin.math.roundToLong

abstract class AdBasicInfo {
    abstract val sky: Sky<*, *>?
    abstract val ecpm: Double

    var subAdSource: String? = null

    // 打点信息
    var respMonitorInfo: RespMonitorInfo? = null
    var showCloseMonitorInfo: ShowCloseMonitorInfo? = null

    /**
     * placementId
     */
    var slotId: String? = null

    var biddingEnabled = false
    var cached = false
    var preloaded = false
    var renderSuccess = false

    // The forms the business loaders read these under.
    var isBidding: Boolean get() = biddingEnabled; set(value) { biddingEnabled = value }
    var isFromCache: Boolean get() = cached; set(value) { cached = value }
    /**
     * The setter needs its own JVM name because an isPreloaded setter compiles to setPreloaded,
     * which is also the setter of preloaded; markRenderSuccess avoids the same clash with
     * renderSuccess.
     */
    @set:JvmName("markPreloaded") var isPreloaded: Boolean get() = preloaded; set(value) { preloaded = value }
    @set:JvmName("markRenderSuccess") var isRenderSuccess: Boolean get() = renderSuccess; set(value) { renderSuccess = value }

    /** The request id, null while the ad has none. */
    val slotId3: String? get() = requestId.takeIf { it.isNotEmpty() }

    /** The ad network's name. */
    val adSourceName: String? get() = AdSourceUtil.getSourceName(this)

    /**
     * Each explicit getter compiles to the same JVM signature as its property's own getter, for
     * example getSky, so it is renamed to keep both.
     */
    @JvmName("skyValue")
    fun getSky(): Sky<*, *>? = sky

    @JvmName("ecpmValue")
    fun getEcpm(): Double = ecpm

    @JvmName("requestIdValue")
    fun getRequestId(): String = requestId

    @JvmName("extraInfoValue")
    fun getExtraInfo(): String = extraInfo

    @JvmName("slotIdValue")
    fun getSlotId(): String? = slotId

    /** The request id under the name the welfare loaders read it by. */
    fun getAdReqId(): String? = slotId3

    /**
     * 就是placementId
     */
    var adSlotId: String? = null
    var adSource: String? = null

    // 本地缓存key的后缀
    val localCacheKey = "_LOCAL_CACHE"

    var adTag = ""
    var packageName = ""

    /**
     * 程式名称
     */
    var appName = ""
    var appVersion = ""

    /**
     * 广告标题
     */
    var title = ""

    /**
     * 广告描述
     */
    var desc = ""

    /**
     * 隐私协议Url
     */
    var privacyPolicyUrl = ""

    // 图片列表的字符串形式
    var images = ""
    var interactionType: Int? = 0
    var requestId: String = ""
    var bidType: Int? = 0

    var extraInfo = ""
    var subCodeId: String? = ""

    /**
     * 默认：自建
     */
    var juheType: String? = "自建"

    // sdk打点
    var sdkVersion = ""
    var mediaName = ""
    var bidPrice: Double? = 0.0
    var creativeId = ""
    var placementName = ""

    // 视频地址
    var videoUrl = ""
    var renderType: Int? = 0

    /**
     * appId
     */
    var appId = ""

    // adapter加载的当前采用sdk
    var sdkName = ""

    var bidToken = ""

    // 第二代理
    var secondAgentChannel: String = ""

    // sdk类型
    var adSourceType = ""

    // 广告落地页，跳转地址
    var landingUrl = ""

    // 竞品基础价格的差价
    var diffEcpmYuan = ""

    // 子单元广告源
    var subSecondAdSource = ""

    // 子单元的差价
    var subDiffEcpmYuan = ""

    /**
     * The type is nullable, but it falls back to 1.0 whenever sky, strategyInfo or priceDiscount
     * is null, so it never returns null.
     */
    val priceDiscount: Double?
        get() = sky?.strategyInfo?.priceDiscount ?: 1.0

    /**
     * Converts yuan to fen, rounding to the nearest whole fen: 1.234 yuan becomes 123.4, which
     * rounds to 123. It is null when sky or the bid price is missing.
     */
    val bidEcpmFen: Long?
        get() = sky?.getBidEcpmYuan()?.times(100)?.let { it.roundToLong() }

    /** 用 sky 填充代码位与竞价信息 */
    open fun fillFromSky(sky: Sky<*, *>?) {
        // A null sky leaves every field unchanged. Calling setBasicAdValueb directly with null
        // would still clear both monitor infos.
        sky ?: return
        slotId = sky.slotId
        setBasicAdValueb(sky)
    }

    /** 用渠道回传的广告主信息填充 */
    fun fillFromUploadHost(uploadHostBean: AdAppNameHelper.UploadHostBean?) = setUploadHostInfo(uploadHostBean)

    fun setBasicAdValueb(sky: Sky<*, *>?) {
        // The safe cast yields null when the key is absent or holds another type, and both monitor
        // infos are then overwritten with null.
        val performanceHolder = sky?.extraMap?.get("PERFORMANCE_DATA") as? PerformanceHolder
        respMonitorInfo = performanceHolder?.respInfo
        showCloseMonitorInfo = performanceHolder?.showCloseInfo
        sky?.let {
            // This can overwrite the "自建" default with null when no matrixBean is present.
            juheType = it.strategyInfo?.matrixBean?.juheType
            // A missing key gives "" rather than the text "null".
            secondAgentChannel = it.extraMap["SECOND_AGENT_CHANNEL"]?.toString().orEmpty()
            diffEcpmYuan = it.extraMap["DIFF_ECPM_YUAN"]?.toString().orEmpty()
            // These two fields use a safe String cast, so a non-string value becomes null instead
            // of its toString form.
            subAdSource = it.extraMap?.get("SUB_AD_SOURCE") as? String
            subCodeId = it.extraMap?.get("SUB_CODE_ID") as? String
            subSecondAdSource = it.extraMap?.get("SUB_SECOND_AD_SOURCE")?.toString().orEmpty()
            subDiffEcpmYuan = it.extraMap?.get("SUB_DIFF_ECPM_YUAN")?.toString().orEmpty()
        }
        LogUtil.logDebug("二价信息", "setBasicAdValueb ${sky?.slotId} 赋值 juHeType=$juheType ，secondAdSource=$secondAgentChannel ，diffEcpm=$diffEcpmYuan，" +
                "subSecondAdSource=$subSecondAdSource，subDiffEcpm=$subDiffEcpmYuan")
    }

    fun setUploadHostInfo(uploadHostBean: AdAppNameHelper.UploadHostBean?) {
        uploadHostBean?.let {
            // Only non-empty values overwrite, so fields set earlier survive when the bean leaves
            // them blank.
            if (!it.appName.isNullOrEmpty()) {
                appName = it.appName
            }
            if (!it.title.isNullOrEmpty()) {
                title = it.title
            }
            if (!it.desc.isNullOrEmpty()) {
                desc = it.desc
            }
            if (!it.packageName.isNullOrEmpty()) {
                packageName = it.packageName
            }
            if (!it.images.isNullOrEmpty()) {
                images = it.images.toString()
            }
            if (!it.videoUrl.isNullOrEmpty()) {
                videoUrl = it.videoUrl
            }
            if (!it.url.isNullOrEmpty()) {
                landingUrl = it.url
            }
            // An interactionType of 0 is treated as absent and keeps the current value.
            if (it.interactionType != 0) {
                interactionType = it.interactionType
            }
            if (!it.requestId.isNullOrEmpty()) {
                requestId = it.requestId
            }
        }
    }
}
