/*
 * Manages one welfare anchor ad slot on the video detail page. It works out which chapter indices
 * carry an ad, loads feed ads through AdManager with a bounded retry loop, keeps one cached ad and
 * places it in a FrameLayout after a configured delay, and sends show and request events. Data and
 * control flow like this: initAdShowIndices or checkAdIntervalData fill adShowIndices; preLoadAd
 * (called directly or after checkAndPreloadForNextAdPosition's 15 s wait) passes through its gates
 * to loopLoadAd and requestAd; onAdSkip stores the loaded ad in cacheAd; tryShowWelfareAnchorAd
 * schedules the show; onAdShow counts the show and starts the next load. loadingFlag, loadCount,
 * cacheAd, showedAdCount, retryPending and the three jobs are shared across these paths, and
 * destroy ends them all.
 */
package com.dz.business.detail.util

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.data.constant.SkyStyle
import com.lanvivio.base.data.constant.WelfareAnchorAdType
import com.lanvivio.base.data.loadparam.WelfareAnchorParams
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.detail.R
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdShowIndexUtil
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.AdRequestStats
import com.dz.platform.ad.data.AdWatchChecker
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.WelfareAnchorAdVo
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 沉浸式广告请求加载管理类
 */
class WelfareAnchorAdLoader(welfareAdVo: WelfareAnchorAdVo, adPosition: Int, viewModel: VideoListVM) {

    /**
     * Config source for the slot: ad id, per-style show counts and durations, retry limits, delay
     * before showing, and the block config id.
     */
    internal val adVo: WelfareAnchorAdVo = welfareAdVo

    val adPosition: Int = adPosition

    private val viewModel : VideoListVM = viewModel

    /**
     * Raw width from the config. requestAd passes it unchanged in the bid slot, and converts it
     * with DensityUtil.dpToPx for the pixel width.
     */
    private val adWidth: Int = welfareAdVo.getAdWidth()

    /**
     * Raw height from the config. Like adWidth, it is sent once unchanged (mid) and once converted
     * with dpToPx.
     */
    private val adHeight: Int = welfareAdVo.getAdHeight()


    /**
     * 加载锁，防止重复加载
     */
    private val loadingFlag = AtomicBoolean(false)

    /**
     * 缓存广告
     */
    internal var cacheAd: SkyAd? = null

    /**
     * 当前展示的广告
     */
    internal var pendingAd: SkyAd? = null

    /**
     *  请求加载次数
     */
    private var loadCount = 0

    /**
     *  当前页面最大请求加载次数
     */
    private var maxLoadCount = minOf(welfareAdVo.getAdRetryNum(), 2) + 1

    /**
     * 用户每天最大请求加载次数
     */
    private var dayRetryAdNum = welfareAdVo.getDayRetryAdNum()

    /**
     * 不同章节的展示的 角标位
     */
    private var adShowIndices: Set<Int>? = null

    /**
     * 当前章节展示的广告数量
     */
    internal var showedAdCount = 0

    /**
     *   是否已开始预加载
     */
    private var preloadStarted = false

    /**
     * skyStyle value of the most recently shown ad. It is the key for the continuous-show streak,
     * and the style reported in both tracking events.
     */
    private var lastShowAdType: Int? = null

    /**
     * 连续广告展示的 次数
     */
    private var continuousShowCount = 0

    /**
     * 展示失败后的重试标志
     */
    private var retryPending = false

    /**
     * Written only through setShowing. tryCloseAd reads it, together with the container's
     * visibility, to decide whether something must be closed.
     */
    private val showingFlag = AtomicBoolean(false)

    /**
     * Delayed preload scheduled by checkAndPreloadForNextAdPosition. A new schedule, tryCloseAd
     * and destroy each cancel it.
     */
    private var preloadJob: Job? = null

    //私有变量存储 Job
    private var showJob: Job? = null

    /**
     * Job running onShowTask for the latest shown ad. It is replaced on each onAdShow and
     * cancelled by closeAd and destroy.
     */
    private var loopJob: Job? = null

    /**
     * Set by showAd to the container that received the ad. tryCloseAd falls back to it, and
     * onAdClose closes it.
     */
    internal var adContainer : FrameLayout? = null

    /**
     * Replaced with the fade-out argument on each tryShowWelfareAnchorAd call; destroy does not
     * clear it.
     */
    internal var fadeOutCallback: ((Boolean, () -> Unit) -> Unit)? = null

    /**
     * Used by hasAdId, which gates initAdShowIndices, and passed to reportTrafficReach and to the
     * tracking callback.
     */
    internal val adId = welfareAdVo.getAdId()

    /**
     * Returns the largest ad index below currentIndex, or the current chapter index when none is
     * lower. For example, indices {3, 7, 11} with current 9 give 7, and with current 2 give the
     * chapter index.
     */
    private fun findLastAdIndexBefore(
        adShowIndices: Set<Int>,
        currentIndex: Int
    ): Int {
        return adShowIndices.filter { it < currentIndex }.maxOrNull() ?: getCurrentChapterIndex()
    }

    /**
     * Weak, so this loader does not keep the page alive. getActivity also rejects a destroyed or
     * finishing activity.
     */
    private var activityRef = WeakReference<Activity>(null)

    internal var listener: WelfareAdListener? = null

    /**
     * Same close path as closeAd, but with preLoadAd true and without cancelling loopJob.
     */
    internal fun reloadAdInContainer(container: FrameLayout?) {
        handleAdClose(container, true)
    }


