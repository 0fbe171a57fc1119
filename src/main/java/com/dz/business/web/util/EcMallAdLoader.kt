/*
 * Loads, keeps and shows one feed ad for a welfare-mall page, and reports what happens to it to
 * tracking. loadAd tries its sources in order: a prerendered ad with its view, the held ad if
 * needsReload keeps it, a preloaded ad from the scene service, and then a fresh request through
 * AdManager.loadFeedAd. Each adopted ad gets an AdActionListener that forwards reward and action
 * events to listener and sends tracking events through reportEvent. The host page drives the
 * loader through onResume, onPause, showAd, closeAd and resetAd, and showAd binds views on the
 * main looper. The methods share the held ad, an optional prerendered view that the next showAd
 * uses up, the loading flag for a pending request, and the welfare-mall and config snapshots that
 * decide reward type, reward duration and cooling time.
 */
package com.dz.business.web.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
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

private const val TAG = "CsjEcMallAdLoaderV3"

class EcMallAdLoader(private val pageName: String = "商城tab") : AdLoader {

    companion object

    /**
     * Taken from the cache when the loader is built. loadAd refills it from the cache only while
     * it is null, and setWelfareMallAd replaces it. Its adId gates every load, and its fields
     * decide reward duration, cooling time and style.
     */
    private var welfareMallAd: WelfareMallAd? = AdVoMemCache.instance.welfareMallAd
    /**
     * getCurrentAdType reads nextHaveRewardTask from this config, so while it is null every ad
     * counts as NO_REWARD. refreshConfig swaps it only when rewardTaskCount changes.
     */
    private var ecMallConfig: EcMallAdConfigVo? = AdVoMemCache.instance.ecMallAdConfig
    /**
     * The single ad this loader owns. destroyAd is the one place that releases it and sets it back
     * to null.
     */
    private var ad: SkyAd? = null
    /**
     * Set only by the prerendered path of loadAd. The next showAd uses it up and clears it after
     * binding.
     */
    private var preRenderedView: android.view.View? = null
    /**
     * True from loadNewAd until its listener gets onAdSkip or onAdLinkEvent. While it is set,
     * loadAd and onResume return without acting, so a request that never calls back blocks every
     * later load.
     */
    private val loading = AtomicBoolean(false)
    var listener: CsjEcMallAdLoader.AdLoadCallback? = null
    private var timestamp = 0L

    override fun loadAd(
        activity: Activity, group: ViewGroup?, from: String, isPreLoad: Boolean?
    ) {
        LogUtil.logDebug(TAG, "loadAd from=$from isPreLoad=$isPreLoad")
        // 命中预渲染广告：直接复用已有广告实例，无需再次请求
        val prerendered = SceneAdService.getService()?.getSkyAdWithView(activity)
        if (prerendered != null) {
            val (ad, view) = prerendered
            LogUtil.logDebug(TAG, "loadAd: 命中预渲染广告 requestId=${ad.getRequestId()}")
            this.ad = ad
            this.preRenderedView = view
            // A prerendered ad is bound with isPreLoad true, so its show event reports cache
            // status 1.
            registerCallbacks(ad, isPreLoad = true)
            listener?.onLoadSuccess()
            return
        }
        // A view left from an earlier prerendered hit is dropped here, so showAd falls back to
        // buildView for whatever ad this call ends up with.
        preRenderedView = null

        // onConfigChange fires only when the field was null and the cache now holds a value.
        if (welfareMallAd == null) {
            welfareMallAd = AdVoMemCache.instance.welfareMallAd
            if (AdVoMemCache.instance.welfareMallAd != null) listener?.onConfigChange()
        }
        if (ecMallConfig == null) {
            AdVoMemCache.instance.ecMallAdConfig?.let { ecMallConfig = it }
        }
        val adId = welfareMallAd?.adId
        // Nothing can be requested without a slot id. Failure code 2 marks this case, while the
        // load callbacks report code 1.
        if (adId == null) {
            listener?.onLoadFailed(2)
            return
        }
        // This check comes after the prerendered path and the config refill, so those still run
        // while a request is pending, but no second request starts.
        if (loading.get()) {
            LogUtil.logInfo(TAG, "adIsLoading not repeat")
            return
        }
        val adType = getCurrentAdType()
        // needsReload returns false only when the held ad should be kept, and success is then
        // reported again without a new request. A true result may already have destroyed the held
        // ad.
        if (!needsReload(activity)) {
            listener?.onLoadSuccess()
            return
        }
        // A preloaded ad is preferred over a network request. Unlike the prerendered path, its
        // view is built later by showAd.
        val cached = SceneAdService.getService()?.getSkyAd(activity)
        if (cached != null) {
            LogUtil.logDebug(TAG, "loadAd: 命中预加载广告 requestId=${cached.getRequestId()}")
            ad = cached
            registerCallbacks(cached, isPreLoad = true)
            listener?.onLoadSuccess()
            return
        }
        // A null isPreLoad counts as true, which sets the cache status in the later show event.
        loadNewAd(activity, adId, group, adType, isPreLoad ?: true)
    }

