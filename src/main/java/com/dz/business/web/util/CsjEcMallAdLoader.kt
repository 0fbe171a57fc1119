/*
 * Keeps one feed ad for the welfare mall page, decides when it must be replaced, and reports its
 * tracking events. The page drives it through handleResume, handlePause and showAd. loadAd refills
 * configuration from AdVoMemCache, keeps a still-valid currentAd or adopts a preloaded one from
 * SceneAdService, and otherwise calls loadNewAd, whose LoaderAdCallback stores the loaded ad and
 * clears the loading flag. showAd attaches the ad view on the main looper and binds an interaction
 * listener through bindAdCallbacks. welfareMallAd and ecMallConfig together pick the ad type, the
 * reward duration and gold, the cooling time and the style, and needsReload checks currentAd
 * against them.
 */
package com.dz.business.web.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.data.loadparam.EcMallOrderRebateParams
import com.lanvivio.common.util.CommonUtil
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.EcMallAdConfigVo
import com.dz.platform.ad.vo.WelfareMallAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 穿山甲二级福利中心广告管理类 管理加载和展示逻辑
 */
open class CsjEcMallAdLoader(
    val pageName: String = "二级福利中心-福利商城",
) : AdLoader {
    companion object {
        private const val TAG = "CsjEcMallAdLoader"
    }

    /**
     * Receives every load, show and reward outcome through safe calls, so once destroyLoader sets
     * it to null, later events are dropped.
     */
    open var listener: AdLoadCallback? = null

    /**
     * Starts as the cache value at construction time and may be null; loadAd reads the cache again
     * while it is null. It supplies adId, blockConfigId, the cooling duration, the task durations
     * and the new-style flag.
     */
    var welfareMallAd: WelfareMallAd? = AdVoMemCache.instance.welfareMallAd
        private set

    /**
     * Task configuration: nextHaveRewardTask decides adType, rewardTaskGold gives rewardGold, and
     * taskId goes to reward callbacks (0 when absent).
     */
    private var ecMallConfig: EcMallAdConfigVo? = AdVoMemCache.instance.ecMallAdConfig

    // 当前广告
    var currentAd: SkyAd? = null

    // 当前广告是否正在加载
    private val loading: AtomicBoolean = AtomicBoolean(false)

    // 广告类型：根据任务配置确定
    enum class AdType {
        // HAVE_REWARD requests the reward duration and gold from getRewardPair; NO_REWARD requests
        // 0 and 0.
        HAVE_REWARD,    // 带激励任务
        NO_REWARD       // 不带激励任务
    }

    // 当前需要的广告类型：每次根据最新的任务配置计算
    val adType: AdType
        get() = if (ecMallConfig?.nextHaveRewardTask() ?: false) AdType.HAVE_REWARD else AdType.NO_REWARD

    /**
     * onLoadFailed receives 2 when there is no ad id, and 1 when the SDK reports a failure or
     * finishes with no ad.
     */
    interface AdLoadCallback {
        fun onConfigChange()
        fun onLoadSuccess()
        fun onLoadFailed(code: Int)
        fun onAdClose()
        fun onResumeRefresh()
        fun onAdShowError(message: String?)
        fun onRewardProgress(gold: Int, duration: Int, taskId: Int, sotId: String)
        fun onRewardEarned(rewardAmount: Int, taskId: Int)
        fun onAdAction(action: AdActionType?)
    }

    /**
     * 更新广告配置
     */
    open fun updateWelfareMallAd(welfareMallAd: WelfareMallAd) {
        // Replacing the ad configuration leaves currentAd in place; the next needsReload call
        // judges it against the new values.
        LogUtil.logDebug(TAG, "adVo=$welfareMallAd")
        this.welfareMallAd = welfareMallAd
    }

    /**
     * 更新福利商城任务配置
     */
    open fun updateEcMallAdConfig(ecMallAdConfigVo: EcMallAdConfigVo) {
        // A new config can change adType, so a cached ad of the other reward kind is dropped at
        // the next needsReload call.
        LogUtil.logDebug(TAG, "ecMallAdVo=$ecMallAdConfigVo")
        this.ecMallConfig = ecMallAdConfigVo
    }

    /**
     * 是否有可展示广告
     */
    fun hasUsableAd(activity: Activity): Boolean {
        // Without an ad configuration, no ad counts as usable.
        if (null == this.welfareMallAd) return false

        // 判断当前是否有可展示广告(使用缓存)
        val currAd = currentAd
        // A cached ad that is not playing is reported usable straight away, without the validity
        // checks in needsReload.
        if (null != currAd && currAd.isPlaying().not()) return true

        // 需要重新加载广告时也视为可展示
        if (needsReload(activity)) return true

        return false
    }

    /**
     * 当前视图界面开始上划事件
     */
    fun onSwipeUp() {
        // The swiped flag limits the swipe event to one report per ad.
        currentAd?.let {
            if (it.isSwiped()) return
            it.setSwiped(true)
            reportAdTrack(
                DzTrackEvents.get().adInteractive()
                    .withAdSwipe("上划").withEcpm(it.getEcpm()), it.getRequestId() ?: ""
            )
        }
    }

    /**
     * Does nothing without an ad; otherwise the listener hears onAdClose before the ad is
     * destroyed.
     */
    fun handleAdClose() {
        LogUtil.logInfo(TAG, "onCloseAd")
        if (currentAd == null) return
        listener?.onAdClose()
        destroyCurrentAd()
    }

    /**
     * 销毁所有广告资源
     */
    fun destroyLoader() {
        // Unlike handleAdClose, this always calls onAdClose, even with no ad. The listener is
        // cleared last so that this close still reaches it.
        LogUtil.logInfo(TAG, "onDestroy")
        listener?.onAdClose()
        destroyCurrentAd()
        listener = null
    }

    /**
     * 处理页面暂停事件
     */
    fun handlePause(activity: Activity) {
        LogUtil.logDebug(TAG, "onPause")
        // Nothing to pause or replace when no ad is held.
        val ad = currentAd ?: return

        // An ad that must be replaced is dropped and a preload starts with a null container, which
        // requests a 0 x 0 size. needsReload may already have destroyed it, and destroyCurrentAd
        // with no ad only sets null again.
        if (needsReload(activity)) {
            LogUtil.logInfo(TAG, "onPause-广告过冷却时间-需要移除广告")
            listener?.onAdClose()
            destroyCurrentAd()
            loadAd(activity = activity, container = null, from = "onPause", isPreLoad = true)
        } else {
            ad.pause()
        }
    }

    /**
     * 处理页面恢复事件
     */
    fun handleResume(activity: Activity) {
        LogUtil.logDebug(TAG, "onResume")
        // While a request is in flight, resume skips the config refresh, the reload and the resume
        // of the ad.
        if (loading.get()) return
        // 刷新任务配置
        refreshConfig()
        // A null isPreLoad is loaded as a preload. If loadAd adopts a preloaded ad synchronously,
        // the block below then checks that ad at once.
        if (currentAd == null) {
            LogUtil.logInfo(TAG, "onResume-广告为空-需要重新请求广告")
            loadAd(activity = activity, container = null, from = "onResume")
        }
        // An expired ad is replaced by a non-preload request. A kept ad that is not playing
        // triggers onResumeRefresh; one that is playing is resumed.
        currentAd?.let {
            if (needsReload(activity)) {
                LogUtil.logInfo(TAG, "onResume-广告过期-需要重新请求广告")
                listener?.onAdClose()
                destroyCurrentAd()
                loadAd(activity = activity, container = null, from = "onResume", isPreLoad = false)
            } else {
                if (it.isPlaying().not()) {
                    listener?.onResumeRefresh()
                } else {
                    it.resume()
                }
            }
        }
    }

    /**
     * 展示广告
     */
    fun showAd(adContainer: ViewGroup) {
        // Read only for the log messages below.
        val adType = this.adType
        val ad = currentAd
        if (null == ad) {
            LogUtil.logInfo(
                TAG, "onAdShowError ad is null adType=${getAdTypeLabel(adType)}"
            )
            listener?.onAdShowError("ad is null")
            return
        }
        LogUtil.logDebug(TAG, "showAd")
        val context = adContainer.context
        // buildView may return null, which is reported through onAdShowError and binds no
        // callbacks.
        val templateView = ad.buildView(context)
        // 检查模板视图是否构建成功
        if (templateView != null) {
            // Binding the view and resuming the ad are posted to the main looper. bindAdCallbacks
            // runs right away, before the posted block, and passes cache as false.
            Handler(Looper.getMainLooper()).post {
                CommonUtil.bindView(adContainer, templateView)
                ad.resume()
            }
            bindAdCallbacks(ad, false)
        } else {
            LogUtil.logInfo(TAG, "返回模板广告view为null adType=${getAdTypeLabel(adType)}")
            listener?.onAdShowError("templateView is null")
        }
    }


    /**
     * 广告埋点统一处理
     */
    fun AdTE.sendAdTrack(requestId: String) {
        // Adds the fields shared by every event: request id, position 144, the sot id from
        // welfareMallAd.adId, ad type 10 and user tactics. It then sends the event.
        withRequestId(requestId).withAdPosition(144)
            .withAdSotId(welfareMallAd?.adId)
            .withAdType(10).withUserTactics(welfareMallAd?.userTacticsVo).send()
    }

    /**
     * Gives the nested LoaderAdCallback a way to send events through the member extension
     * sendAdTrack.
     */
    private fun reportAdTrack(adTE: AdTE, requestId: String) {
        adTE.sendAdTrack(requestId)
    }

    /**
     * 加载广告
     *
     * @param from 来源描述（用于日志追踪）
     * @param isPreLoad 是否预加载，为空时按预加载处理
     */
    override fun loadAd(activity: Activity, container: ViewGroup?, from: String, isPreLoad: Boolean?) {
        // Runs in this order: refill configuration from the cache, fail with 2 when there is no
        // adId, stop while a request is in flight, report success if currentAd is still good,
        // adopt a preloaded ad, and only then request a new one.
        LogUtil.logDebug(TAG, "loadAd from=$from isPreLoad=$isPreLoad")
        // 检查配置和参数
        if (this.welfareMallAd == null) {
            LogUtil.logInfo(TAG, "adVo is null")
            this.welfareMallAd = AdVoMemCache.instance.welfareMallAd
            AdVoMemCache.instance.welfareMallAd?.let {
                this.welfareMallAd = it
                this.listener?.onConfigChange()
            }
        }
        LogUtil.logDebug(TAG, "loadAd adVo=${this.welfareMallAd}")
        // Only fills a missing config; an existing one is replaced by refreshConfig, and only when
        // its task count changed.
        if (this.ecMallConfig == null) {
            LogUtil.logInfo(TAG, "ecMallTaskConfigVo is null")
            AdVoMemCache.instance.ecMallAdConfig?.let {
                ecMallConfig = it
            }
        }
        LogUtil.logDebug(TAG, "loadAd ecMallTAskConfigVo=${this.ecMallConfig}")
        val adId = this.welfareMallAd?.adId
        // No ad id means nothing can be requested, reported as code 2.
        if (adId == null) {
            LogUtil.logInfo(TAG, "adId is null")
            listener?.onLoadFailed(2)
            return
        }
        // This check comes after the config refill, so a repeated call during loading still picks
        // up cache values.
        if (loading.get()) {
            LogUtil.logInfo(TAG, "adIsLoading不要重复请求")
            return
        }
        val adType = this.adType

        // 广告类型检查：如果缓存广告类型与需要的类型不匹配，销毁并重新加载
        if (needsReload(activity).not()) {
            LogUtil.logInfo(TAG, "loadAd广告可用不需要加载 ${adType.name} ")
            // 当前广告可用，直接回调加载成功
            listener?.onLoadSuccess()
            return
        }
        LogUtil.logDebug(TAG, "loadAd start from=$from adId=$adId")
        // 检查是否有预加载的广告
        val preloadAd = SceneAdService.get()?.getSkyAd(activity)
        if (preloadAd != null) {
            LogUtil.logDebug(
                TAG, "loadAd: WelfareMallAdManager 中有预加载的广告 " +
                        "requestId=${preloadAd.getRequestId()}，直接返回广告加载成功"
            )
            currentAd = preloadAd
            listener?.onLoadSuccess()
            return
        }
        // A null isPreLoad is passed on as true.
        loadNewAd(activity, adId, container, adType, isPreLoad ?: true)
    }

    fun loadNewAd(
        activity: Activity, adId: String, container: ViewGroup?, adType: AdType,
        isPreLoad: Boolean
    ) {
        // Has no guards of its own. It sets the loading flag, which only onAdFinish or
        // onAdLinkEvent clear again.
        LogUtil.logDebug(TAG, "loadNewAd adType=$adType")
        // 标记：正在加载中
        loading.set(true)
        // 获取奖励时长和金币
        val (durationTime, gold) = adType.getRewardPair()

        LogUtil.logDebug(
            TAG, "loadNewAd rewardDuration=$durationTime rewardGold=$gold " +
                    "是否下单返任务hasActiveTask=${AdVoMemCache.instance.orderTask?.hasActiveTask()}"
        )
        // 计算尺寸
        val (width, height) = if (container == null) (0 to 0) else (container.width to container.height)

        // 生成 SOT_ID
        val time = System.currentTimeMillis()  // 请求时间
        // sotId is the uid, request time in milliseconds and a random number, joined by "_".
        // It is also passed to LoaderAdCallback as the fallback request id for tracking when the
        // ad has none.
        val sotId = AppSettings.instance.uid + "_" + time + "_" + RandomUtils.randomInt(999, 100) // sotId
        // The dp sizes come from px2dp truncated by toInt, while the template sizes stay in px.
        // The position 144 matches sendAdTrack. Rebate params are sent only when mall orders are
        // enabled and the order task has an active task; otherwise they are null.
        AdManager.instance.loadFeedAd(
            activity = activity,
            skySizeWidth = DensityUtil.px2dp(width).toInt(), // 画布宽度(dp)
            skySizeHeight = DensityUtil.px2dp(height).toInt(), // 画布高度(dp)
            templateWidth = width, // 画布宽度(px)
            templateHeight = height, // 画布高度(px)
            null,
            adId = adId, // 广告ID
            adPhysicalPosId = 144, // 广告位置
            bcids = welfareMallAd?.blockConfigId, // 广告配置ID
            0,
            -1,
            0,
            false,
            false,
            "",
            "",
            requestId = sotId,
            false,
            ecMallOrderRebateParams = if (CommInfoUtil.instance.isMallOrderEnabled()) { // 下单任务
                AdVoMemCache.instance.orderTask?.takeIf { it.hasActiveTask() }
                    ?.let { vo ->
                        EcMallOrderRebateParams(
                            vo.mediaRebateRate, vo.goldCashRatio, vo.goldName
                        )
                    }
            } else {
                null
            },
            callback = LoaderAdCallback(
                adType, this, time, sotId, gold, durationTime, isPreLoad
            ) // 广告回调
        )
    }

    /**
     * 绑定广告回调
     *
     * @param currentWelfareAd 当前缓存的广告
     */
    fun bindAdCallbacks(currentWelfareAd: SkyAd, cache: Boolean) {
        // The ad's own request id, or an empty string, is used whenever an event's ad carries no
        // request id.
        val fallbackId = currentWelfareAd.getRequestId() ?: ""
        // This pair is worked out from adType at bind time, so it can differ from the one captured
        // when the ad was loaded.
        val (durationTime, gold) = adType.getRewardPair()
        // An ad without a feed object gets no interaction listener, so none of the events below
        // are reported for it.
        currentWelfareAd.getFeedSky()?.let {
            AdManager.instance.bindFeedInteraction(
                false,
                currentWelfareAd,
                it,
                object : AdActionListener {
                    // Set in onAdClick; the three durations reported in onAdShow are measured from
                    // this value.
                    private var lastShowTime = 0L

                    /**
                     * 广告点击事件
                     */
                    override fun onAdShow(currentAd: SkyAd?) {
                        // Sends an adClick event whose show, video-end and time-spent fields are
                        // all the milliseconds since lastShowTime.
                        reportAdTrack(DzTrackEvents.get().adClick().withSkyAd(currentAd)
                            .withAdShowTime(System.currentTimeMillis() - lastShowTime)
                            .withAdVideoEndTime(System.currentTimeMillis() - lastShowTime)
                            .withTimeSpent(System.currentTimeMillis() - lastShowTime)
                            .withShowStyles(getAdSourceName(currentAd))
                            .withBlockConfigId(welfareMallAd?.blockConfigId)
                            .withIsReward(if (currentAd?.isRewardType() == true) 1 else 0),
                            currentAd?.getRequestId() ?: fallbackId)
                    }

                    /**
                     * 广告曝光事件
                     */
                    override fun onAdClick(currentAd: SkyAd?) {
                        // Marks the ad shown, stores the show time, reports reward progress, and
                        // then sends an adShow event.
                        LogUtil.logDebug(TAG, "福利商城V1 广告曝光  onAdShow " + "广告是否来自缓存=" + currentAd?.isFromCache + " 广告是否预渲染=" + currentAd?.isPreRendered() + " }")
                        lastShowTime = System.currentTimeMillis()
                        currentAd?.setShown(true)
                        // 记录广告展示时间
                        currentAd?.setShowTime(lastShowTime)
                        listener?.onRewardProgress(
                            gold, durationTime,
                            ecMallConfig?.taskId ?: 0,
                            currentAd?.getRequestId() ?: fallbackId
                        )
                        // Milliseconds from the ad's request time to this event; with a null ad,
                        // the request time counts as 0.
                        val duration3 = lastShowTime - (currentAd?.getRequestTime() ?: 0)
                        val taskConfigVo = AdVoMemCache.instance.orderTask

                        val extras = currentAd?.getExtraMap()
                        // 从extras中获取穿山甲专属返利数值（值可能是非null的Int、非null的String或null）
                        val csjMediaRebateRate: Number? = extras?.get("CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE") as? Int
                            ?: extras?.get("CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE")?.toString()?.toIntOrNull()

                        val csjAdRebateRate: Number? = extras?.get("CSJ_INFO_EC_MALL_AD_REBATE_RATE") as? Int
                            ?: extras?.get("CSJ_INFO_EC_MALL_AD_REBATE_RATE")?.toString()?.toIntOrNull()
                        val adTe = DzTrackEvents.get().adShow().withSkyAd(currentAd)
                            .withSourcePage(SourcePage.WELFARE_PAGE)
                            .withAdCacheStatus(if (cache) 1 else 0)
                            .withShowStyles(getAdSourceName(currentAd))
                            .withBlockConfigId(welfareMallAd?.blockConfigId)
                            .withTimeSpent(duration3)
                            .withIsReward(if (currentAd?.isRewardType() == true) 1 else 0)
                            .withIsRebate(taskConfigVo?.hasActiveTask() ?: false)
                            .withIsDrew(currentAd?.let { if (it.isPreRendered()) 1 else 0 } ?: 0)
                            .withPageName(pageName)
                            .apply {
                                csjMediaRebateRate?.let { this.withHmRebateRate(it.toInt()) }
                                csjAdRebateRate?.let { this.withCsjRebateRate(it.toInt()) }
                            }
                        reportAdTrack(adTe, currentAd?.getRequestId() ?: fallbackId)
                    }

                    /**
                     * 广告行为事件回调
                     */
                    override fun onAdAction(currentAd: SkyAd?, action: AdActionType?) {
                        // Passes the action to the listener unchanged.
                        listener?.onAdAction(action)
                    }

                    /**
                     * 激励回调
                     */
                    override fun onAdReward(currentAd: SkyAd?) {
                        // After this, hasUnclaimedReward is false, so needsReload stops keeping
                        // the ad for its reward. The listener gets the ad's reward amount (0
                        // without an ad) and the task id.
                        currentAd?.setRewarded(true)
                        listener?.onRewardEarned(
                            currentAd?.getRewardAmount() ?: 0, ecMallConfig?.taskId ?: 0
                        )
                    }

                    // Pause, load, error, link, finish, resume, skip and close events are ignored
                    // on this interaction listener.
                    override fun onAdPause(ad: SkyAd?) {}

                    override fun onSkyAdLoaded(wrapper: SkyAdWrapper?) {}

                    override fun onSkyAdError(wrapper: SkyAdWrapper?) {}

                    override fun onAdLinkEvent(
                        ad: SkyAd?,
                        reason: String?,
                        msg: String?
                    ) {
                    }

                    override fun onAdFinish(currentAd: SkyAd?) {

                    }

                    override fun onAdResume(currentAd: SkyAd?) {

                    }

                    override fun onAdSkip(currentAd: SkyAd?) {

                    }

                    override fun onAdClose(currentAd: SkyAd?) {

                    }

                })
        }
    }

    /** 广告加载回调 */
    private class LoaderAdCallback(
        private val adType: AdType,
        private val loader: CsjEcMallAdLoader,
        private val startTime: Long,
        private val fallbackId: String,
        private val rewardGold: Int,
        private val rewardDuration: Int,
        private val isPreLoad: Boolean
    ) : AdActionListener {
        /**
         * One instance is made per request. It holds the request's ad type, start time, sot id as
         * fallback request id, the gold and duration captured at request time, and the preload
         * flag that becomes the cache status.
         */
        private var lastShowTime = 0L

        /**
         * 广告点击事件
         */
        override fun onAdShow(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onClick adType=${loader.getAdTypeLabel(adType)}")
            // Sends an adClick event whose durations are measured from lastShowTime, which
            // onAdClick sets.
            loader.reportAdTrack(DzTrackEvents.get().adClick().withSkyAd(currentAd)
                .withAdShowTime(System.currentTimeMillis() - lastShowTime)
                .withAdVideoEndTime(System.currentTimeMillis() - lastShowTime)
                .withTimeSpent(System.currentTimeMillis() - lastShowTime)
                .withShowStyles(loader.getAdSourceName(currentAd))
                .withBlockConfigId(loader.welfareMallAd?.blockConfigId)
                .withIsReward(if (currentAd?.isRewardType() == true) 1 else 0),
                currentAd?.getRequestId() ?: fallbackId)
        }

        /**
         * 广告曝光事件
         */
        override fun onAdClick(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onShow adType=${loader.getAdTypeLabel(adType)}")
            LogUtil.logDebug(TAG, "福利商城V1 广告曝光  onAdShow " + "广告是否来自缓存=" + currentAd?.isFromCache + " 广告是否预渲染=" + currentAd?.isPreRendered() + " }")
            // Marks the ad shown, stores the show time, reports reward progress, and then sends an
            // adShow event.
            lastShowTime = System.currentTimeMillis()
            currentAd?.setShown(true)
            // 记录广告展示时间
            currentAd?.setShowTime(lastShowTime)
            loader.listener?.onRewardProgress(
                rewardGold, rewardDuration,
                loader.ecMallConfig?.taskId ?: 0,
                currentAd?.getRequestId() ?: fallbackId
            )
            // Milliseconds from the ad's request time to this event; with a null ad, the request
            // time counts as 0.
            val duration = lastShowTime - (currentAd?.getRequestTime() ?: 0)
            val taskConfigVo = AdVoMemCache.instance.orderTask

            val extras = currentAd?.getExtraMap()
            // 从extras中获取穿山甲专属返利数值（值可能是非null的Int、非null的String或null）
            val csjMediaRebateRate: Number? = extras?.get("CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE") as? Int
                ?: extras?.get("CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE")?.toString()?.toIntOrNull()

            val csjAdRebateRate: Number? = extras?.get("CSJ_INFO_EC_MALL_AD_REBATE_RATE") as? Int
                ?: extras?.get("CSJ_INFO_EC_MALL_AD_REBATE_RATE")?.toString()?.toIntOrNull()
            val adTe = DzTrackEvents.get().adShow().withSkyAd(currentAd)
                .withSourcePage(SourcePage.WELFARE_PAGE)
                .withAdCacheStatus(if (isPreLoad) 1 else 0)
                .withShowStyles(loader.getAdSourceName(currentAd))
                .withBlockConfigId(loader.welfareMallAd?.blockConfigId)
                .withTimeSpent(duration)
                .withIsReward(if (currentAd?.isRewardType() == true) 1 else 0)
                .withIsRebate(taskConfigVo?.hasActiveTask() ?: false)
                .withIsDrew(currentAd?.let { if (it.isPreRendered()) 1 else 0 } ?: 0)
                .withPageName(loader.pageName)
                .apply {
                csjMediaRebateRate?.let { this.withHmRebateRate(it.toInt()) }
                csjAdRebateRate?.let { this.withCsjRebateRate(it.toInt()) }
            }
            loader.reportAdTrack(adTe, currentAd?.getRequestId() ?: fallbackId)
        }

        /**
         * Close, skip, pause and resume are only logged for a loading request.
         */
        override fun onAdClose(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onClose adType=${loader.getAdTypeLabel(adType)}")
        }

        override fun onAdSkip(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onStartLoad adType=${adType}}")
        }

        /**
         * 广告加载完成事件
         */
        override fun onAdFinish(currentAd: SkyAd?) {
            // Clears the loading flag first, so a new request is possible whatever follows. A null
            // ad reports failure 1 but still sends the response event.
            loader.loading.set(false)
            LogUtil.logDebug(TAG, "call-onFeedSkyLoaded adType=${loader.getAdTypeLabel(adType)}")
            if (currentAd == null) {
                loader.listener?.onLoadFailed(1)
            }
            currentAd?.let {
                // The reward gold captured at request time is stored on the ad (read back by
                // getRewardAmount and isRewardType).
                it.rewardTaskGold = rewardGold
                // currentAd is set before onLoadSuccess, so the listener finds it when it calls
                // showAd.
                loader.currentAd = it
                loader.listener?.onLoadSuccess()
            }
            // The response time is the milliseconds from the request's start to this callback.
            loader.reportAdTrack(DzTrackEvents.get().adResponse()
                .withSkyAd(currentAd)
                .withTimeSpent(System.currentTimeMillis() - startTime)
                .withShowStyles(loader.getAdSourceName(currentAd))
                .withIsReward(if (currentAd?.isRewardType() == true) 1 else 0), currentAd?.getRequestId() ?: fallbackId)
        }

        /**
         * 广告激励事件
         */
        override fun onAdReward(currentAd: SkyAd?) {
            LogUtil.logDebug(
                TAG,
                "call-onReward adType=${loader.getAdTypeLabel(adType)} " + "taskId=${loader.ecMallConfig?.taskId}"
            )
            // Marks the ad rewarded and passes its reward amount (0 without an ad) and the task id
            // to the listener.
            currentAd?.setRewarded(true)
            loader.listener?.onRewardEarned(
                currentAd?.getRewardAmount() ?: 0, loader.ecMallConfig?.taskId ?: 0
            )
        }

        /**
         * 广告错误事件
         */
        override fun onAdLinkEvent(
            currentAd: SkyAd?,
            errorMsg: String?,
            errorCode: String?
        ) {
            // Treated as a failed load: clears the flag, reports 1, and sends an error code that
            // is the message joined to the code, for example "timeout" and "-1" give "timeout-1".
            // isReward is 1 when the requested duration was above 0.
            loader.loading.set(false)
            LogUtil.logInfo(
                TAG, "call-onFail message=$errorMsg code=$errorCode adType=${adType}"
            )
            loader.listener?.onLoadFailed(1)
            loader.reportAdTrack(DzTrackEvents.get().adResponse()
                .withSkyAd(currentAd)
                .withAdErrorCode("$errorMsg$errorCode")
                .withTimeSpent(System.currentTimeMillis() - startTime)
                .withIsReward(if (rewardDuration > 0) 1 else 0), currentAd?.getRequestId() ?: fallbackId)
        }

        /**
         * 广告行为事件回调
         */
        override fun onAdAction(currentAd: SkyAd?, action: AdActionType?) {
            LogUtil.logDebug(
                TAG, "call-onAdAction adType=${loader.getAdTypeLabel(adType)} action=$action"
            )
            // Passes the action to the listener unchanged.
            loader.listener?.onAdAction(action)
        }

        override fun onAdPause(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onVideoComplete adType=${loader.getAdTypeLabel(adType)}")
        }

        override fun onAdResume(currentAd: SkyAd?) {
            LogUtil.logDebug(TAG, "call-onVideoStart adType=${loader.getAdTypeLabel(adType)}")
        }

        override fun onSkyAdLoaded(wrapper: SkyAdWrapper?) {

        }

        override fun onSkyAdError(wrapper: SkyAdWrapper?) {

        }

    }

    // ============================== 辅助方法 ==============================

    /**
     * 检查广告类型后判断是否需要重新加载广告
     */
    fun needsReload(activity: Activity): Boolean {
        // Checks in order: no ad, invalid ad, wrong reward kind, new-style expiry, unclaimed
        // reward, old-style expiry. Each true result after the first also destroys the ad, so
        // callers must read currentAd again afterwards.
        val currentAd = currentAd
        if (null == currentAd) {
            LogUtil.logDebug(TAG, "checkNeedLoadNewAd true ad is null")
            return true
        }
        if (false == currentAd.isValid(activity)) {
            LogUtil.logDebug(TAG, "checkNeedLoadNewAd true 广告过期")
            destroyCurrentAd()
            return true
        }
        // For example, a HAVE_REWARD need gives true, and a cached non-reward ad gives false; the
        // two differ, so the ad is replaced.
        if ((AdType.HAVE_REWARD == adType) != currentAd.isRewardType()) {
            LogUtil.logDebug(
                TAG, "checkNeedLoadNewAd: true - " +
                        "需要类型是:$adType, 缓存广告类型是:${currentAd.isRewardType()})"
            )
            destroyCurrentAd()
            return true
        }

        // 新样式：播放中的广告超过冷却期或奖励已领取时需要重新加载
        if (isNewStyle && currentAd.isPlaying()) {
            // In the new style, a playing ad is kept only while it is within cooling and its
            // reward is still unclaimed.
            if (isWithinCooling(currentAd.getLoadTime()).not() || hasUnclaimedReward().not()) {
                if (isWithinCooling(currentAd.getLoadTime()).not()) {
                    LogUtil.logDebug(TAG, "checkNeedLoadNewAd true 新样式超过冷却期")
                } else {
                    LogUtil.logDebug(TAG, "checkNeedLoadNewAd true 新样式激励广告已领取奖励")
                }
                destroyCurrentAd()
                return true
            }
        }

        // In the old style, an unclaimed reward keeps the ad however long ago it was loaded.
        if (hasUnclaimedReward()) {
            LogUtil.logDebug(TAG, "checkNeedLoadNewAd false 没有领取奖励")
            return false
        }
        // An ad that is not playing never expires by cooling here.
        if (currentAd.isPlaying() && isWithinCooling(currentAd.getLoadTime()).not()) {
            LogUtil.logDebug(TAG, "checkNeedLoadNewAd true 超过冷却期")
            destroyCurrentAd()
            return true
        }

        LogUtil.logDebug(TAG, "checkNeedLoadNewAd false")
        return false
    }

    // ============================== 福利商城任务相关（给其他方法使用） ==============================

    fun refreshConfig() {
        // Takes the cache config only when rewardTaskCount differs. A null local config is
        // replaced unless the cached count is null as well.
        AdVoMemCache.instance.ecMallAdConfig?.let {
            if (ecMallConfig?.rewardTaskCount != it.rewardTaskCount) {
                ecMallConfig = it
                LogUtil.logInfo(TAG, "更新任务ecMallTAskConfigVo=${ecMallConfig}")
            }
        }
    }

    /**
     * 销毁当前广告
     */
    fun destroyCurrentAd() {
        // Destroys the ad and clears the field; with no ad it only sets null again.
        currentAd?.destroy()
        currentAd = null
    }

    /**
     * 获取广告类型标签（用于日志）
     */
    private fun getAdTypeLabel(adType: AdType): String {
        // Labels used only in log messages.
        return when (adType) {
            AdType.HAVE_REWARD -> "带激励任务"
            AdType.NO_REWARD -> "不带激励任务"
        }
    }

    /**
     * 冷却时长(单位: 秒)
     */
    open val coolingDuration: Int
        get() = welfareMallAd?.getAdCoolingDuration() ?: 30

    /**
     * 获取奖励时长与金币 (按类型分流)
     */
    fun AdType.getRewardPair(): Pair<Int, Int> {
        // Returns (duration, gold), in the order that the destructuring callers expect.
        return when (this) {
            AdType.HAVE_REWARD -> {
                rewardDuration to rewardGold
            }

            AdType.NO_REWARD -> {
                0 to 0
            }
        }
    }

    /**
     * The new style uses getTaskDuration. With exactly three task groups, the duration comes from
     * the group the completed count has reached. Otherwise getRewardTaskDuration is used, and 0
     * when absent.
     */
    val rewardDuration: Int
        /**
         * 获取激励任务时长
         */
        get() {
            if (isNewStyle) {
                val duration = welfareMallAd?.getTaskDuration() ?: 0
                LogUtil.logInfo(TAG, "getRewardTaskDuration(V2) duration=$duration")
                return duration
            }
            if (welfareMallAd?.getTaskGroups()?.size == 3) {
                // 跳过已完成的任务组，取当前所在任务组的时长
                val duration = welfareMallAd?.getTaskGroups()?.let { groups ->
                    var remainingSkips = ecMallConfig?.completedTaskCount ?: 0
                    // Example: groups of 3, 5 and 2 tasks with durations 10, 20 and 30, and 4
                    // completed. The first group is skipped (4 ≥ 3, leaving 1), then 1 < 5 picks
                    // 20. With 10 completed, all groups are skipped, giving 0.
                    groups.firstNotNullOfOrNull { group ->
                        if (remainingSkips < group.num) {
                            group.duration
                        } else {
                            remainingSkips -= group.num
                            null
                        }
                    } ?: 0
                }
                LogUtil.logInfo(TAG, "1getRewardTaskDuration=$duration")
                return duration ?: 0
            }
            LogUtil.logInfo(TAG, "2getRewardTaskDuration=${welfareMallAd?.getRewardTaskDuration()}")
            return welfareMallAd?.getRewardTaskDuration() ?: 0
        }

    /**
     * Gold per reward task from the task config, 0 without one.
     */
    val rewardGold: Int
        get() = ecMallConfig?.rewardTaskGold ?: 0

    open fun getAdSourceName(currentAd: SkyAd?): String? {
        // The new style always reports a fixed label; otherwise the name comes from AdSourceUtil,
        // or null without an ad.
        return if (isNewStyle) {
            "福利商城新样式"
        } else {
            currentAd?.let { AdSourceUtil.sourceName(it) }
        }
    }

    /**
     * 获取提示文案列表
     */
    open fun getTipCopy(): List<String>? {
        // Null when there is no ad configuration.
        return welfareMallAd?.getTipCopy()
    }

    /**
     * 标记奖励已发放
     */
    fun handOutReward() {
        LogUtil.logDebug(TAG, "handedOutReward ${currentAd?.isRewardType()} ${currentAd?.isPlaying()}")
        // Only a playing ad of the reward kind is marked rewarded; for any other ad the call does
        // nothing.
        if (currentAd != null && currentAd!!.isRewardType() && currentAd!!.isPlaying()) {
            currentAd?.setRewarded(true)
        }
    }

    /**
     * Compares whole elapsed seconds, after integer division, with coolingDuration, which is 30
     * when the config gives none. Loaded 29.9 s ago gives 29 < 30, so it is within cooling; 30.0 s
     * gives 30, so it is not.
     */
    fun isWithinCooling(time: Long): Boolean =
        (System.currentTimeMillis() - time) / 1000 < coolingDuration
    val isNewStyle: Boolean
        get() {
            // True only when adConfExt exists and has the new-style flag set.
            welfareMallAd?.adConfExt?.let { if (it.isNewWelfareMallStyle) return true }
            return false
        }
    fun hasUnclaimedReward(): Boolean {
        // True only for a reward-kind ad that has not been rewarded; with no ad, it is false.
        return currentAd?.isRewardType() == true && currentAd?.isRewarded() == false
    }
}
