/*
 * Drives the bottom banner ad on the video detail page. It decides whether the banner may appear,
 * asks the BannerAdLoader for ads, places the returned template view into flAdBottom, and rotates
 * ads with two BannerAdTimeUtil timers. tryLoadBannerAd must run before ads can show, because it
 * installs the loader callbacks: onFinish shows the cached ad, onCountdown preloads and starts
 * rotation, onReward claims coins, and onClick closes the ad or opens feedback. Coin-incentive
 * state lives in BannerAdConfig counters shared across pages, and activity lifecycle events pause,
 * resume or tear everything down. A coin reward tip is held in pendingRewardTip until the page is
 * resumed and no hot splash is active.
 */
package com.dz.business.detail.presenter

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.lanvivio.base.data.bean.sky.ShowParam
import com.lanvivio.ui.view.DzNativeView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.splash.SplashService
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.ViewModelTagUtil
import com.dz.business.detail.R
import com.dz.business.detail.ui.component.BottomRemoveAdComp
import com.dz.business.detail.presenter.FeedBackCloseListener
import com.dz.business.detail.ui.component.FeedBackPopupWindow
import com.dz.business.detail.util.BannerAdLoader
import com.dz.business.detail.util.BannerAdTimeUtil
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.video.network.VideoNetwork
import com.dz.business.video.utils.VideoOrientationUtils
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onResponse
import com.dz.platform.ad.AdEcpmConfig
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.BannerAdConfig
import com.dz.platform.ad.data.BannerAdManager
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.vo.BannerAdVo
import com.dz.platform.common.base.ui.PageIdProvider
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/**
 * Bound to one activity. init registers the observer on that activity's lifecycle, and ON_DESTROY
 * sets destroyed, nulls adLoader and detaches the observer, so later calls through adLoader?. do
 * nothing.
 */