    /**
     * Attaches tracking and reward forwarding to a prerendered or preloaded ad. Reward duration
     * and gold are fixed from the ad type at the moment this runs, and later config changes do not
     * alter them for this ad.
     */
    private fun registerCallbacks(skyAd: SkyAd, isPreLoad: Boolean) {
        val adType = getCurrentAdType()
        val (rewardDuration, rewardGold) = getRewardParams(adType)
        val requestId = skyAd.getRequestId() ?: ""
        // When `getFeedSky()` yields null, no listener is bound, and no show, click or reward events are
        // reported for this ad.
        val feedSky = skyAd.getFeedSky() ?: return
        AdManager.instance.bindFeedInteraction(false, skyAd, feedSky, object : AdActionListener {
            // Set in onAdClick. onAdShow measures its three durations from it, so before any
            // onAdClick the value is 0 and each duration equals the current epoch time in ms.
            var adShowTime = 0L
            override fun onSkyAdLoaded(adData: SkyAdWrapper?) {}
            override fun onSkyAdError(adData: SkyAdWrapper?) {}

            override fun onAdShow(adData: SkyAd?) {
                DzTrackEvents.instance.adClick()
                    .withSkyAdInfo(adData)
                    .withAdShowTime(System.currentTimeMillis() - adShowTime)
                    .withAdVideoEndTime(System.currentTimeMillis() - adShowTime)
                    .withTimeSpent(System.currentTimeMillis() - adShowTime)
                    .withShowStyles(getSourceName(adData))
                    .withBlockConfigId(welfareMallAd?.blockConfigId)
                    .withIsReward(if (adData?.isRewardType() == true) 1 else 0)
                    .also { reportEvent(it, adData?.getRequestId() ?: requestId) }
            }

            // Marks the ad shown at this time and forwards the fixed gold and duration with the
            // task id (0 without config) so the page can track progress. It then sends the adShow
            // tracking event.
            override fun onAdClick(adData: SkyAd?) {
                adShowTime = System.currentTimeMillis()
                LogUtil.logDebug(TAG, "福利商城V3 广告曝光  onAdShow 广告是否来自缓存=${adData?.isFromCache} 广告是否预渲染=${adData?.isPreRendered()} }")
                adData?.setShown(true)
                adData?.setShowTime(adShowTime)
                listener?.onRewardProgress(rewardGold, rewardDuration, ecMallConfig?.taskId ?: 0, adData?.getRequestId() ?: requestId)

                // Time from `getRequestTime()` to this callback, in ms. A null ad subtracts 0, so the result
                // is the raw timestamp.
                val adClickTime = adShowTime - (adData?.getRequestTime() ?: 0L)
                val orderTask = AdVoMemCache.instance.orderTask
                // Each rebate rate is read as an Int or parsed from its string form. A missing key
                // or a non-numeric value gives null, and a null rate is not attached to the event;
                // for example "15" becomes 15 and "abc" is dropped.
                val extra = adData?.getExtraMap()?.let { map ->
                    val hmRebate = map["CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE"] as? Int
                        ?: map["CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE"]?.toString()?.toIntOrNull()
                    val csjRebate = map["CSJ_INFO_EC_MALL_AD_REBATE_RATE"] as? Int
                        ?: map["CSJ_INFO_EC_MALL_AD_REBATE_RATE"]?.toString()?.toIntOrNull()
                    hmRebate to csjRebate
                } ?: (null to null)
                val event = DzTrackEvents.instance.adShow()
                    .withSkyAd(adData)
                    .withSourcePage(SourcePage.WELFARE_PAGE)
                    .withAdCacheStatus(if (isPreLoad) 1 else 0)
                    .withShowStyles(getSourceName(adData))
                    .withBlockConfigId(welfareMallAd?.blockConfigId)
                    .withTimeSpent(adClickTime)
                    .withIsReward(if (adData?.isRewardType() == true) 1 else 0)
                    .withIsRebate(orderTask?.hasActiveTask() == true)
                    .withIsDrew(if (adData?.isPreRendered() == true) 1 else 0)
                    .withPageName(pageName)
                extra.first?.let { event.withHmRebateRate(it) }
                extra.second?.let { event.withCsjRebateRate(it) }
                reportEvent(event, adData?.getRequestId() ?: requestId)
            }

            override fun onAdLinkEvent(adData: SkyAd?, type: String?, url: String?) {}
            override fun onAdClose(adData: SkyAd?) {}
            override fun onAdSkip(adData: SkyAd?) {}
            override fun onAdFinish(adData: SkyAd?) {}

            // Marking the ad rewarded turns isRewardAdReady false for it, so needsReload stops
            // keeping it through the reward-ready branch. Amount and task id default to 0.
            override fun onAdReward(adData: SkyAd?) {
                adData?.setRewarded(true)
                listener?.onRewardEarned(adData?.getRewardAmount() ?: 0, ecMallConfig?.taskId ?: 0)
            }

            override fun onAdAction(adData: SkyAd?, type: AdActionType?) {
                listener?.onAdAction(type)
            }

            override fun onAdPause(adData: SkyAd?) {}
            override fun onAdResume(adData: SkyAd?) {}
        })
    }