    companion object {

    }

    /** The style's per-chapter show limit (see computeAdShowNum). */
    internal fun SkyStyle?.getAdShowNum(): Int = computeAdShowNum(this)

    /** How long an ad of the style stays before the next one (see computeShowDuration). */
    internal fun SkyStyle?.getShowDuration(): Long = computeShowDuration(this)

    internal fun SkyAd.getStyle(): SkyStyle? = skyStyle

    /** Shows the cached ad in the container given (none without one). */
    internal fun showAdInContainer(container: FrameLayout?) {
        // A null container skips showAd entirely, so the cache is neither checked nor destroyed.
        container?.let { showAd(it) }
    }

    /** Sends an ad event with this page's book, chapter and slot, keyed by requestId. */
    @JvmName("sendAdEvent")
    fun sendReadingAdEvent(adTE: AdTE, requestId: String) = adTE.sendReadingAdEvent(requestId)

    private fun handleAdClose(container: FrameLayout?, preLoadAd: Boolean) {
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "handleAdClose showNewAd=${preLoadAd}")
        // Reads the count now, so the task receives the count at close time rather than whatever
        // onAdShow may have added by the time the coroutine runs on Main.
        val showedCount = showedAdCount
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            handleAdCloseTask(container, showedCount, this@WelfareAnchorAdLoader, preLoadAd)
        }
    }

    /**
     * 移除 container 中原有的老广告
     */
    private fun removeOldAd(
        container: FrameLayout?,
    ) {
        // Relies on showAd's non-11511 path: the new view is inserted at index 0, so the previous
        // ad sits at index 1.
        container ?: return

        if (container.childCount > 1 && container.getChildAt(1) != null) {
            container.removeViewAt(1)
            LogUtil.logInfo("Load_detail_welfare_ad_tag", "container removeViewAt 移除老广告")
        } else {
            // 未达到移除条件：打印日志，方便问题追踪
            LogUtil.logInfo("Load_detail_welfare_ad_tag", "移除时 child 不足或为 null")
        }
    }

    /**
     * 预加载广告
     */
    fun preLoadAd(activity: Activity?, msg: String) {
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "preLoadAd $msg $activity")
        // Set before any gate, so isPreloadStarted reports true even when this call returns early.
        preloadStarted = true
        // 当前页面有预缓存广告
        if (hasValidCachedAd()) {
            // 重置广告加载状态
            resetLoadState()
            LogUtil.logInfo("Load_detail_welfare_ad_tag","preLoadAd-结束，有广告缓存")
            return
        }

        // 当前页面广告免广状态
        if (isAdFree()) {
            // While ad-free, also clears any round in progress, so a later non-free call starts
            // from zero attempts.
            resetLoadState()
            LogUtil.logInfo("Load_detail_welfare_ad_tag","preLoadAd-结束，当前免广")
            return
        }

        // 已有加载任务在进行中
        if (!loadingFlag.compareAndSet(false, true)) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","preLoadAd-结束，广告加载中")
            return
        }

        // 已经尝试加载 maxLoadCount 次仍未成功
        if (loadCount > maxLoadCount) {
            LogUtil.logDebug(
                "Load_detail_welfare_ad_tag",
                "preLoadAd-结束，一轮请求加载次数超过限制次数 ${loadCount} ${maxLoadCount}"
            )
            resetLoadState()
            return
        }

        // Keeps an existing live activity, and only adopts the argument when the stored one is
        // gone, destroyed or finishing.
        if (getActivity() == null && activity != null) {
            activityRef = WeakReference(activity)
        }

        loadingFlag.set(true)
        loopLoadAd(msg)
    }

    /**
     * get当前账号 免广状态
     */
    private fun isWelfareFree(): Boolean = AppSettings.getWelfareFreeStatus() == 1

    /**
     * get当前账号 会员状态
     */
    private fun isVipStatus(): Boolean = AppSettings.getVipStatus() == 1

    fun getLastShowAdType(): Int? = lastShowAdType

    fun setLastShowAdType(type: Int?) {
        lastShowAdType = type
    }

    fun getContinuousShowCount(): Int = continuousShowCount

    fun setContinuousShowCount(count: Int) {
        continuousShowCount = count
    }

    /**
     * 退出播放页，关闭正在展示缓存的广告,上报广告相关数据
     */
    fun destroy() {
        // Both events read the counters and lastShowAdType, so they are sent before anything is
        // cleared.
        if (showedAdCount > 0) {
            sendEpisodeShowEvent(showedAdCount)
        }
        if (continuousShowCount > 0) {
            sendMultisetShowEvent()
        }
        // Cancels jobs before destroying the ads, so a delayed show or onShowTask does not resume
        // against released ads.
        showJob?.cancel()
        loopJob?.cancel()
        preloadJob?.cancel()
        cacheAd?.destroy()
        pendingAd?.destroy()
        cacheAd = null
        pendingAd = null
        adContainer?.removeAllViews()
        adContainer = null
        activityRef.clear()
        listener = null
    }

    //沉浸式- 计算当前集 当前广告样式下展示次数
    private fun computeAdShowNum(style: SkyStyle? = cacheAd?.skyStyle): Int {
        var startIndex = 1

        when (style) {
            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ,
            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_11511 -> {
                startIndex = adVo.getWelfareAdNum()
                LogUtil.logDebug(
                    "Load_detail_welfare_ad_tag",
                    "广告连续展示次数 welfareAd=${style?.value} $startIndex"
                )
            }

            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON -> {
                startIndex = adVo.getSelfrenderAdNum()
                LogUtil.logDebug(
                    "Load_detail_welfare_ad_tag",
                    "广告连续展示次数 welfareAd=${style?.value} $startIndex"
                )
            }

            else -> {

            }
        }
        return startIndex
    }
    /**
     * The configured value is in seconds and is returned in milliseconds. A welfare duration of 8
     * gives 8 * 1000 = 8000, and an unknown or null style returns 5000 directly from the else
     * branch.
     */
    private fun computeShowDuration(style: SkyStyle?): Long {
        val timeNum = when (style) {
            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ,
            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_11511 -> {
                adVo.getWelfareShowDuration().also {
                    LogUtil.logDebug(
                        "Load_detail_welfare_ad_tag",
                        "广告展示时间 welfareAd=${style?.value} 1000"
                    )
                }
            }

            SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON -> {
                adVo.getSelfrenderShowDuration().also {
                    LogUtil.logDebug(
                        "Load_detail_welfare_ad_tag",
                        "广告展示时间 welfareAd=${style?.value} 1000}"
                    )
                }
            }

            else -> return 5_000L
        }
        return timeNum.toLong() * 1000
    }





    private fun isShowing(): Boolean = showingFlag.get()


    /**
     * 沉浸式 - 每次不同集 调整为 循环展示 所有类型广告
     *   获取广告类型
     *         如果只有一种广告，返回对应广告类型；
     *         如果有多种广告，返回当前需要展示的广告类型。
     */
    fun getAnchorAdType(): WelfareAnchorAdType {
        // A config with only one kind of ad always asks for that kind, before the cache or show
        // count are looked at.
        if (adVo.hasOnlyCommonAds()) {
            return WelfareAnchorAdType.COMMON
        } else if (adVo.hasOnlyCsjAds()) {
            return WelfareAnchorAdType.CSJ
        }

        val anchorAdType: WelfareAnchorAdType?
        if (cacheAd == null) {
            LogUtil.logDebug("Load_detail_welfare_ad_tag", "getAnchorAdType 当前没有缓存广告，加载全类型广告")
            return WelfareAnchorAdType.ALL
        }
        val adShowNum = computeAdShowNum()

        LogUtil.logDebug(
            "Load_detail_welfare_ad_tag",
            "getAnchorAdType 当前集已展示广告=$showedAdCount,当前集限制=$adShowNum 当前广告样式 ${cacheAd?.skyStyle?.value}"
        )
        // Worked example: a cached COMMON ad with selfrender count 2 keeps asking for COMMON while
        // showedAdCount is 0 or 1, and asks for ALL once it reaches 2.
        if (showedAdCount < adShowNum) {
            LogUtil.logDebug(
                "Load_detail_welfare_ad_tag",
                "getAnchorAdType 当前集已展示广告次数小于最大限制，加载上次类型广告 ${cacheAd?.skyStyle?.value}"
            )
            // 已展示的广告次数 小于 该样式的展示次数  还是需要拿之前的 缓存广告类型
            anchorAdType =
                WelfareAnchorAdType.createTypeBySkyStyle(cacheAd?.skyStyle ?: SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ)
        } else {
            LogUtil.logDebug(
                "Load_detail_welfare_ad_tag",
                "getAnchorAdType 当前集已展示广告次数大于等于最大限制，加载全类型广告"
            )
            anchorAdType = WelfareAnchorAdType.ALL
        }
        return anchorAdType
    }

    fun getBookId(): String? {
        return viewModel.currentChapter?.bookId
    }

    fun getCurrentChapterIndex(): Int {
        // Chapter index 0 stands in when the view model has no current chapter, and every index
        // lookup in this class goes through here.
        return viewModel.currentChapter?.chapterIndex ?: 0
    }

    fun isPreloadStarted(): Boolean = preloadStarted
    private fun getActivity(): Activity? {
        // Null when the reference was cleared or the activity is destroyed or finishing. requestAd
        // and showAd then do nothing.
        return activityRef.get()?.takeIf { !it.isDestroyed && !it.isFinishing }
    }

    /**
     * 检查广告间隔，必要时重新计算出广告的集数
     */

    fun checkAdIntervalData() {
        LogUtil.logDebug("Load_detail_welfare_ad_tag","checkAdIntervalData")
        if (adVo == null) {
            LogUtil.logDebug("Load_detail_welfare_ad_tag","checkAdIntervalData welfareAdVo is null")
            return
        }
        if (isAdFree()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","checkAdIntervalData AdFree")
            return
        }

        // 展示失败后的重试：切集前拿到广告则调整中心点，否则保持原有中心点
        if (retryPending) {
            if (hasValidCachedAd()) {
                LogUtil.logDebug("Load_detail_welfare_ad_tag","checkAdIntervalData 展示失败后切集前拿到广告，调整中心点 old adShowIndices=$adShowIndices")
                // The first ad arrived after a failed show, so the indices are recomputed with
                // offset 0 around the current chapter. retryPending stays set until showAd clears
                // it.
                adShowIndices = AdShowIndexUtil.computeAdShowIndices(
                    false, adPosition,
                    0,
                    getCurrentChapterIndex()
                )
                LogUtil.logDebug("Load_detail_welfare_ad_tag","调整中心点后 new adShowIndices=$adShowIndices")
            } else {
                LogUtil.logDebug("Load_detail_welfare_ad_tag","checkAdIntervalData 展示失败且未拿到广告，保持原有中心点 adShowIndices=$adShowIndices")
                // No ad arrived, so the old indices stay and the retry is dropped. The next call
                // takes the interval branch.
                retryPending = false
            }
        }

        // 判断间隔是否变化
        else if (adShowIndices == null || AdShowIndexUtil.isIntervalChanged(getCurrentChapterIndex())) {
            LogUtil.logDebug("Load_detail_welfare_ad_tag","沉浸式广告的间隔发生了变化 old adShowIndices =$adShowIndices")
            val currentIndex = getCurrentChapterIndex()
            // The offset is the distance from the previous ad index. With {3, 7, 11} and chapter 9
            // the offset is 9 − 7 = 2. With no earlier index, or no indices yet, lastAdIndex
            // equals the current chapter, so the offset is 0.
            val lastAdIndex = adShowIndices?.let {
                findLastAdIndexBefore(
                    it,
                    getCurrentChapterIndex()
                )
            } ?: currentIndex
            adShowIndices = AdShowIndexUtil.computeAdShowIndices(
                false, adPosition,
                getCurrentChapterIndex() - lastAdIndex,
                getCurrentChapterIndex()
            )
            LogUtil.logDebug("Load_detail_welfare_ad_tag","沉浸式广告的间隔发生了变化 new adShowIndices =$adShowIndices")
            return
        }

    }

    /**
     * The checks run in order and the first match wins: VIP, welfare-free, both per-style counts
     * zero, daily request limit, then watch time not yet enough. Only the matching reason is
     * logged.
     */
    fun isAdFree(): Boolean {
        var free = false
        LogUtil.logInfo("Load_detail_welfare_ad_tag","isDrawAdFree check ")
        if (isVipStatus()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","isWelfareAnchorAdFree 当前是会员状态")
            free = true
        } else if (isWelfareFree()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","isWelfareAnchorAdFree 当前是免广状态")
            free = true
        } else if (adVo.getWelfareAdNum() == 0 && adVo.getSelfrenderAdNum() == 0) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","展示次数为0")
            free = true
        } else if (isRequestLimitReached()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","isWelfareAnchorAdFree 今日请求次数达到限制 ${AdRequestStats.requestCount} ")
            free = true
        } else if (!AdWatchChecker.isWatchDurationEnough) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","isWelfareAnchorAdFree 累计看剧时长低于要求时长")
            free = true
        }

        return free
    }
    private fun hasAdId(): Boolean {
        return adId.isNotEmpty()
    }

    /**
     * Example: with dayRetryAdNum 10, the tenth attempt in loopLoadAd brings requestCount to 10,
     * and from then on the slot is ad-free.
     */
    private fun isRequestLimitReached(): Boolean {
        return AdRequestStats.requestCount >= dayRetryAdNum
    }

    fun checkAndPreloadForNextAdPosition(activity: Activity) {
        if (isAdFree()) {
            return
        }

        // 使用标记判断是否为广告位
        val nextChapterIndex = getCurrentChapterIndex() + 1
        // A null index set is treated as empty, so no preload is scheduled before the indices
        // exist.
        val isNextAdPosition = nextChapterIndex in (adShowIndices ?: emptySet())
        if (isNextAdPosition && !hasValidCachedAd()) {
            LogUtil.logDebug(
                "Load_detail_welfare_ad_tag",
                "下一集($nextChapterIndex)是广告位，提前预加载缓存"
            )
            // Only one delayed preload is kept. A newer schedule replaces the older one, and its
            // 15 s wait restarts.
            preloadJob?.cancel()
            preloadJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
                try {
                    delay(15_000)
                    LogUtil.logDebug("Load_detail_welfare_ad_tag","广告前一集预加载")
                    preLoadAd(activity, "广告前一集预加载")
                } catch (e: Exception) {
                    LogUtil.logInfo("Load_detail_welfare_ad_tag","广告加载任务被取消: ${e.message}")
                }
            }
            return
        }

    }

    /**
     * 发送连续展示事件
     */
    private fun sendMultisetShowEvent() {
        // Reports the finished streak of same-style shows. Only the CSJ style value gets the first
        // type name; every other value, 11511 included, gets the second.
        LogUtil.logDebug(
            "Load_detail_welfare_ad_tag",
            "sendAdMultisetShow lastShowAdType=${lastShowAdType} adContNum=${continuousShowCount} "
        )
        DzTrackEvents.instance.adMultisetShow()
            .withAdCount(continuousShowCount)
            .withAdPosition(143)
            .withAdSotId(adVo.getAdId())
            .withAdStyle(lastShowAdType)
            .withUserTactics(adVo.userTacticsVo)
            .withAdTypeName(
                if (lastShowAdType == SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ.value) {
                    "福利锚点广告"
                } else {
                    "锚点自渲染广告"
                }
            ).track()
    }



    /**
     * 发送广告播放事件
     */
    internal fun sendEpisodeShowEvent(adSimpleNum: Int) {
        // Reports how many ads one episode showed. Unlike the streak event it tells three styles
        // apart: CSJ, 11511, and everything else.
        LogUtil.logDebug(
            "Load_detail_welfare_ad_tag",
            "sendAdEpisodeShow lastShowAdType=${lastShowAdType} adSimpleNum=${adSimpleNum}"
        )
        //广告集播放事件
        DzTrackEvents.instance.adEpisodeShow()
            .withAdCount(adSimpleNum)
            .withAdPosition(143)
            .withAdSotId(adVo.getAdId())
            .withAdStyle(lastShowAdType)
            .withUserTactics(adVo.userTacticsVo)
            .withAdTypeName(
                if (lastShowAdType == SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ.value) {
                    "福利锚点广告"
                } else if (lastShowAdType == SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_11511.value) {
                    "锚点电商券"
                } else {
                    "锚点自渲染广告"
                }
            ).track()
    }


    /**
     * 缓存广告是否可用，不可用时销毁缓存
     */
    private fun hasValidCachedAd(): Boolean {
        // Traced: no ad gives false and leaves cacheAd null. An invalid ad still counts when
        // isValidFor accepts the current activity, and is then kept. Otherwise the ad is destroyed
        // and the cache cleared before false is returned. A valid ad gives true. Callers can lose
        // the cache as a side effect.
        val ad = cacheAd
        if (ad == null || !ad.isValid()) {
            if (cacheAd?.isValidFor(getActivity()) == true) {
                LogUtil.logInfo("Load_detail_welfare_ad_tag","isWelfareAdValid 有效")
                return true
            }
            cacheAd?.destroy()
            cacheAd = null
        }
        return cacheAd != null
    }

    internal fun isCached11511Ad(): Boolean {
        return cacheAd?.skyStyle == SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_11511
    }


    /**
     * Releases the lock and the per-round attempt count. The daily AdRequestStats.requestCount is
     * not touched.
     */
    private fun resetLoadState() {
        loadingFlag.set(false)
        loadCount = 0
    }

    private fun loopLoadAd(msg : String) {
        // Both counters grow before requestAd runs, so every attempt counts toward the round limit
        // and the daily limit alike.
        loadCount++
        AdRequestStats.requestCount++
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "loopLoadAd 第${loadCount}次加载 $msg")
        // The events of every request are reported by the tracking decorator around the listener.
        requestAd(AdTrackingCallback(object : AdActionListener {
            override fun onAdClick(ad: SkyAd?) {
            }

            override fun onAdFinish(ad: SkyAd?) {
            }

            override fun onAdPause(ad: SkyAd?) {
            }

            override fun onAdResume(ad: SkyAd?) {
            }

            override fun onSkyAdLoaded(ad: SkyAdWrapper?) {
            }

            override fun onSkyAdError(ad: SkyAdWrapper?) {
            }

            // The listener is told first, then the stored container is closed through closeAd,
            // which also stops the running onShowTask job.
            override fun onAdClose(ad: SkyAd?) {
                LogUtil.logDebug("Load_detail_welfare_ad_tag", "锚点广告-onClose")
                listener?.onClose()
                closeAd(adContainer)
            }

            override fun onAdShow(ad: SkyAd?) {
                // 展示次数处理
                if (lastShowAdType == ad?.skyStyle?.value) {
                    setContinuousShowCount(continuousShowCount + 1)
                } else {
                    if (continuousShowCount > 0) sendMultisetShowEvent()
                    setLastShowAdType(ad?.skyStyle?.value)
                    setContinuousShowCount(1)
                }
                LogUtil.logDebug("Load_detail_welfare_ad_tag", "锚点广告-onShow ${ad?.skyStyle?.value} 连续展示次数 $continuousShowCount")

                ad?.setShown(true)
                if (ad != null) {
                    pendingAd = ad
                }
                // Counts shows in the current chapter for getAnchorAdType. tryShowWelfareAnchorAd
                // resets it.
                showedAdCount++
                listener?.onShow()
                // ecpm is scaled by 100 and rounded to the cent. For example, 0.29 becomes 29; a
                // null ad gives 0.
                AdRequestStats.adPlayProgress =
                    ((ad?.ecpm ?: 0.0) * 100).roundToInt()

                // load新一轮广告
                preLoadAd(getActivity(), "播放成功后")

                loopJob?.cancel()

                // Any onShowTask from an earlier show is cancelled above, so at most one runs for
                // this loader.
                loopJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                    onShowTask(this@WelfareAnchorAdLoader, ad)
                }

            }

            override fun onAdSkip(ad: SkyAd?) {
                LogUtil.logDebug(
                    "Load_detail_welfare_ad_tag",
                    "锚点广告-onFeedSkyLoaded  ${ad?.skyStyle?.value}"
                )
                // A null ad leaves the cache as it was. The lock is still released and the round
                // ends either way.
                if (ad != null) {
                    cacheAd = ad
                }
                LogUtil.logDebug("Load_detail_welfare_ad_tag", "loopLoadAd 第${loadCount}次加载-请求到广告-loadsuccess")
                resetLoadState()

            }

            override fun onAdLinkEvent(
                ad: SkyAd?,
                message: String?,
                code: String?
            ) {
                LogUtil.logInfo(
                    "Load_detail_welfare_ad_tag",
                    "锚点广告-onFail loopLoadAd-第{$loadCount}次请求失败，message=$message code=$code"
                )
                // Example with maxLoadCount 3: failures at counts 1 and 2 recurse into another
                // attempt, and the third clears the cache and ends the round.
                if (loadCount >= maxLoadCount) {
                    LogUtil.logInfo(
                        "Load_detail_welfare_ad_tag",
                        "loopLoadAd-结束，一轮请求加载次数超过限制次数 请求次数${loadCount} 限制次数$maxLoadCount"
                    )
                    cacheAd = null
                    resetLoadState()
                } else {
                    loopLoadAd(msg)
                }
            }

        }, System.currentTimeMillis(), PlayerIdleBusyManager.getPlayerQos().orEmpty(), PlayerIdleBusyManager.getPdsAverage() ?: 0L,
            PlayerIdleBusyManager.getRemainBuffer() ?: 0L, adId, this))
    }


    fun requestAd(callback: AdActionListener) {
        val requestStartTime = System.currentTimeMillis()
        // Built as uid, start time and a random part joined by underscores. For example, uid "u1"
        // with start 5000 gives "u1_5000_" plus the random number. The same id tags the request
        // report and the later ad events.
        val requestId =
            AppSettings.getUid() + "_" + requestStartTime + "_" + RandomUtils.randomInt(
                999,
                100
            )
        LogUtil.logDebug(
            "Load_detail_welfare_ad_tag",
            "开始请求广告  adId=${adVo.getAdId()}"
        )
        // Without a live activity no request is made and none of the callbacks below fire.
        getActivity()?.let {
            val playerIdleBusyManager = PlayerIdleBusyManager
            // Session and idle/busy times are captured at request time, so both the success and
            // failure reports describe the moment the request began.
            val sessionId = playerIdleBusyManager.sessionId
            val idleTime = playerIdleBusyManager.getIdleTime()
            val busyTime = playerIdleBusyManager.getBusyTime()
            // The ad type is chosen now through getAnchorAdType, so it reflects showedAdCount and
            // the cached style when the request starts.
            val welfareAnchorParams = WelfareAnchorParams(
                getAnchorAdType(),
                adVo.getSelfrenderCloseArea(),
                AppSettings.getDarkMode(),
                adVo.getMallViewerNum()
            )
            AdManager.loadFeedAd(
                /*activity*/it,
                /*bid*/ adWidth,
                /*mid*/ adHeight,
                /*adWidth*/ DensityUtil.dpToPx(adWidth).toInt(),
                /*adHeight*/ DensityUtil.dpToPx(adHeight).toInt(),
                /*adView*/ null,
                /*adId*/ adVo.getAdId(),
                /*adPosition*/ 143,
                /*mBlockConfigId*/ adVo.blockConfigId,
                /*drawIntervalNum*/ 0,
                backgroundColor = ContextCompat.getColor(/*context*/it, R.color.common_FF181818),
                bookId = this@WelfareAnchorAdLoader.getBookId(),
                chapterId = viewModel.currentChapter?.chapterId,
                requestId = requestId,
                welfareAnchorParams = welfareAnchorParams,
                callback = object : AdActionListener {
                    override fun onAdClick(ad: SkyAd?) {
                        callback.onAdClick(ad)
                    }

                    override fun onAdShow(ad: SkyAd?) {
                        callback.onAdShow(ad)
                    }

                    override fun onAdFinish(ad: SkyAd?) {
                        callback.onAdFinish(ad)
                    }

                    override fun onAdClose(ad: SkyAd?) {
                        callback.onAdClose(ad)
                    }

                    override fun onAdSkip(ad: SkyAd?) {
                        callback.onAdSkip(ad)
                    }

                    override fun onAdLinkEvent(
                        ad: SkyAd?,
                        message: String?,
                        code: String?
                    ) {
                        callback.onAdLinkEvent(ad, message, code)
                    }

                    // Only reports a successful request with its duration, and is not forwarded to
                    // callback.
                    override fun onSkyAdLoaded(ad: SkyAdWrapper?) {
                        LogUtil.logDebug("Load_detail_welfare_ad_tag", "onFeedSkyLoaded")
                        // 数据上报
                        val loadEndTime = System.currentTimeMillis()
                        val duration = loadEndTime - requestStartTime
                        DzTrackEvents.instance.adRequest()
                            .withSessionId(sessionId)
                            .withRequestTime(duration)
                            .withRequestResult(1)
                            .withIdleTime(idleTime)
                            .withBusyTime(busyTime)
                            .sendReadingAdEvent(requestId)
                    }

                    override fun onAdPause(ad: SkyAd?) {
                        callback.onAdPause(ad)
                    }

                    override fun onAdResume(ad: SkyAd?) {
                        callback.onAdResume(ad)
                    }

                    override fun onAdReward(ad: SkyAd?) {
                        callback.onAdReward(ad)
                    }

                    override fun onAdAction(
                        ad: SkyAd?,
                        adActionType: AdActionType?
                    ) {
                        callback.onAdAction(ad, adActionType)
                    }

                    override fun onAdPlayProgress(
                        ad: SkyAd?,
                        playing: Boolean,
                        progress: Long
                    ) {
                        callback.onAdPlayProgress(ad, playing, progress)
                    }

                    override fun onSkyAdError(ad: SkyAdWrapper?) {
                        // Reports the failed request with result 0, then forwards the error to
                        // callback.
                        val loadEndTime = System.currentTimeMillis()
                        val duration = loadEndTime - requestStartTime
                        DzTrackEvents.instance.adRequest()
                            .withSessionId(sessionId)
                            .withRequestTime(duration)
                            .withRequestResult(0)
                            .withIdleTime(idleTime)
                            .withBusyTime(busyTime)
                            .sendReadingAdEvent(requestId)

                        callback.onSkyAdError(ad)
                    }

                    override fun onAdJumpDetect(
                        ad: SkyAd?,
                        info: AdJumpDetectInfo
                    ) {
                        callback.onAdJumpDetect(ad, info)
                    }


                }
            )
        }
    }

    fun AdTE.sendReadingAdEvent(requestId: String) {
        // Recommended-video chapters take book details from the chapter's book info, while others
        // use the page's video detail. Chapter fields always come from the current chapter.
        val isRecVideo = (viewModel.currentChapter?.isRecVideo() == true)
        val videoDetailBean = if(isRecVideo)viewModel.getBookInfoByChapter(viewModel.currentChapter) else viewModel.getVideoDetailBean()?.videoInfo
        withRequestId(requestId)
            .withAdPosition(143)
            .withAdSotId(adVo.getAdId())
            .withAdType(10)
            .withLoadType(1)
            .withUserTactics(adVo.userTacticsVo)
            .withBookId(videoDetailBean?.bookId)
            .withBookName(videoDetailBean?.bookName)
            .withChapterId(viewModel.currentChapter?.chapterId)
            .withChapterName(viewModel.currentChapter?.chapterName)
            .withChapterIndex(viewModel.currentChapter?.chapterIndex)
            .track()
    }


    fun tryCloseAd(
        activity: Activity,
        adContainer: FrameLayout?,
        needLoadAd: Boolean,
        msg : String
    ) {
        val currentIndex = getCurrentChapterIndex()
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "tryCloseWelfareAnchorAd ${currentIndex} 集关闭 当前广告是否展示中 ${isShowing()},msg=$msg")
        // Closing only applies on a chapter that is an ad index. Elsewhere, any pending show job
        // is left running.
        if(adShowIndices?.contains(currentIndex) == true) {
            if(showJob != null && showJob!!.isActive) {
                LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd 取消未完成的展示任务")
                showJob?.cancel()
                showJob = null
            }
            val finalAdContainer = adContainer ?: this.adContainer
            // A visible container counts as an ad on screen even when showingFlag is false, so
            // either one triggers the close.
            val hasRealAd = finalAdContainer?.visibility == View.VISIBLE
            if (!isShowing() && !hasRealAd) {
                LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd 当前是出广告集，广告已经关闭")
            } else  {
                LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd 是出广告位置 主动关闭广告")
                closeAd(finalAdContainer)
            }
        }
        // The load gates below run whether or not an ad was closed.
        if (isAdFree()) {
            resetLoadState()
            LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd-结束，当前免广")
            return
        }

        if (!needLoadAd) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd-结束，不需要加载广告")
            return
        }

        if (hasValidCachedAd()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","tryCloseWelfareAnchorAd-结束，有缓存广告，无需加载")
            return
        }

        // No cached ad and a load is wanted: a delayed preload from
        // checkAndPreloadForNextAdPosition is dropped here and the load starts at once.
        preloadJob?.cancel()
        preLoadAd(activity, msg)
    }



    /**
     * loopJob is cancelled first, so the onShowTask of the closing ad stops before the close task
     * is queued.
     */
    private fun closeAd(currentAdContainer: FrameLayout?) {
        loopJob?.cancel()
        handleAdClose(currentAdContainer, false)
    }

    fun resetShowedAdCount() {
        showedAdCount = 0
    }


    fun setShowing(state: Boolean) {
        showingFlag.set(state)
    }

    fun setListener(listener: WelfareAdListener) {
        this.listener = listener
    }

    /**
     * 尝试展示福利锚点广告
     */
    fun tryShowWelfareAnchorAd(
        activity: Activity,
        adContainer: FrameLayout,
        csjAdContainer: FrameLayout,
        fadeInAdAnchorLayoutWithBottom: (() -> Unit) -> Unit,
        fadeOutAdAnchorLayoutWithBottom: (Boolean, () -> Unit) -> Unit
    ): Boolean {
        // 当前章节索引
        val currentIndex = getCurrentChapterIndex()
        // Returns true only when the current chapter is an ad index and a valid cached ad exists,
        // which schedules the show. Every other case returns false.
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "tryShowWelfareAnchorAd 当前是${currentIndex} 集 出广告位置=$adShowIndices")
        this.activityRef = WeakReference(activity)
        this.fadeOutCallback = fadeOutAdAnchorLayoutWithBottom
        // 重置展示计数
        resetShowedAdCount()
        if (isAdFree()) {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","tryShowWelfareAnchorAd 当前是免广状态")
            return false
        }
        // 如果当前索引正好是广告位置
        if (adShowIndices?.isNotEmpty() == true && adShowIndices?.contains(currentIndex) == true) {
            LogUtil.logDebug(
                "Load_detail_welfare_ad_tag", "二级播放页福利锚点-流量请求-pos=143"
            )
            // The traffic reach is reported for every ad chapter, before it is known whether an ad
            // is cached.
            AdManager.reportTrafficReach(143, adId, adVo.blockConfigId)
            if (!hasValidCachedAd()) {
                LogUtil.logInfo("Load_detail_welfare_ad_tag","tryShowWelfareAnchorAd 没有广告")
                // checkAdIntervalData reads this flag to decide whether the ad indices move to the
                // chapter where the late ad arrives.
                retryPending = true  // 设置重试标志
                //立即预加载，不延迟
                preLoadAd(activity, "广告展示失败立即重试")
                return false
            } else {
                // Any earlier delayed show is cancelled, so only the latest call's show runs.
                val tValid = showJob
                tValid?.cancel()
                LogUtil.logDebug(
                    "Load_detail_welfare_ad_tag",
                    "tryShowWelfareAnchorAd 当前有缓存广告，准备展示广告 welfareAd=${cacheAd?.skyStyle?.value}"
                )
                // The configured delay is in seconds. A value of 3 waits 3000 ms on Default, then
                // showAdTask runs on Main because it touches views.
                showJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                    try {
                        //当每集出现广告时，按照配置的广告展示时间段delayDuration, 异步加载广告
                        delay(adVo.getDelayDuration().toLong() * 1000)

                        // 展示广告
                        LogUtil.logDebug(
                            "Load_detail_welfare_ad_tag",
                            "tryShowWelfareAnchorAd 展示广告任务开始，准备展示广告 ${cacheAd?.skyStyle}"
                        )

                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            showAdTask(adContainer,this@WelfareAnchorAdLoader,csjAdContainer,fadeInAdAnchorLayoutWithBottom)
                        }
                    } catch (e: Exception) {
                        LogUtil.logInfo("Load_detail_welfare_ad_tag","广告加载任务被取消: ${e.message}")
                    }
                }
            }
            return true
        } else {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","tryShowWelfareAnchorAd当前集不出广告")
            return false
        }
    }

    fun initAdShowIndices() {
        LogUtil.logDebug("Load_detail_welfare_ad_tag","adShowIndices")
        // Once indices exist they are kept, so only the first call with an ad id and not ad-free
        // computes them.
        if (adShowIndices?.isNotEmpty() == true) {
            // 已初始化则保持原有的广告位
            LogUtil.logDebug("Load_detail_welfare_ad_tag","adShowIndices 已经初始化 adShowIndices=$adShowIndices")
            return
        }
        if (isAdFree()) {
            LogUtil.logDebug("Load_detail_welfare_ad_tag","adShowIndices 当前免广")
            return
        }
        if (hasAdId()) {
            // The first argument is true only here, and the offset passed is the current chapter
            // index itself.
            adShowIndices = AdShowIndexUtil.computeAdShowIndices(
                true, adPosition,
                getCurrentChapterIndex(),
                getCurrentChapterIndex()
            )
            LogUtil.logDebug("Load_detail_welfare_ad_tag","adShowIndices =$adShowIndices")
            return
        }else {
            LogUtil.logInfo("Load_detail_welfare_ad_tag","initAdShowIndices adid=null")
        }

    }


    private fun showAd(container: FrameLayout) {
        LogUtil.logDebug("Load_detail_welfare_ad_tag", "showAd welfareAd=$cacheAd container=$container")
        AdDataStore.shownIds = AdDataStore.shownIds
        // The cache is checked before switching threads, and the check can destroy an invalid ad.
        if (!hasValidCachedAd()) return
        // The failed-show retry ends once a valid cached ad is about to be shown.
        retryPending = false
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            getActivity()?.let {
                cacheAd?.let { ad ->
                    setShowing(true)
                    adContainer = container
                    // May be null when the ad has no feed holder. It is still added to the
                    // container.
                    val templateView = ad.getFeedAdHolder()?.getTemplateView(it, null)

                    // 11511 ads replace everything in the container at full size; other styles add
                    // the new view on top of the old one.
                    if (isCached11511Ad()) {
                        if (AppSettings.getDarkMode()) {
                            // 处理沉浸式广告容器的尺寸
                            val mShowStyles = AdSourceUtil.getShowStyles(ad)
                            // Dark mode sets the height to 78 dp for the live-shop coupon style
                            // and 62 dp for others, converted to pixels with DensityUtil.dpToPx.
                            val targetHeight = (if (mShowStyles == "锚点电商券-直播店铺券样式") {
                                // 直播店铺券样式：78 dp
                                DensityUtil.dpToPx(78)
                            } else {
                                // 默认样式：62 dp
                                DensityUtil.dpToPx(62)
                            }
                                    ).toInt()

                            // 修改 layoutParams 的高度
                            val params = container.layoutParams
                            if (params != null) {
                                params.height = targetHeight
                            }
                            container.layoutParams = params
                            LogUtil.logDebug(
                                "Load_detail_welfare_ad_tag",
                                "动态修改csjAdContainer高度 showStyles=${AdSourceUtil.getShowStyles(ad)} targetHeight=$targetHeight"
                            )
                        }

                        container.removeAllViews()
                        container.visibility = View.VISIBLE
                        container.addView(
                            templateView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    } else {
                        // Index 0 puts the new view first, so the previous ad moves to index 1,
                        // where removeOldAd expects it.
                        container.addView(templateView, 0)
                        container.visibility = View.VISIBLE
                        LogUtil.logInfo("Load_detail_welfare_ad_tag", "container addView templateView $templateView ${container.childCount}")

                        if(container.childCount > 1) {
                            // 只移除 index = 1（老广告）
                            container.postDelayed({
                                removeOldAd(container)
                            }, 500)
                        }
                    }
                    // Unit keeps the inner let non-null, so the fallback log below runs only when
                    // there is no live activity or cacheAd is null.
                    Unit
                }
            }

                ?: run {
                    LogUtil.logInfo("Load_detail_welfare_ad_tag", "Activity 已销毁，无法展示广告")
                }
        }
    }




}