class NewBannerAdPresenter(
    private val activity: AppCompatActivity,
    private val viewModel: VideoListVM,
    val bottomAdVo: BannerAdVo,
    private val flAdBottom: FrameLayout,
    private val bottomRemoveAdComp: BottomRemoveAdComp,
    private val callback: TrialCallback,
) {

    companion object {
        /**
         * TAG marks the general show and hide flow; TAG_BTM marks coin-mode, award and reward-tip
         * logs.
         */
        private const val TAG = "NBAP_detail_banner_ad_tag"

        private const val TAG_BTM = "BtmI_NBAP_detail_banner_ad_tag"
    }

    /**
     * The ad whose view currently sits in flAdBottom. showAd destroys it before a new one replaces
     * it, and ON_DESTROY cancels its loading and destroys it.
     */
    private var bannerAd: SkyAd? = null

    /**
     * Set by shouldHideAd when the low-eCPM wait hides the banner, and cleared when the loader
     * reports a new ad. canShowByEcpm checks the elapsed time only while this is true.
     */
    private var ecpmIntervalBlocked = false
    /**
     * The rotation timer is started with an interval after exposure or close, and its finish
     * requests the next ad. The retry timer is started after a failed show, and its finish goes to
     * TryLoadBannerAdTimeout.
     */
    private var loopTimeUtil = BannerAdTimeUtil("轮播")
    private var retryTimeUtil = BannerAdTimeUtil("重试")

    /**
     * The lifecycle the observer is attached to, kept so registerLifecycle can detach it before
     * attaching another.
     */
    private var lifecycle: Lifecycle? = null

    /**
     * Template view of the shown ad. When a coin ad comes back from pause or picture-in-picture,
     * notifyChanged is called on it.
     */
    private var adView: DzNativeView? = null

    /**
     * Set on ON_DESTROY. requestPrecalcAward checks it before sending and again in the response,
     * so a late reply cannot write award state after teardown.
     */
    private var destroyed = false

    /**
     * True when the shown template view carries the tag_reward_active tag. It controls counter
     * resets, the login overlay and whether an impression counts toward the next coin ad.
     */
    private var coinsViewAd = false

    /**
     * Transparent overlay placed over a coin ad while the user is not logged in; non-null means an
     * overlay is attached.
     */
    private var loginGuardView: View? = null
    /**
     * Reward tip text held until showPendingRewardTip finds the page resumed and no hot splash
     * active.
     */
    private var pendingRewardTip: String? = null
    /**
     * The pending 200 ms re-check coroutine and the number of re-checks scheduled for the current
     * tip; shouldDelayForHotSplash stops scheduling at 5.
     */
    private var hotSplashJob: Job? = null
    private var hotSplashWaitCount = 0
    /**
     * A deliberate pause from the feedback popup or pauseAndHideAd. While it is set, lifecycle
     * resumes leave the timers paused and showAd keeps the container hidden.
     */
    private var proactivePaused = false

    /**
     * Wall-clock millis of the last successful showAd, with 0 meaning none yet. onFinish refuses
     * to show when the previous show was 3000 ms ago or less.
     */
    private var lastAdShowTime = 0L

    private var adLoader: BannerAdLoader? = BannerAdLoader(bottomAdVo, viewModel)

    /**
     * Built on first access. ON_DESTROY reads value, so a popup is created and released then even
     * if it was never shown.
     */
    private val feedbackPopupLazy = lazy {
        FeedBackPopupWindow(activity, "", "").apply {
            setListener(FeedBackCloseListener(this@NewBannerAdPresenter))
        }
    }

    /**
     * Makes tryLoadBannerAd report the ad-flow request only on its first call.
     */
    private var firstLoad = true

    private val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                // On resume, timers restart unless a proactive pause stands, the loader is rebound
                // to this page, a coin ad view is refreshed and any held reward tip is retried.
                Lifecycle.Event.ON_RESUME -> {
                    LogUtil.debug(TAG, "ON_RESUME isCoinsViewAd = $coinsViewAd")
                    resumeAdTimers()
                    // The activity hash code serves as the page id here and in destroyForPage
                    // during teardown.
                    adLoader?.setPageId(activity.hashCode())
                    if (coinsViewAd) {
                        adView?.notifyChanged()
                    }
                    showPendingRewardTip()
                }

                // Pausing also drops any pending hot-splash re-check and resets its counter, so
                // the next resume starts with a fresh budget of re-checks.
                Lifecycle.Event.ON_PAUSE -> {
                    cancelHotSplashWait()
                    pauseAdTimers()
                }

                // Teardown clears the overlay and the held tip, resets the cached award, stops
                // both timers, cancels loading, destroys the ad, releases the loader for this page
                // and detaches the observer last.
                Lifecycle.Event.ON_DESTROY -> {
                    removeLoginGuard()
                    pendingRewardTip = null
                    cancelHotSplashWait()
                    LogUtil.info(TAG_BTM, "二级页销毁，清理1140金币内存缓存")
                    destroyed = true
                    // Award 0 and type -1 form the "no cached award" state that
                    // getCoinsTrackingInfo and buildShowParam treat as absent.
                    BannerAdConfig.setBannerLoadCount(0)
                    BannerAdConfig.setBannerRetryCount(-1)
                    loopTimeUtil.stop()
                    retryTimeUtil.stop()
                    feedbackPopupLazy.value.release()
                    bannerAd?.getSkyLoader()?.cancelAdsLoading()
                    bannerAd?.destroy()
                    bannerAd = null
                    adLoader?.destroyForPage(activity.hashCode())
                    adLoader = null
                    clearLifecycle()
                }

                else -> {}
            }
        }

    /**
     * The observer is registered first so events are received from construction on. The eCPM
     * filter is read from the view model's detail bean, not from the bottomAdVo parameter, and
     * null is passed when that bean or its fields are absent.
     */
    init {
        registerLifecycle(activity.lifecycle)
        AdEcpmConfig.setFilter(
            viewModel.getVideoDetailBean()?.bottomAdVo?.adEcpmFilter)
    }

    /** 是否还未展示过广告 */
    fun isLastAdShowUnset(): Boolean {
        return lastAdShowTime == 0L
    }

    /**
     * Sends the eCPM sum built up in onCountdown (eCPM×100 per impression) to the base-config
     * request and caches the answer. It stores award with setBannerLoadCount and awardType with
     * setBannerRetryCount. Status 1 with an awardVo writes award (null→0) and type (null→-1); any
     * other status only logs, and errors go to Call1140AwardExceptionLogger.
     */
    fun requestPrecalcAward() {
        if (destroyed) {
            LogUtil.debug(TAG_BTM, "Presenter已销毁，跳过1140请求")
            return
        }
        val ecpmCents = BannerAdConfig.getBannerAdIntervalSeqEcpm2()
        LogUtil.info(TAG_BTM, "call1140Award ecpmCents=$ecpmCents accumulatedEcpm=${BannerAdConfig.getBannerAdIntervalSeqEcpm2()}")
        VideoNetwork.get().getBaseConfig().withCm(ecpmCents.toString())
            .onResponse { resp ->
                if (destroyed) {
                    LogUtil.debug(TAG_BTM, "Presenter已销毁，忽略1140回调")
                    return@onResponse
                }
                val data = resp.data
                if (data?.status == 1) {
                    data.awardVo?.let {
                        BannerAdConfig.setBannerLoadCount(it.award ?: 0)
                        BannerAdConfig.setBannerRetryCount(it.awardType ?: -1)
                        LogUtil.info(TAG_BTM, "1140预计算成功 award=${it.award} awardType=${it.awardType}")
                    } ?: LogUtil.warn(TAG_BTM, "1140预计算成功但awardVo为空")
                } else {
                    LogUtil.warn(TAG_BTM, "1140预计算失败 status=${data?.status} msg=${data?.msg}")
                }
            }
            .onError(Call1140AwardExceptionLogger)
            .doRequest()
    }

    /**
     * Resetting the count to 0 gives the next held tip a fresh budget of 5 re-checks.
     */
    fun cancelHotSplashWait() {
        hotSplashJob?.cancel()
        hotSplashJob = null
        hotSplashWaitCount = 0
    }

    /**
     * Trial episodes return before anything changes. Otherwise the component is hidden first, so a
     * null or empty removeAdArray leaves it gone; each entry gets the banner's operationId before
     * show.
     */
    fun showRemoveAdWays(bottomAdData: BannerAdVo?) {
        if (callback.isTrialEpisode()) return
        bottomRemoveAdComp.visibility = View.GONE
        bottomAdData?.removeAdArray?.let { removeAdArray ->
            if (removeAdArray.size > 0) {
                removeAdArray.forEach { removeAdWayVo ->
                    removeAdWayVo.operationId = bottomAdData.operationId
                }
                bottomRemoveAdComp.show(removeAdArray, viewModel)
            }
        }
    }

    /**
     * If the banner is no longer allowed, it is hidden and both timers stop. Otherwise the slot
     * turns INVISIBLE, so it keeps its layout space, the next ad is preloaded and rotation
     * restarts with time, for example closeAdIntervalNum from onClick.
     */
    fun closeBannerAd(time: Int) {
        if (shouldHideAd(bottomAdVo)) {
            LogUtil.debug(TAG, "停止所有计时器")
            hideBannerAd()
            loopTimeUtil.stop()
            retryTimeUtil.stop()
        } else {
            showRemoveAdWays(bottomAdVo)
            LogUtil.debug(TAG, "关闭广告，预加载下一个广告，停止计时器 '重试' ，开启计时器 '轮播' ,time== $time")
            flAdBottom.visibility = View.INVISIBLE
            loadBannerAd(true)
            retryTimeUtil.stop()
            loopTimeUtil.start(time)
        }
        // Closing a coin ad clears the interval sequence and accumulated eCPM, so counting toward
        // the next coin ad starts from zero.
        if (coinsViewAd) {
            resetAdParams("关闭广告", isNewDay = false, isOnlyResetEcpm = true)
        }
    }

    /**
     * Resuming with proactive=true clears the proactive pause that showFeedbackView set.
     */
    fun closeFeedbackPopup() {
        LogUtil.debug(TAG, "closeFeedbackPop ${feedbackPopupLazy.value.isShowing()}")
        if (feedbackPopupLazy.value.isShowing()) {
            feedbackPopupLazy.value.dismiss()
            resumeAdTimers(true)
        }
    }

    /**
     * Mode 必得 gives 立得N and any other mode gives 最高N. For example (必得, 30) gives 立得30 and (最高得,
     * 80) gives 最高80. A quantity of 0 gives an empty string, which buildShowParam leaves out.
     */
    fun getCoinsButtonDesc(): String {
        val (mode, quantity) = getCoinsTrackingInfo()
        return if (quantity > 0) {
            if (mode == "必得") "立得$quantity" else "最高$quantity"
        } else {
            ""
        }
    }

    /** 获取金币广告的数量和类型 */
    fun getCoinsTrackingInfo(): Pair<String, Int> {
        val clickIncentiveVo = bottomAdVo.adConfExt?.clickIncentiveVo
        // 优先检查 1131 配置：如果是最高得，直接返回
        if (clickIncentiveVo != null && clickIncentiveVo.coinDisplayMode == 1) {
            val coins = clickIncentiveVo.maxShowCoins ?: 0
            LogUtil.info(TAG_BTM, "getCoinsTrackingInfo mode=最高得 coins=$coins (from 1131)")
            return Pair("最高得", coins)
        }
        // 1131 不是最高得，再看 1140
        val awardType = BannerAdConfig.getBannerRetryCount()
        val award = BannerAdConfig.getBannerLoadCount()
        if (awardType != -1 && award != 0) {
            return when (awardType) {
                0 -> {
                    LogUtil.info(TAG_BTM, "getCoinsTrackingInfo mode=必得 coins=$award (from 1140)")
                    Pair("必得", award)
                }
                1 -> {
                    LogUtil.info(TAG_BTM, "getCoinsTrackingInfo mode=最高得 coins=$award (from 1140)")
                    Pair("最高得", award)
                }
                else -> {
                    LogUtil.info(TAG_BTM, "getCoinsTrackingInfo mode=空 awardType=$awardType coins=$award")
                    Pair("", 0)
                }
            }
        }
        // 都没有有效数据 → 默认 1131 必得
        val coins = clickIncentiveVo?.maxShowCoins ?: 0
        LogUtil.info(TAG_BTM, "getCoinsTrackingInfo mode=必得 coins=$award (from 1131)")
        return Pair("必得", coins)
    }

    /**
     * Integer division truncates, so 5999 ms gives 5. If the stored time is 0, the result counts
     * seconds since the epoch and exceeds any configured interval.
     */
    fun getEcpmElapsedSeconds(): Long =
        (System.currentTimeMillis() - BannerAdConfig.getBannerEcpmBelowLimitErrorTime2()) / 1000

    fun getFeedbackPopupComp(): FeedBackPopupWindow = feedbackPopupLazy.value

    /**
     * This has a side effect. When all four checks pass it increments the daily coin-ad count, so
     * each call that builds a coin param counts one coin impression.
     */
    fun buildShowParam(): ShowParam {
        val param = ShowParam()
        val clickIncentiveVo = bottomAdVo.adConfExt?.clickIncentiveVo
        val isCoinsMode = isCoinsMode()
        val today = DeviceInfo2.getTodayDate()
        // A date change resets the daily coin counters before they are read below.
        if (today != BannerAdConfig.getBannerAdCoinsDate2()) {
            BannerAdConfig.setBannerAdCoinsDate(today)
            resetAdParams("新的一天", isNewDay = true)
        }
        // Daily cap: with dailyMaxImpCnt 3 and 3 coin ads already counted, 3 < 3 fails. A missing
        // config yields 0, so this check always fails.
        val shouldShowByCount = BannerAdConfig.getBannerAdCoinsNum2() < (clickIncentiveVo?.dailyMaxImpCnt ?: 0)
        // A remain count of -1 means unset and passes; only an explicit 0 blocks.
        val hasRemainCount = !(BannerAdConfig.getBannerAdCoinsRemainCount2() != -1 && BannerAdConfig.getBannerAdCoinsRemainCount2() == 0)
        // 分模式检查
        val isDisplayMode0 = clickIncentiveVo?.coinDisplayMode == 0

        // In mode 0, a positive maxShowCoins is enough; otherwise it needs a cached type 0 or 1
        // with award > 0. In any other mode, including a null config, only maxShowCoins > 0
        // counts.
        val hasValidAward = if (isDisplayMode0) {
            // 展示模式 0：1131 配置了金币数即有效，否则需要有效的 1140 缓存
            if (clickIncentiveVo?.coinDisplayMode == 0 && (clickIncentiveVo.maxShowCoins ?: 0) > 0) {
                true
            } else {
                val awardType = BannerAdConfig.getBannerRetryCount()
                (awardType >= 0 && awardType < 2) && BannerAdConfig.getBannerLoadCount() > 0
            }
        } else {
            // 其他模式：只需要 1131 配置的数量 > 0
            val quantity = clickIncentiveVo?.maxShowCoins ?: 0
            quantity > 0
        }
        LogUtil.info(TAG_BTM, "getShowParam coinsMode=$isCoinsMode shouldShowByCount=$shouldShowByCount hasRemainCount=$hasRemainCount hasValidAward=$hasValidAward AdCoinsNum=${BannerAdConfig.getBannerAdCoinsNum2()} remainCount=${BannerAdConfig.getBannerAdCoinsRemainCount2()} awardType=${BannerAdConfig.getBannerRetryCount()} award=${BannerAdConfig.getBannerLoadCount()}")
        // If any check fails, the returned ShowParam leaves object unset and the daily count is
        // untouched.
        if (isCoinsMode && shouldShowByCount && hasRemainCount && hasValidAward) {
            BannerAdConfig.setBannerAdCoinsNum(BannerAdConfig.getBannerAdCoinsNum2() + 1)
            val map = HashMap<String, Any>()
            // KEY_ANIM_MODE carries coinJumpLoopCnt, or 0 when absent; KEY_BTN_DESC is added only
            // when the description is non-empty.
            map["KEY_ANIM_MODE"] = clickIncentiveVo?.coinJumpLoopCnt ?: 0
            val btnDesc = getCoinsButtonDesc()
            if (btnDesc.isNotEmpty()) map["KEY_BTN_DESC"] = btnDesc
            param.`object` = map

            LogUtil.info(TAG_BTM, "展示金币广告 coinJumpLoopCnt=${clickIncentiveVo?.coinJumpLoopCnt} btnDesc=$btnDesc browseDuration=${bottomAdVo.adConfExt?.clickIncentiveVo?.browseDuration}")
        }
        return param
    }

    /**
     * GONE rather than INVISIBLE, so the container gives up its space. The login overlay is
     * removed with it, and a coin ad's counters are reset.
     */
    fun hideBannerAd() {
        LogUtil.debug(TAG, "底部广告隐藏")
        removeLoginGuard()
        flAdBottom.visibility = View.GONE
        bottomRemoveAdComp.visibility = View.GONE
        if (coinsViewAd) {
            resetAdParams("隐藏广告", isNewDay = false, isOnlyResetEcpm = true)
        }
    }

    /**
     * A null config allows showing. Otherwise this blocks only while ecpmIntervalBlocked is set
     * and fewer than ecpmIntervalTime seconds have passed. With an interval of 60, elapsed 45
     * gives false and elapsed 61 gives true. The flag is not cleared here.
     */
    fun canShowByEcpm(bottomAdVo: BannerAdVo?): Boolean {
        if (bottomAdVo == null) return true
        if (ecpmIntervalBlocked) {
            if (getEcpmElapsedSeconds() < bottomAdVo.ecpmIntervalTime) {
                LogUtil.debug(TAG, "当前还在ecpm的限制间隔时间内")
                return false
            } else {
                LogUtil.debug(TAG, "当前超过ecpm的限制间隔时间内")
            }
        }
        return true
    }

    /** 是否金币广告模式 */
    fun isCoinsMode(): Boolean {
        // A missing or non-positive adIntervalCnt disables coin mode. Otherwise, with a count of
        // 5, sequence 4 gives false and sequence 5 gives true.
        val adIntervalCnt = bottomAdVo.adConfExt?.clickIncentiveVo?.adIntervalCnt ?: return false
        if (adIntervalCnt <= 0) return false
        val currentSeq = BannerAdConfig.getBannerAdIntervalSeq2()
        val result = currentSeq >= adIntervalCnt
        LogUtil.info(TAG_BTM, "isCoinsMode IntervalSeq=$currentSeq adIntervalCnt=$adIntervalCnt isCoins=$result")
        return result
    }

    /**
     * True if the splash registry reports a splash, or if the top activity reports the page id
     * hot_splash.
     */
    fun isHotSplashShowing(): Boolean {
        return SplashComponentRegistry.isSplashShowing() ||
            (LocalActivityMgr.getTopActivity() as? PageIdProvider)?.getPageId() == "hot_splash"
    }

    /**
     * Portrait only. Book and chapter ids come from the view model's current chapter, and browse
     * duration and max coins default to 0 when the incentive config is missing.
     */
    fun loadBannerAd(preLoad: Boolean) {
        LogUtil.debug(
            TAG_BTM,
            "loadBannerAd preLoad=$preLoad isLand=${VideoOrientationUtils.isLandscape(activity)}"
        )
        if (VideoOrientationUtils.isLandscape(activity)) return
        adLoader?.loadBannerAd(
            activity,
            viewModel.getBookInfoByChapter(viewModel.currentChapter)?.bookId,
            viewModel.currentChapter?.chapterId,
            preLoad,
            bottomAdVo.adConfExt?.clickIncentiveVo?.browseDuration ?: 0,
            bottomAdVo.adConfExt?.clickIncentiveVo?.maxShowCoins ?: 0
        )
    }

    /**
     * Covers a coin ad with a transparent view that sends taps to login. A 15dp square at the
     * top-right corner is left open. At most one overlay exists at a time.
     */
    fun showLoginGuard() {
        if (loginGuardView != null) {
            LogUtil.debug(TAG_BTM, "showLoginGuard 已存在拦截层，跳过")
            return
        }
        LogUtil.info(TAG_BTM, "金币广告未登录，显示透明拦截层 hasLogin=${CommInfoUtil.hasLogin()}")

        val radius = ScreenUtil.dp2pxFloat(activity, 15f)
        val guardView = View(activity).apply {
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // 右上角关闭按钮区域不拦截
                    if (event.x >= view.width - radius && event.y <= radius) {
                        LogUtil.debug(TAG, "透明拦截层-点击关闭按钮区域，放行")
                        return@setOnTouchListener false
                    }
                    LogUtil.debug(TAG, "透明拦截层-点击广告区域，跳转登录")
                    view.performClick()
                    val intent = PersonalMR.get().login()
                    intent.setRouteCallback(
                        ViewModelTagUtil.getTag(this@NewBannerAdPresenter),
                        LoginStatusListener(this@NewBannerAdPresenter)
                    )
                    intent.start()
                    true
                } else {
                    false
                }
            }
        }
        // 临时移除 layoutTransition，添加拦截层时不走动画
        val transition = flAdBottom.layoutTransition
        flAdBottom.layoutTransition = null
        flAdBottom.addView(guardView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        flAdBottom.layoutTransition = transition
        loginGuardView = guardView

        // Also listens for logins made elsewhere, so the overlay goes away without a tap.
        observeLoginResult()
    }


    /** 是否应该隐藏广告 */
    fun shouldHideAd(bottomAdData: BannerAdVo?): Boolean {
        // Checks run in order: null config, VIP, daily show limit, ad-free state 1, new-user watch
        // time, today's watch time below dayFirstWatchTime, then the low-eCPM wait. Only the last
        // check has a side effect: it sets ecpmIntervalBlocked.
        bottomAdData ?: run {
            LogUtil.debug(TAG, "开关关闭，需要隐藏底部广告")
            return true
        }
        if (CommInfoUtil.isVip()) {
            LogUtil.debug(TAG, "有vip，需要隐藏底部广告")
            return true
        }
        // The comparison is == false, so a null loader after teardown does not hide the ad by
        // itself.
        if (adLoader?.checkDailyShowLimit(bottomAdData.maxShowNum) == false) {
            LogUtil.debug(TAG, "当天展示达到上限，需要隐藏底部广告")
            return true
        }
        if (AppSettings.getAdFreeState() == 1) {
            LogUtil.debug(TAG, "还在免广告有效时间内 隐藏底部广告")
            return true
        }
        if (BannerAdManager.isWatchTimeBelowMin) {
            LogUtil.debug(TAG, "新用户观看时长不满足，隐藏底部广告")
            return true
        }
        if (AdDataStore.getTodayWatchTime() < bottomAdData.dayFirstWatchTime) {
            LogUtil.debug(TAG, "用户今日观看时长不满足，隐藏底部广告")
            LogUtil.debug(TAG, "用户今日观看时长不满足，${AdDataStore.getTodayWatchTime()} ${bottomAdData.dayFirstWatchTime}")
            return true
        }
        if (getEcpmElapsedSeconds() < bottomAdData.ecpmIntervalTime) {
            LogUtil.debug(TAG, "用户距上次请求广告出价过低,没有超过请求广告的间隔时长，隐藏底部广告")
            ecpmIntervalBlocked = true
            LogUtil.debug(TAG, "ecpm上次出价过低，还在请求间隔内，${getEcpmElapsedSeconds()} ${bottomAdData.ecpmIntervalTime}")
            return true
        }
        return false
    }

    /**
     * Keyed by this presenter's tag so unsubscribeLoginResult can remove it. Login state 1 removes
     * the overlay, but only while one is attached.
     */
    fun observeLoginResult() {
        PersonalLiveEvents.get().loginResult().observeForever(
            ViewModelTagUtil.getTag(this@NewBannerAdPresenter)
        ) { loginState ->
            if (loginState != null && loginState == 1 && loginGuardView != null) {
                LogUtil.info(TAG, "检测到登录成功（其他入口），移除透明拦截层")
                removeLoginGuard()
            }
        }
    }

    /**
     * Leaving picture-in-picture refreshes a coin ad view, the same as ON_RESUME.
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        LogUtil.debug(TAG, "onPictureInPictureModeChanged isCoinsViewAd =$coinsViewAd")
        if (!isInPictureInPictureMode && coinsViewAd) {
            adView?.notifyChanged()
        }
    }

    /** 上报底部广告流量请求 */
    fun requestAdFlow(msg: String) {
        // Ids come from the view model's detail bean, with adId defaulting to an empty string; msg
        // is used only in the log.
        val adId = viewModel.getVideoDetailBean()?.bottomAdVo?.adId ?: ""
        val blockConfigId = viewModel.getVideoDetailBean()?.bottomAdVo?.blockConfigId
        LogUtil.debug(TAG, "二级页底部banner-广告流量请求 type=$msg pos=104 adId=$adId")
        viewModel.reportAdFlow(104, adId, blockConfigId)
    }

    /** 暂停广告计时器 */
    fun pauseAdTimers(proactive: Boolean = false) {
        // A proactive pause is sticky. Lifecycle resumes will not restart the timers until
        // resumeAdTimers(true) or callSetProactivePaused(false) clears it.
        if (proactive) proactivePaused = true
        loopTimeUtil.pause()
        retryTimeUtil.pause()
    }

    /** 暂停计时器并隐藏广告容器 */
    fun pauseAndHideAd() {
        pauseAdTimers(proactive = true)
        // Only a VISIBLE container is hidden; an INVISIBLE one stays as it is.
        if (flAdBottom.visibility == View.VISIBLE) {
            flAdBottom.visibility = View.GONE
        }
    }

    /** 恢复所有计时器，若之前广告已自动隐藏则尝试恢复显示 */
    fun proactiveResume() {
        // Clears the proactive pause, then either hides the slot or, if it is GONE, shows the
        // current ad again when its rounded eCPM×100 meets the base threshold. For example, eCPM
        // 1.234 becomes 123.
        resumeAdTimers(proactive = true)
        LogUtil.debug(TAG, "proactiveResume")
        if (shouldHideAd(viewModel.getVideoDetailBean()?.bottomAdVo)) {
                flAdBottom.visibility = View.GONE
        } else if (flAdBottom.visibility == View.GONE) {
            // 当前广告达到 ecpm 门槛时恢复显示容器
            bannerAd?.let {
                val adEcpm = (it.getEcpm() * 100).roundToLong()
                if (AdEcpmConfig.meetsBaseEcpm(adEcpm)) {
                    showAdContainer()
                }
            }
        }
    }

    /** 重置金币广告参数 */
    fun resetAdParams(msg: String, isNewDay: Boolean = true, isOnlyResetEcpm: Boolean = false) {
        // isNewDay clears the coin count, interval sequence and eCPM and sets the remain count to
        // -1. isOnlyResetEcpm clears only the sequence and eCPM. Both may apply, and with both
        // false nothing changes. isNewDay defaults to true, so partial resets pass false.
        if (isNewDay) {
            LogUtil.info(TAG_BTM, " 参数重置 ：$msg ,重置金币计数/间隔序列/ECPM/1140缓存")
            BannerAdConfig.setBannerAdCoinsNum(0)
            BannerAdConfig.setBannerAdIntervalSeq(0)
            BannerAdConfig.setBannerAdIntervalSeqEcpm(0L)
            BannerAdConfig.setBannerAdCoinsRemainCount(-1)
        }
        if (isOnlyResetEcpm) {
            LogUtil.info(TAG_BTM, " 参数重置 ：$msg ,重置ECPM")
            BannerAdConfig.setBannerAdIntervalSeq(0)
            BannerAdConfig.setBannerAdIntervalSeqEcpm(0L)
        }
    }

    fun registerLifecycle(lifecycle: Lifecycle?) {
        if (lifecycle == null) {
            LogUtil.debug(TAG, "解除lifecycle註冊 hashCode=${activity.hashCode()}")
        } else {
            LogUtil.debug(TAG, "注册lifecycle监听 hashCode=${activity.hashCode()}")
        }
        // Detaching from the old lifecycle first keeps the observer on at most one lifecycle; a
        // null argument only detaches.
        this.lifecycle?.removeObserver(lifecycleObserver)
        this.lifecycle = lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    /** 移除透明拦截层 */
    fun removeLoginGuard() {
        // Same transition detach and restore as in showLoginGuard, so the overlay disappears
        // without animation.
        loginGuardView?.let {
            val transition = flAdBottom.layoutTransition
            flAdBottom.layoutTransition = null
            flAdBottom.removeView(it)
            flAdBottom.layoutTransition = transition
            loginGuardView = null
            LogUtil.info(TAG_BTM, "透明拦截层已移除")
        }
        // Runs even when no overlay exists, so the login observer is always dropped.
        unsubscribeLoginResult()
    }

    /** 恢复广告计时器 */
    fun resumeAdTimers(proactive: Boolean = false) {
        // A lifecycle resume (proactive false) does nothing while a proactive pause stands.
        if (proactive) proactivePaused = false
        if (!proactivePaused) {
            loopTimeUtil.resume()
            retryTimeUtil.resume()
        }
    }

    /**
     * Ads slide in from 50dp below and leave moving 50dp up, with a 50 ms stagger.
     * LayoutTransition sets each animator's target view itself, so the animators are built with a
     * null target.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun setupAdTransition() {
        val adTransition = LayoutTransition().apply {
            setStagger(LayoutTransition.APPEARING, 50)
            setStagger(LayoutTransition.DISAPPEARING, 50)
            setAnimator(
                LayoutTransition.APPEARING, ObjectAnimator.ofFloat(
                    null, "translationY", ScreenUtil.dp2pxFloat(activity, 50f), 0f
                )
            )
            setAnimator(
                LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(
                    null, "translationY", 0f, -ScreenUtil.dp2pxFloat(activity, 50f)
                )
            )
        }
        flAdBottom.layoutTransition = adTransition
    }

    fun showAd() {
        LogUtil.debug(TAG, "showAd")
        // The cached ad is shown only if it has not been shown yet. The old ad is destroyed, the
        // template is built with buildShowParam (which may count a coin impression), detached from
        // any earlier parent and added as the only child.
        if (VideoOrientationUtils.isLandscape(activity)) return
        if (callback.isTrialEpisode()) {
            LogUtil.debug(TAG, "试看剧集，不显示底部广告")
            hideBannerAd()
            return
        }
        adLoader?.cachedAd?.let { bannerAd ->
            LogUtil.debug(
                TAG,
                "showAd,isShow=${bannerAd.isShown()} proactivePause=$proactivePaused bannerAd=${this.bannerAd}"
            )
            try {
                if (!bannerAd.isShown()) {
                    this.bannerAd?.destroy()
                    this.bannerAd = null
                    // During a proactive pause the view is still swapped in, but the container
                    // stays hidden.
                    if (!proactivePaused) {
                        showAdContainer()
                    }
                    val param = buildShowParam()
                    adView = bannerAd.getFeedAdHolder()?.getTemplateView(activity, param) as DzNativeView?
                    flAdBottom.removeAllViews()
                    if (adView?.parent != null) {
                        (adView?.parent as ViewGroup).removeView(adView)
                    }
                    flAdBottom.addView(adView)
                    this.bannerAd = bannerAd
                    lastAdShowTime = System.currentTimeMillis()
                    bannerAd.setShown(true)
                    BannerAdConfig.setBannerAdNum(BannerAdConfig.getBannerAdNum2() + 1)
                    // Coin mode is read from the tag on the built view, not from the ShowParam.
                    coinsViewAd = adView?.getTag(com.lanvivio.ui.R.id.tag_reward_active) != null

                    LogUtil.debug(
                        TAG,
                        "显示广告,已显示广告次数=${BannerAdConfig.getBannerAdNum2()} ，isCoinsViewAd = $coinsViewAd ,AdIntervalSeq = ${BannerAdConfig.getBannerAdIntervalSeq2()} , bannerAdCoinsNum = ${BannerAdConfig.getBannerAdCoinsNum2()}"
                    )

                    // A coin impression records its mode and quantity on the loader and clears the
                    // cached award and the sequence, so counting toward the next coin ad restarts.
                    if (coinsViewAd) {
                        val (btnMode, btnQuantity) = getCoinsTrackingInfo()
                        adLoader?.setSource(btnMode, btnQuantity)
                        LogUtil.info(TAG_BTM, "金币广告展示 seq已重置 mode=$btnMode quantity=$btnQuantity")
                        BannerAdConfig.setBannerLoadCount(0)
                        BannerAdConfig.setBannerRetryCount(-1)
                        BannerAdConfig.setBannerAdIntervalSeq(0)
                    } else {
                        // Sequence 0 with coin ads already counted marks the first ordinary ad
                        // after a coin ad, so the eCPM sum is reset too.
                        if (BannerAdConfig.getBannerAdIntervalSeq2() == 0 && BannerAdConfig.getBannerAdCoinsNum2() > 0) {
                            resetAdParams("金币模式之后第一个位置", isNewDay = false, isOnlyResetEcpm = true)
                        }
                        adLoader?.setSource("", 0)
                    }
                }
            } catch (e: Exception) {
                // Any failure marks the ad shown so it is not shown again, hides the slot with
                // INVISIBLE and starts the retry timer with obtainAdFailInterval, or 0 when
                // absent.
                bannerAd.setShown(true)
                flAdBottom.visibility = View.INVISIBLE
                retryTimeUtil.start(viewModel.getVideoDetailLiveData().value?.bottomAdVo?.obtainAdFailInterval ?: 0)
                LogUtil.debug(TAG, "显示广告异常，message=${e.message}")
            }
        }
    }

    fun showAdContainer() {
        flAdBottom.visibility = View.VISIBLE
    }

    /** 展示金币奖励提示 */
    fun postRewardTip(content: String) {
        // Empty text is ignored. The rest is posted to the UI thread, so this can be called from
        // any thread.
        if (content.isEmpty()) {
            LogUtil.info(TAG_BTM, "金币奖励提示内容为空，跳过展示")
            return
        }
        activity.runOnUiThread {
            showRewardTipOnUi(content)
        }
    }

    private fun showRewardTipOnUi(content: String) {
        if (activity.isFinishing || activity.isDestroyed) {
            LogUtil.warn(TAG_BTM, "页面已销毁，无法展示金币奖励提示")
            return
        }

        // The re-check budget resets only when no tip is held. A newer tip replaces the held text
        // but keeps the count.
        if (pendingRewardTip == null) {
            hotSplashWaitCount = 0
        }
        pendingRewardTip = content
        showPendingRewardTip()
    }

    fun showFeedbackView() {
        LogUtil.debug(TAG, "showFeedbackView")
        // Ad id defaults to an empty string and agent id to "0" when no ad is attached. Timers
        // stay paused proactively until closeFeedbackPopup.
        feedbackPopupLazy.value.show(flAdBottom, bottomAdVo.feedbackAdCfg, bannerAd?.getAdId() ?: "", bannerAd?.getSky()?.getAgentId() ?: "0")
        LogUtil.debug(TAG, "展示反馈弹窗 计时器暂停")
        pauseAdTimers(proactive = true)
    }

    fun showPendingRewardTip() {
        // Gate order: a gone page drops the tip. Background or not-resumed keeps it for ON_RESUME.
        // An undetermined hot splash keeps it and may schedule a re-check, and a showing splash
        // keeps it. Only when every gate passes is the tip cleared and shown.
        val content = pendingRewardTip ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            pendingRewardTip = null
            cancelHotSplashWait()
            LogUtil.warn(TAG_BTM, "页面已销毁，丢弃暂存的金币奖励提示")
            return
        }
        if (AppLifecycleMonitor.isInBackground() ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            LogUtil.info(TAG_BTM, "页面不在前台，继续暂存金币奖励提示")
            return
        }
        if (shouldDelayForHotSplash()) return
        if (isHotSplashShowing()) {
            LogUtil.info(TAG_BTM, "热开屏正在展示，继续暂存金币奖励提示")
            return
        }

        cancelHotSplashWait()
        pendingRewardTip = null
        LogUtil.info(TAG_BTM, "展示金币奖励提示 content=$content")
        showCoinRewardToast(content)
    }

    fun showCoinRewardToast(content: String) {
        // Toast with the coin icon at 50×46 dp.
        ToastManager.showIconWithRes(
            content, 1,
            R.drawable.detail_gain_coin, ScreenUtil.dp2pxInt(activity, 50),
            ScreenUtil.dp2pxInt(activity, 46), 1
        )
    }

    fun unsubscribeLoginResult() {
        // Removes every observer registered under this presenter's tag, not only the login one.
        EventLiveDataManager.removeObserversByKey(
            ViewModelTagUtil.getTag(this@NewBannerAdPresenter)
        )
    }

    /** 注册广告回调并开始加载 */
    fun tryLoadBannerAd(item: VideoDetailBean?) {
        // Callbacks are reinstalled on every call and capture item, so later timer and loader
        // events judge visibility against this item's bottomAdVo. The show, reward and click paths
        // use the constructor's bottomAdVo.
        LogUtil.debug(TAG, "tryLoadBannerAd ${item?.bottomAdVo}")
        if (shouldHideAd(item?.bottomAdVo)) {
            hideBannerAd()
            return
        }

        // Installed on every call, replacing the previous transition.
        setupAdTransition()

        if (firstLoad) {
            firstLoad = false
            requestAdFlow("启动到二级页，首次加载展示底部广告")
        }

        // call Loop Time Timer
        loopTimeUtil.setOnFinishListener {
            // When rotation ends, the next ad is requested for display. onFinish can then show it
            // because the loop timer is stopped.
            LogUtil.debug(TAG, "轮播-计时器  倒计时结束，停止计时器 -'轮播'")
            loopTimeUtil.stop()
            if (shouldHideAd(item?.bottomAdVo)) {
                LogUtil.debug(TAG, "隐藏广告")
                hideBannerAd()
            } else {
                LogUtil.debug(TAG, "显示广告")
                requestAdFlow("轮播倒计时结束")
                loadBannerAd(false)
            }
        }

        // call Retry Time Timer
        retryTimeUtil.setOnFinishListener(TryLoadBannerAdTimeout(item, this))

        // 广告加载失败
        adLoader?.onFailed = BannerAdLoadFailCallback(item, this)

        // 广告返回成功
        adLoader?.onFinish = {
            LogUtil.debug(TAG, "广告返回成功")
            ecpmIntervalBlocked = false
            // 轮播计时已停止且距上次展示超过 3 秒时才展示
            if ((loopTimeUtil.isStopped() ||
                        (loopTimeUtil.isStopped() && retryTimeUtil.isStopped())) &&
                System.currentTimeMillis() - lastAdShowTime > 3000
            ) {
                // Reached only when the loop timer is stopped and more than 3000 ms have passed
                // since the last show. An ad that returns while rotation runs, such as a preload,
                // stays cached.
                showAd()
            }
        }

        // 广告曝光
        adLoader?.onCountdown = { time ->
            val shouldHide = shouldHideAd(item?.bottomAdVo)
            if (!shouldHide) {
                // On exposure, the next ad is preloaded, the retry timer stops, rotation restarts
                // with the given time, and the login overlay is added or removed depending on coin
                // mode and login state.
                LogUtil.debug(TAG, "广告曝光，预加载下一个广告")
                loadBannerAd(true)
            }
            LogUtil.debug(TAG, "停止计时器 '重试' ，开启计时器 '轮播' ，time==$time")
            retryTimeUtil.stop()
            loopTimeUtil.start(time)
            if (coinsViewAd && !CommInfoUtil.hasLogin()) {
                showLoginGuard()
            } else {
                removeLoginGuard()
            }
            if (!coinsViewAd) {
                // Ordinary impressions count only for holders that support action reward ads and
                // are not the live style. The sequence rises by one and the rounded eCPM×100 is
                // added, so eCPM 2.5 adds 250.
                if (bannerAd?.getFeedAdHolder()?.isSupportActionRewardAd() == true) {
                    if (bannerAd?.getFeedAdHolder()?.isCsjLiveStyle() != true) {
                        // 普通广告统计（穿山甲直播样式不统计）
                        BannerAdConfig.setBannerAdIntervalSeq(BannerAdConfig.getBannerAdIntervalSeq2() + 1)
                        BannerAdConfig.setBannerAdIntervalSeqEcpm(
                            BannerAdConfig.getBannerAdIntervalSeqEcpm2() + ((bannerAd?.getEcpm() ?: 0.0) * 100).roundToLong()
                        )
                        LogUtil.debug(TAG_BTM, "onAdShow ecpm = ${bannerAd?.getEcpm()} ,accumulatedEcpm= ${BannerAdConfig.getBannerAdIntervalSeqEcpm2()}")
                        // 间隔序列达到配置且尚无有效缓存时，提前触发1140预计算
                        val currentSeq = BannerAdConfig.getBannerAdIntervalSeq2()
                        val bottomVo = bottomAdVo
                        val adIntervalCnt = bottomVo.adConfExt?.clickIncentiveVo?.adIntervalCnt ?: 0
                        val awardType = BannerAdConfig.getBannerRetryCount()
                        val hasValidCache =
                            (awardType >= 0 && awardType < 2) && BannerAdConfig.getBannerLoadCount() > 0
                        LogUtil.info(TAG_BTM, "onAdShow 普通广告展示 IntervalSeq=$currentSeq adIntervalCnt=$adIntervalCnt accumulatedEcpm=${BannerAdConfig.getBannerAdIntervalSeqEcpm2()} isCsjLive=${bannerAd?.getFeedAdHolder()?.isCsjLiveStyle()} hasValidCache=$hasValidCache")
                        // This fires when adIntervalCnt is at least 1 and the sequence has reached
                        // it, with no cached award of type 0 or 1. For example, count 5 at
                        // sequence 5 with type -1 requests the award. Once a positive award is
                        // cached, later impressions do not ask again.
                        if (adIntervalCnt in 1..currentSeq && !hasValidCache) {
                            LogUtil.debug(TAG_BTM, "即将达到adIntervalCnt，触发1140预计算 currentSeq=$currentSeq adIntervalCnt=$adIntervalCnt")
                            requestPrecalcAward()
                        }
                    } else {
                        LogUtil.debug(TAG_BTM, "onAdShow 直播优惠券样式，不做统计")
                    }
                } else {
                    LogUtil.debug(TAG_BTM, "onAdShow 非现有激励广告源，不做统计")
                }
            }
        }

        // 领奖回调
        adLoader?.onReward = { mSkyAd ->
            val adRequestId = mSkyAd?.getAdReqId()
            val accumulatedEcpmStr = BannerAdConfig.getBannerAdIntervalSeqEcpm2().toString()

            LogUtil.info(TAG_BTM, "触发Reward回调 开始调用1141领奖 operateId=${bottomAdVo.operationId} adRequestId=$adRequestId ecpm=$accumulatedEcpmStr coinDisplayMode=${bottomAdVo.adConfExt?.clickIncentiveVo?.coinDisplayMode}")
            bottomAdVo.operationId?.let { operateId ->
                resetAdParams("领奖", isNewDay = false, isOnlyResetEcpm = true)
                LogUtil.debug(TAG_BTM, "1141请求参数 operateId=$operateId adRequestId=$adRequestId, accumulatedEcpm=$accumulatedEcpmStr")
                // The eCPM sum string was read before resetAdParams cleared it, so the claim
                // reports the pre-reset total. Without an operationId, nothing is reset or
                // claimed.
                VideoNetwork.get().getOperateReport()
                    .withBottomAd(
                        operateId,
                        mSkyAd?.getAdReqId(),
                        ecpm = accumulatedEcpmStr
                    )
                    .onResponse(ClaimRewardResponseHandler(this))
                    .onError(ClaimRewardExceptionLogger)
                    .doRequest()
            } ?: LogUtil.warn(TAG_BTM, "operateId为空，无法调用1141")

            activity.lifecycleScope.launch {
                // Runs whether or not a claim was sent, clearing any proactive pause so rotation
                // can continue.
                resumeAdTimers(proactive = true)
            }
        }

        // 点击关闭
        adLoader?.onClick = {
            LogUtil.debug(TAG, "广告点击关闭 canFeedbackAd=${bottomAdVo.adConfExt?.adFeedbackSwitch}")
            if (bottomAdVo.canFeedbackAd()) {
                // With feedback enabled, the close opens the popup and timers pause. Otherwise the
                // close interval restarts rotation.
                showFeedbackView()
            } else {
                closeBannerAd(bottomAdVo.closeAdIntervalNum)
            }
        }

        LogUtil.debug(TAG, "即将开始请求广告，广告返回后直接显示")
        // The first request of this call; whether the result is shown is decided by the onFinish
        // check above.
        loadBannerAd(false)
    }

    fun clearLifecycle() {
        registerLifecycle(null)
    }

    fun shouldDelayForHotSplash(): Boolean {
        // 通过独立模块 API 判断热开屏是否活跃或正在展示
        val api = SplashService.get() ?: return false
        val launchState = api.getHotSplashLaunchState()
        val inHotSplash = launchState != null && !launchState.isDetermined()
        val isShowing = api.isHotSplashShowing()
        if (!inHotSplash && !isShowing) return false

        // After 5 re-checks it keeps returning true without scheduling. The tip then waits until
        // ON_PAUSE resets the count and ON_RESUME retries.
        if (hotSplashWaitCount >= 5) {
            LogUtil.warn(TAG_BTM, "等待热开屏启动状态超时，继续暂存金币奖励提示")
            return true
        }
        // Only one re-check is in flight at a time. Each one waits 200 ms and reruns the full gate
        // sequence.
        if (hotSplashJob?.isActive != true) {
            hotSplashWaitCount += 1
            LogUtil.debug(
                TAG_BTM,
                "热开屏启动状态未确定，延迟复查 count=$hotSplashWaitCount"
            )
            hotSplashJob = activity.lifecycleScope.launch {
                delay(200)
                // Cleared before the re-check so the nested call can schedule the next one.
                hotSplashJob = null
                showPendingRewardTip()
            }
        }
        return true
    }

    /**
     * Sets the flag without touching the timers, unlike pauseAdTimers and resumeAdTimers.
     */
    fun callSetProactivePaused(isPaused: Boolean) { proactivePaused = isPaused }

    fun setEcpmIntervalBlocked(isEcpmIntervalBlock: Boolean) { ecpmIntervalBlocked = isEcpmIntervalBlock }

    /**
     * Expose the two timers so code outside this class can start or stop them.
     */
    fun getLoopTimeUtil(): BannerAdTimeUtil = loopTimeUtil

    fun getRetryTimeUtil(): BannerAdTimeUtil = retryTimeUtil

    /**
     * Lets the host report a trial episode. For trials, showAd hides the banner and
     * showRemoveAdWays does nothing.
     */
    interface TrialCallback {
        fun isTrialEpisode(): Boolean
    }
}