    /**
     * Reports at most one upward-swipe interaction per ad through the ad's own swiped flag, and
     * does nothing without a held ad.
     */
    fun onSlideUp() {
        val skyAd = ad ?: return
        // Ends early when `isSwiped()` is true, so the swipe event is skipped for that ad.
        if (skyAd.isSwiped()) return
        skyAd.setSwiped(true)
        DzTrackEvents.instance.adInteractive()
            .withAdSwipe("上划")
            .withEcpm(skyAd.getEcpm())
            .also { reportEvent(it, skyAd.getRequestId() ?: "") }
    }

    /**
     * Notifies onAdClose only when an ad is held. The listener stays attached, so later loads
     * still report.
     */
    fun closeAd() {
        if (ad != null) {
            listener?.onAdClose()
            destroyAd()
        }
    }

    /**
     * Unlike closeAd, this notifies onAdClose even with no ad and then drops the listener. Every
     * later callback, including those from listeners already bound to ads, goes nowhere until a
     * new listener is set.
     */
    fun resetAd() {
        listener?.onAdClose()
        destroyAd()
        listener = null
    }

    /**
     * Does nothing without a held ad. If needsReload rejects the ad, the page is told it closed
     * and a replacement load starts at once with isPreLoad true; otherwise the ad is only paused.
     * The extra destroyAd is harmless, since destroying a null ad does nothing.
     */
    fun onPause(activity: Activity) {
        ad?.let {
            if (needsReload(activity)) {
                listener?.onAdClose()
                destroyAd()
                loadAd(activity, null, "onPause", true)
            } else {
                it.pause()
            }
        }
    }

    /**
     * Skipped entirely while a request is pending. The config refresh runs first so that
     * getCurrentAdType sees the latest reward task before needsReload checks the type.
     */
    fun onResume(activity: Activity) {
        if (loading.get()) return
        refreshConfig()
        if (ad == null) {
            // loadAd can set ad at once through the prerendered or preloaded path, and that ad
            // then goes straight through the check below.
            loadAd(activity, null, "onResume")
        }
        ad?.let {
            // A rejected ad is replaced with isPreLoad false. A kept ad that is not playing
            // triggers onResumeRefresh so the page can show it again, and a playing one is
            // resumed.
            if (needsReload(activity)) {
                listener?.onAdClose()
                destroyAd()
                loadAd(activity, null, "onResume", false)
            } else {
                if (!it.isPlaying()) {
                    listener?.onResumeRefresh()
                } else {
                    it.resume()
                }
            }
        }
    }

