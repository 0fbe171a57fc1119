/*
 * Holds process-wide ad state in one object: config objects for the welfare mall, e-commerce mall,
 * shop tasks and theatre feed ads, plus a short queue of loaded SkyAd instances. The theatre
 * getters read theaterInfoFlowAd and fall back to defaults when it or its adConfExt is absent.
 * Loaded ads go in through addAd, which caps the queue at two, and leave through pollAd in
 * insertion order.
 */
package com.dz.platform.ad.cache

import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.vo.EcMallAdConfigVo
import com.dz.platform.ad.vo.ShopCenterOrderTaskVo
import com.dz.platform.ad.vo.ShopCenterSignTaskVo
import com.dz.platform.ad.vo.TheaterInfoFlowAdVo
import com.dz.platform.ad.vo.WelfareMallAd

/**
 * 广告位置数据缓存
 */
object AdVoMemCache {
    /** The form the callers reach the cache by. */
    val instance: AdVoMemCache get() = this

    /**
     * 福利社广告
     */
    var welfareMallAd: WelfareMallAd? = null

    /**
     * 电商商城广告
     */
    var ecMallAdConfig: EcMallAdConfigVo? = null

    /**
     * 页码
     */
    var pageIndex: Int? = null

    var isReady: Boolean = false

    /**
     * 商城签到任务
     */
    var signTask: ShopCenterSignTaskVo? = null

    /**
     * 商城订单任务
     */
    var orderTask: ShopCenterOrderTaskVo? = null

    /**
     * 广告问题反馈类型
     */
    var adProblemTypes: List<String>? = null

    /**
     * 追剧信息流广告
     */
    var theaterInfoFlowAd: TheaterInfoFlowAdVo? = null

    var lastLoadTime: Long = 0

    var isPreloadEnabled = false

    var isReloadFlag = false

    /**
     * Index 0 is the oldest ad; addAd appends at the end and pollAd takes from index 0.
     */
    private val ads = mutableListOf<SkyAd>()

    val adCount: Int get() = ads.size

    /**
     * Returns null on an empty queue; the removed ad is not destroyed here, so the caller takes it
     * over.
     */
    fun pollAd(): SkyAd? = if (ads.isNotEmpty()) ads.removeAt(0) else null

    fun hasAdId(): Boolean {
        // False when the feed ad, its adId, or the id text is null or empty.
        return theaterInfoFlowAd?.adId?.isNotEmpty() ?: false
    }

    /**
     * 最多保留两个广告，超出时销毁最早加入的
     */
    fun addAd(ad: SkyAd?){
        ad ?:return
        // With two ads queued, adding a third destroys the first and leaves the second and third.
        if (ads.size >= 2) {
            ads.removeAt(0)?.destroy()
        }
        ads.add(ad)
    }

    /** A theatre ad the user closed: no refresh until the close's cool-down ends (ms). */
    private var adClosed = false
    private var adCloseEndTime = 0L

    fun isAdClosed(): Boolean = adClosed

    fun setAdClosed(closed: Boolean) {
        adClosed = closed
    }

    fun getAdCloseEndTime(): Long = adCloseEndTime

    fun setAdCloseEndTime(time: Long) {
        adCloseEndTime = time
    }

    fun destroyAll() {
        // Each ad is destroyed before the list is cleared, so none stays queued undisposed.
        ads.forEach { it.destroy() }
        ads.clear()
    }

     fun getAdIntervalTime(): Int {
        // A missing config gives 0, and non-positive values clamp to 0, e.g. -5 gives 0 and 30
        // gives 30.
        val intervalTime =  theaterInfoFlowAd?.adConfExt?.adIntervalTime ?: return 0
        return if (intervalTime > 0) intervalTime else 0
    }

     fun getPreloadTypes(): List<Int> {
        val types =  theaterInfoFlowAd?.adConfExt?.adPreloadTypes
        if (types.isNullOrEmpty()) {
            return emptyList()
        }
        // Parses a comma list and drops non-numeric entries, e.g. "1, 2,x" gives [1, 2].
        return types.split(",").mapNotNull { it.trim().toIntOrNull() }
    }

    fun getAdId(): String {
        return theaterInfoFlowAd?.adId ?: ""
    }

     fun getTheaterAdCount(): Int {
        // Defaults to 1 when the config or the count is absent.
        return theaterInfoFlowAd?.adConfExt?.theaterAdCnt ?: 1
    }

     fun getBlockConfigId(): String? {
        return theaterInfoFlowAd?.blockConfigId
    }

     fun getUserTacticsVo(): UserTacticsVo? {
        return theaterInfoFlowAd?.userTacticsVo
    }

     fun isFirstPageLoad(): Boolean {
        // Only the exact value 1 counts; null or any other value gives false.
        return theaterInfoFlowAd?.adConfExt?.firstPageLoad == 1
    }

     fun loadAdProblemTypes(): List<String>? {
        // The result is also stored in adProblemTypes, so a disabled switch sets the field back to
        // null.
        val problem = if (AdDataStore.problemTypeEnabled()) {
            listOf(
                "广告时间长",
                "容易误点广告",
                "广告自动跳转",
                "广告自动下载应用",
                "广告无法关闭",
                "广告播放不流畅或无法播放"
            )
        } else {
            null
        }
        adProblemTypes = problem
        return problem
    }

    // The accessor forms the welfare mall and ad code call.
    @JvmName("welfareMallAdValue") fun getWelfareMallAd() = welfareMallAd
    /**
     * The JvmName values keep these methods from clashing on the JVM with the accessors generated
     * for the same properties.
     */
    @JvmName("ecMallAdConfigValue") fun getEcMallAdConfig() = ecMallAdConfig
    @JvmName("putEcMallAdConfig") fun setEcMallAdConfig(value: EcMallAdConfigVo?) { ecMallAdConfig = value }
    @JvmName("signTaskValue") fun getSignTask() = signTask
    @JvmName("putSignTask") fun setSignTask(value: ShopCenterSignTaskVo?) { signTask = value }
    @JvmName("orderTaskValue") fun getOrderTask() = orderTask
    @JvmName("readyValue") fun isReady() = isReady
    @JvmName("putReady") fun setReady(value: Boolean) { isReady = value }

    fun logState() {
        LogUtil.logDebug("AdVoMemCache", "$welfareMallAd")
        LogUtil.logDebug("AdVoMemCache", "$ecMallAdConfig")
        LogUtil.logDebug("AdVoMemCache", "$signTask")
        LogUtil.logDebug("AdVoMemCache", "$orderTask")
    }
}