    /**
     * Java callers see this as updateWelfareMallAd. The new value affects later loads, checks and
     * events, but not the reward duration already fixed in the held ad's callbacks.
     */
    @JvmName("updateWelfareMallAd")
    fun setWelfareMallAd(welfareMallAd: WelfareMallAd) {
        LogUtil.logDebug(TAG, "adVo=$welfareMallAd")
        this.welfareMallAd = welfareMallAd
    }

    fun setEcMallConfig(ecMallAdVo: EcMallAdConfigVo) {
        LogUtil.logDebug(TAG, "ecMallAdVo=$ecMallAdVo")
        ecMallConfig = ecMallAdVo
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Binding is posted to the main looper, so it runs after this call returns even on the main
     * thread. The container's context is used only to build a template view.
     */
    fun showAd(adContainer: ViewGroup) {
        val adType = getCurrentAdType()
        LogUtil.logDebug(TAG, "showAd: adType=$adType isReward=${ad?.isRewardType()} isShow=${ad?.isPlaying()}")
        val prerendered = preRenderedView
        val currentAd = ad
        // A prerendered view takes priority and is bound as it is, and it is cleared only inside
        // the posted task.
        if (prerendered != null && currentAd != null) {
            LogUtil.logDebug(TAG, "showAd: bind preRendered view requestId=${currentAd.getRequestId()}")
            Handler(Looper.getMainLooper()).post {
                CommonUtil.bindView(adContainer, prerendered)
                currentAd.resume()
                preRenderedView = null
            }
            return
        }
        val skyAd = ad ?: run {
            listener?.onAdShowError("ad is null")
            return
        }
        // Otherwise the view is built from the ad. A null ad or a null view is reported through
        // onAdShowError with a short reason instead of throwing.
        val templateView = skyAd.buildView(adContainer.context)
        if (templateView != null) {
            Handler(Looper.getMainLooper()).post {
                CommonUtil.bindView(adContainer, templateView)
                skyAd.resume()
            }
        } else {
            listener?.onAdShowError("templateView is null")
        }
    }

    /**
     * Adds the fields shared by every event this loader sends, then sends it. The position 144
     * matches the value passed to loadFeedAd. Slot id and user tactics are read from welfareMallAd
     * at send time, so a later setWelfareMallAd changes them for events of an ad already bound.
     */
    fun reportEvent(te: AdTE, requestId: String) {
        te.withRequestId(requestId)
            .withAdPosition(144)
            .withAdSotId(welfareMallAd?.adId)
            .withAdType(10)
            .withUserTactics(welfareMallAd?.userTacticsVo)
            .track()
    }

    /**
     * True means the held ad must be replaced. Each branch that returns true has already destroyed
     * the ad, except when there was no ad. Type example: the config now expects a reward task but
     * the ad is not reward type, so true != false holds and the ad is dropped.
     */
    private fun needsReload(activity: Activity): Boolean {
        val current = ad ?: return true
        when {
            // An ad that fails isValid for this activity is dropped before any reward or cooling
            // rule is checked.
            !current.isValid(activity) -> destroyAd()
            // `==` and `!=` share precedence and group left to right. This reads as `(type ==
            // HAVE_REWARD) != isRewardType()`: when the wanted reward type and the ad's `isRewardType()` disagree, the
            // ad is dropped.
            getCurrentAdType() == CsjEcMallAdLoader.AdType.HAVE_REWARD != current.isRewardType() -> destroyAd()
            // In the new style, once `isPlaying()` is true the ad is kept only while it is still cooling
            // down and `isRewardAdReady()` holds. Otherwise it is destroyed.
            isNewWelfareStyle() && current.isPlaying() -> {
                if (!isInCoolingDown(current.getLoadTime()) || !isRewardAdReady()) {
                    destroyAd()
                    return true
                }
                return false
            }
            // The remaining branches run in order. The ad is kept if the reward is ready, if
            // `isPlaying()` is false, or if it is still cooling down. Otherwise it is destroyed.
            isRewardAdReady() -> return false
            !current.isPlaying() -> return false
            // With the default 60 s, an old-style ad loaded 45 s ago that is playing and not
            // reward-ready is kept. At 61 s it is destroyed.
            isInCoolingDown(current.getLoadTime()) -> return false
            else -> destroyAd()
        }
        return true
    }

    /**
     * The cached config is adopted only when there is no old config or rewardTaskCount differs.
     * Other differences in the cached object are ignored here.
     */
    private fun refreshConfig() {
        val newConfig = AdVoMemCache.instance.ecMallAdConfig ?: return
        val oldConfig = ecMallConfig
        if (oldConfig == null || oldConfig.rewardTaskCount != newConfig.rewardTaskCount) {
            ecMallConfig = newConfig
        }
    }

    private fun destroyAd() {
        ad?.destroy()
        ad = null
    }

    /**
     * HAVE_REWARD only when a config exists and nextHaveRewardTask is true. A null config or false
     * gives NO_REWARD.
     */
    fun getCurrentAdType(): CsjEcMallAdLoader.AdType {
        LogUtil.logDebug(TAG, " getCurrentAdType: HAVE_REWARD = ${ecMallConfig?.nextHaveRewardTask()}")
        return if (ecMallConfig?.nextHaveRewardTask() == true) {
            CsjEcMallAdLoader.AdType.HAVE_REWARD
        } else {
            CsjEcMallAdLoader.AdType.NO_REWARD
        }
    }

    /**
     * NO_REWARD ads carry no reward, so both duration and gold are 0.
     */
    private fun getRewardParams(adType: CsjEcMallAdLoader.AdType): Pair<Int, Int> = when (adType) {
        CsjEcMallAdLoader.AdType.HAVE_REWARD -> Pair(getRewardDuration(), getRewardGold())
        CsjEcMallAdLoader.AdType.NO_REWARD -> Pair(0, 0)
    }

    /**
     * New-style pages use a single task duration. Otherwise a list of exactly three groups is
     * walked against the completed task count, with each group covering num tasks, and any other
     * list uses the flat reward task duration.
     */
    private fun getRewardDuration(): Int {
        if (isNewWelfareStyle()) return welfareMallAd?.getTaskDuration() ?: 0
        val groups = welfareMallAd?.getTaskGroups()
        return when {
            groups == null -> welfareMallAd?.getRewardTaskDuration() ?: 0
            groups.size != 3 -> welfareMallAd?.getRewardTaskDuration() ?: 0
            else -> {
                // Example: groups with num 2, 3, 5 and durations 10, 20, 30, and 4 completed
                // tasks. 4 is not below 2, leaving 2, and 2 is below 3, so 20 is returned. With 10
                // or more completed, all groups are used up and 0 is returned.
                var completed = ecMallConfig?.completedTaskCount ?: 0
                for (group in welfareMallAd?.getTaskGroups() ?: return 0) {
                    if (completed < group.num) return group.duration
                    completed -= group.num
                }
                0
            }
        }
    }

    private fun getRewardGold(): Int = ecMallConfig?.rewardTaskGold ?: 0

    /**
     * The new style reports one fixed label whatever source served the ad. Otherwise the name
     * comes from the ad, and a null ad gives null.
     */
    fun getSourceName(ad: SkyAd?): String? = when {
        isNewWelfareStyle() -> "福利商城新样式"
        else -> ad?.let { AdSourceUtil.getAdSourceName(it) }
    }

    /**
     * Marks a playing reward ad as rewarded from outside its callbacks, with the same effect on
     * isRewardAdReady as onAdReward.
     */
    fun markRewardDone() {
        ad?.let { if (it.isRewardType() && it.isPlaying()) it.setRewarded(true) }
    }

    /**
     * Whole seconds since the given time, truncated, are compared with the tab cooling duration,
     * which is 60 when none is available. 59,999 ms is 59 s and still cooling under 60, but 60,000
     * ms is not.
     */
    private fun isInCoolingDown(adShowTime: Long): Boolean {
        val elapsed = (System.currentTimeMillis() - adShowTime) / 1000
        return elapsed < (welfareMallAd?.getTabCoolingDuration() ?: 60)
    }

    private fun isNewWelfareStyle(): Boolean {
        return welfareMallAd?.adConfExt?.isNewWelfareMallStyle == true
    }

    /**
     * True for a held reward ad whose reward has not been granted yet.
     */
    private fun isRewardAdReady(): Boolean {
        val skyAd = ad ?: return false
        return skyAd.isRewardType() && !skyAd.isRewarded()
    }

    /**
     * Starts a fresh feed request. Reward duration and gold are fixed from adType here and
     * captured by the listener, and onAdSkip stamps the gold onto the loaded ad.
     */
    private fun loadNewAd(
        activity: Activity,
        adId: String,
        group: ViewGroup?,
        adType: CsjEcMallAdLoader.AdType,
        isPreLoad: Boolean
    ) {
        loading.set(true)
        val rewardDuration = if (adType == CsjEcMallAdLoader.AdType.HAVE_REWARD) getRewardDuration() else 0
        val rewardGold = if (adType == CsjEcMallAdLoader.AdType.HAVE_REWARD) ecMallConfig?.rewardTaskGold ?: 0 else 0
        // Without a group both sizes are 0. The raw size and its toPx conversion are both passed
        // to loadFeedAd.
        val adWidth = group?.width ?: 0
        val adHeight = group?.height ?: 0
        val startTime = System.currentTimeMillis()
        // The format is `<uid>_<startTime ms>_<random>`. It is used whenever the ad
        // supplies no `getRequestId()`.
        val requestId = "${AppSettings.instance.uid}_${startTime}_${RandomUtils.randomInt(999, 100)}"
        // Rebate parameters go with the request only when mall orders are enabled and the cached
        // order task has an active task. Otherwise they are null.
        val rewardParam = if (CommInfoUtil.isMallOrderEnabled()) {
            AdVoMemCache.instance.orderTask?.takeIf { it.hasActiveTask() }?.let { orderTask ->
                EcMallOrderRebateParams(orderTask.mediaRebateRate, orderTask.goldCashRatio, orderTask.goldName)
            }
        } else null
        val adListener = object : AdActionListener {
            var adShowTime = 0L
            override fun onSkyAdLoaded(adData: SkyAdWrapper?) {}
            override fun onSkyAdError(adData: SkyAdWrapper?) {}

            // This listener treats onAdSkip as load completion. It clears loading, adopts the ad
            // and reports success along with the load time, and a null ad counts as failure code
            // 1.
            override fun onAdSkip(adData: SkyAd?) {
                loading.set(false)
                if (adData == null) {
                    listener?.onLoadFailed(1)
                    return
                }
                adData.rewardTaskGold = rewardGold
                ad = adData
                listener?.onLoadSuccess()
                DzTrackEvents.instance.adResponse()
                    .withAdInfo(adData)
                    .withTimeSpent(System.currentTimeMillis() - startTime)
                    .withShowStyles(getSourceName(adData))
                    .withIsReward(if (adData.isRewardType()) 1 else 0)
                    .also { reportEvent(it, adData.getRequestId() ?: requestId) }
            }

            // Same tracking as in registerCallbacks, with durations measured from adShowTime,
            // which is 0 before any onAdClick.
            override fun onAdShow(adData: SkyAd?) {
                DzTrackEvents.instance.adClick()
                    .withSkyAdInfo(adData)
                    .withAdShowTime(System.currentTimeMillis() - adShowTime)
                    .withAdVideoEndTime(System.currentTimeMillis() - adShowTime)
                    .withTimeSpent(System.currentTimeMillis() - adShowTime)
                    .withShowStyles(getSourceName(adData))
                    .withBlockConfigId(welfareMallAd?.blockConfigId)
                    .withIsReward(if (adData?.isRewardType() == true) 1 else 0)
                    .also { reportEvent(it, adData?.getRequestId() ?: requestId) }
            }

            override fun onAdClick(adData: SkyAd?) {
                adShowTime = System.currentTimeMillis()
                LogUtil.logDebug(TAG, "福利商城V3 广告曝光  onAdShow 广告是否来自缓存=${adData?.isFromCache} 广告是否预渲染=${adData?.isPreRendered()} }")
                adData?.setShown(true)
                adData?.setShowTime(adShowTime)

                listener?.onRewardProgress(rewardGold, rewardDuration, ecMallConfig?.taskId ?: 0, adData?.getRequestId() ?: requestId)
                val adClickTime = adShowTime - (adData?.getRequestTime() ?: 0L)
                val orderTask = AdVoMemCache.instance.orderTask
                val extra = adData?.getExtraMap()?.let { map ->
                    val hmRebate = map["CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE"] as? Int
                        ?: map["CSJ_INFO_EC_MALL_MEDIA_REBATE_RATE"]?.toString()?.toIntOrNull()
                    val csjRebate = map["CSJ_INFO_EC_MALL_AD_REBATE_RATE"] as? Int
                        ?: map["CSJ_INFO_EC_MALL_AD_REBATE_RATE"]?.toString()?.toIntOrNull()
                    hmRebate to csjRebate
                } ?: (null to null)
                // Cache status comes from the isPreLoad argument, which is true unless onResume's
                // reload passed false.
                val event = DzTrackEvents.instance.adShow()
                    .withSkyAd(adData)
                    .withSourcePage(SourcePage.WELFARE_PAGE)
                    .withAdCacheStatus(if (isPreLoad) 1 else 0)
                    .withShowStyles(getSourceName(adData))
                    .withBlockConfigId(welfareMallAd?.blockConfigId)
                    .withTimeSpent(adClickTime)
                    .withIsReward(if (adData?.isRewardType() == true) 1 else 0)
                    .withIsRebate(orderTask?.hasActiveTask() == true)
                    .withIsDrew(if (adData?.isPreRendered() == true) 1 else 0)
                    .withPageName(pageName)
                extra.first?.let { event.withHmRebateRate(it) }
                extra.second?.let { event.withCsjRebateRate(it) }
                reportEvent(event, adData?.getRequestId() ?: requestId)
            }
            // Handled as the load failure: loading is cleared and code 1 is sent. The error code
            // joins type and url, with a null part showing as the text "null". The reward flag
            // comes from the requested duration rather than from the ad.
            override fun onAdLinkEvent(adData: SkyAd?, type: String?, url: String?) {
                loading.set(false)
                listener?.onLoadFailed(1)
                DzTrackEvents.instance.adResponse()
                    .withAdInfo(adData)
                    .withAdErrorCode("${type}${url}")
                    .withTimeSpent(System.currentTimeMillis() - startTime)
                    .withIsReward(if (rewardDuration > 0) 1 else 0)
                    .also { reportEvent(it, adData?.getRequestId() ?: requestId) }
            }

            override fun onAdReward(adData: SkyAd?) {
                adData?.setRewarded(true)
                listener?.onRewardEarned(adData?.getRewardAmount() ?: 0, ecMallConfig?.taskId ?: 0)
            }

            override fun onAdAction(adData: SkyAd?, type: AdActionType?) {
                listener?.onAdAction(type)
            }

            override fun onAdPause(adData: SkyAd?) {}
            override fun onAdResume(adData: SkyAd?) {}
            override fun onAdClose(adData: SkyAd?) {}
            override fun onAdFinish(adData: SkyAd?) {}
        }
        // The requestId built above goes with the request, and events fall back to the same id
        // when the ad has none.
        AdManager.instance.loadFeedAd(
            activity,
            DensityUtil.toPx(adWidth).toInt(),
            DensityUtil.toPx(adHeight).toInt(),
            adWidth,
            adHeight,
            null,
            adId,
            144,
            welfareMallAd?.blockConfigId,
            0,
            -1,
            0,
            false,
            false,
            "",
            "",
            requestId,
            false,
            ecMallOrderRebateParams = rewardParam,
            callback = adListener,
        )
    }

    fun isAdReady(activity: Activity): Boolean {
        // Never ready without `welfareMallAd`. A held ad with `isPlaying()` false counts as ready.
        // Otherwise this defers to `needsReload`, which may destroy the current ad.
        if (welfareMallAd == null) return false
        val current = ad
        return if (current != null && !current.isPlaying()) true
        else needsReload(activity)
    }
}
