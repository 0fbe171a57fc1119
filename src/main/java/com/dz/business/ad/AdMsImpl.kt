/*
 * Routes reward-video, feed-wall and ad-free requests from the AdManager interface to loader
 * objects and to the ad-free singletons. Reward preloads share one loader per ad id, kept in a
 * concurrent map that only preloadRewardAd and startPreloadRewardAd fill, so one of them must run
 * first for isAdReady, isRewardAdPreloaded or cancelPreloadAd to find a loader.
 * loadAndShowRewardAd instead builds a fresh RewardAdLoader on every call through
 * createAndShowRewardAd and bridges that loader's load and cache callbacks to the caller's
 * RewardAdCallback. Ad-free state flows from server config and update calls into AppSettings,
 * AdFreeDialogManager and AdFreeTimeTipNotification, and getAdCount reads it back later.
 */
package com.dz.business.ad

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.feedwall.FeedWallManager
import com.dz.business.ad.callback.AdCacheCallback
import com.dz.business.ad.free.AdFreeDialogManager
import com.dz.business.ad.free.AdFreeTimeTipNotification
import com.dz.business.ad.loader.BaseAdLoader
import com.dz.business.ad.loader.CpxAdLoader
import com.dz.business.ad.loader.MultiActionRewardLoader
import com.dz.business.ad.loader.PageAdListener
import com.dz.business.ad.loader.RewardAdLoader
import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.callback.AdListener
import com.dz.business.base.ad.callback.AdLoadCallback
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.ad.callback.FeedWallCallback
import com.dz.business.base.ad.callback.RewardAdCallback
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.livedata.PreloadResultEvent
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event2.EventBus
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.RewardAdType
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.utils.IncentiveToastHelper
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 *
 * 实现了 AdManager 接口，提供广告的加载、预加载、显示、释放和查询等方法。
 */
class AdMsImpl : AdManager {
    /** 广告加载器缓存，key: adId, value: AdLoader */
    private val adLoaders: MutableMap<String, BaseAdLoader<*>> = ConcurrentHashMap()

    /**
     * 预加载奖励广告。
     * 获取或创建 AdLoader，并调用其 preloadRewardAd 方法进行预加载。
     *
     * @param activity 上下文 Activity
     * @param adId 广告ID
     * @param position 广告位
     * @param preLoadNum 预加载个数
     * @param rewardInterstitialData 激励插屏广告数据
     */
    override fun preloadRewardAd(
        activity: Activity,
        adId: String,
        scene: String?,
        pageName: String?,
        pageId: String?,
        position: Int?,
        positionName: PositionName?,
        page: SourcePage?,
        preLoadNum: Int?,
        timeout: Long?,
        layerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?
    ) {
        LogUtil.logDebug("ad_load_with_preload", " AdMsImpl-》preloadAd position=$position preLoadNum=$preLoadNum")
        // 复用已存在的 AdLoader，若无则新建并缓存
        val adLoader: RewardAdLoader
        // The map holds loaders of any BaseAdLoader subtype, so the entry is type-checked before
        // reuse rather than trusted to be a reward loader.
        val existing = adLoaders[adId]
        if (existing is RewardAdLoader) {
            adLoader = existing
        } else {
            // Reached when the ad id is unknown or its entry is some other loader type; in both
            // cases the new RewardAdLoader takes over the map slot for this ad id.
            LogUtil.logDebug("ad_load_with_preload", " AdMsImpl -> preloadAd creating new RewardAdLoader")
            adLoader = RewardAdLoader()
            adLoaders[adId] = adLoader
        }
        // Scene, page name and page id are passed to the loader after position, positionName and
        // page, an order that differs from this method's own parameter list.
        adLoader.preloadRewardAd(
            activity,
            adId,
            position,
            positionName,
            page,
            scene,
            pageName,
            pageId,
            preLoadNum,
            timeout,
            layerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdks,
            firstLoadAllowSdks,
            rewardInterstitialData
        )
    }

    /**
     * 检查指定广告是否已准备好显示。
     * 如果广告已预加载且有可用缓存，则返回 true。
     *
     * @param activity 上下文 Activity
     * @param adId 广告ID
     */
    override fun isAdReady(activity: Activity, adId: String): Boolean {
        // An ad id that no preload call has registered is reported as not ready without touching
        // any loader.
        if (adLoaders.containsKey(adId)) {
            val adLoader = adLoaders[adId]
            // 有可用的缓存广告则认为已准备好
            if (adLoader != null && adLoader.showAd(activity, adId)) {
                LogUtil.logDebug("ad_load_with_preload", " 有缓存广告:$adId ")
                return true
            }
            LogUtil.logDebug("ad_load_with_preload", " 没有缓存广告:$adId ")
        }
        // Reached both when no loader is cached and when the loader's showAd returned false.
        return false
    }

    /**
     * 检查指定广告是否已预加载过。
     *
     * @param adId 广告ID
     */
    private fun isRewardAdPreloaded(adId: String): Boolean {
        // Only a RewardAdLoader can report preload validity; a missing entry or any other loader
        // type counts as not preloaded.
        val adLoader = adLoaders[adId]
        return if (adLoader is RewardAdLoader) {
            adLoader.isPreloadValid()
        } else {
            false
        }
    }

    /**
     * 获取页面广告监听器。
     *
     * @param pageName 页面名称
     */
    override fun getAdListener(pageName: String): AdListener {
        // A new PageAdListener is built on every call, so listeners are not shared between callers
        // even for the same page name.
        return PageAdListener(pageName)
    }

    /**
     * 创建多动作激励广告加载器。
     *
     * @param context 上下文
     * @param pageName 页面名称
     */
    override fun createAdSlot(context: Context, pageName: String): AdSlotController {
        // Each call returns a new MultiActionRewardLoader that is not stored in the loader map, so
        // the ad-id lookups in this class never see it.
        return MultiActionRewardLoader(pageName, context)
    }

    /**
     * 在屏蔽免广弹窗的情况下执行二级播放器切集的优先级任务。
     */
    override fun release() {
        // The suppression flag is raised before the priority task manager runs and lowered after
        // executeTask returns, so the task call is bracketed by the dialog suppression.
        AdFreeDialogManager.setSuppressed(true)
        PriorityTaskManager.executeTask(message = "二级播放器切集")
        AdFreeDialogManager.setSuppressed(false)
    }

    /**
     * 设置广告免广告状态。
     * @param isAdFree 是否免广告
     */
    override fun setAdFree(isAdFree: Boolean) {
        // Only the dialog manager's enabled flag changes here; the AppSettings ad-free state that
        // getAdCount reads is written elsewhere, by applyCommonConfig.
        AdFreeDialogManager.setEnabled(isAdFree)
    }

    /**
     * 根据本地免广状态返回 0、1 或 2。
     */
    override fun getAdCount(): Int {
        // Worked cases: ad-free state 1 with tip status 1 gives 2; ad-free state 1 with any other
        // tip status gives 1; any ad-free state other than 1 gives 0 without consulting the tip at
        // all.
        if (AppSettings.getAdFreeState() == 1) {
            return if (AdFreeTimeTipNotification.getStatus() == 1) {
                2
            } else {
                1
            }
        }
        return 0
    }

    /**
     * 加载信息流墙广告，任务未在进行中时先上报流量请求事件。
     */
    override fun loadFeedWallAd(
        activity: Activity,
        adId: String,
        adPosition: String?,
        pageIndex: Int,
        blockConfigId: String?,
        commonTrackParam: Map<String, *>?,
        viewWidth: Int,
        viewHeight: Int,
        maxCount: Int,
        callback: FeedWallCallback
    ) {
        LogUtil.logDebug(
            "ad_load_feed_wall",
            "开始加载广告，广告位：$adId ${FeedWallManager.isTaskInProgress(adId)}"
        )
        // A new CpxAdLoader is created for every feed-wall request and is not kept in the loader
        // map, so cancelPreloadAd cannot reach it.
        val feedWallLoader = CpxAdLoader()
        // The traffic event is sent only when FeedWallManager reports no task in progress for this
        // ad id, so repeated calls during a running task report once.
        if (!FeedWallManager.isTaskInProgress(adId)) {
            // Unlike the reward paths, the feed-wall traffic event passes true for useHttp and no
            // block config id.
            sendAdTrafficRequestEvent(adId, null, true)
        }
        // The string ad position is parsed with toIntOrNull, so a null or non-numeric value such
        // as "a1" reaches the loader as null rather than throwing.
        feedWallLoader.loadAndShow(
            activity,
            adId,
            adPosition?.toIntOrNull(),
            pageIndex,
            blockConfigId,
            commonTrackParam,
            viewWidth,
            viewHeight,
            maxCount,
            callback
        )
    }

    /**
     * 开始预加载，并通过回调告知结果，便于外部在转圈阶段等待结果。
     */
    override fun startPreloadRewardAd(
        activity: Activity,
        adId: String,
        scene: String?,
        pageName: String?,
        pageId: String?,
        position: Int?,
        positionName: PositionName?,
        page: SourcePage?,
        preLoadNum: Int?,
        timeout: Long?,
        layerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?,
        resultCallback: AdManager.ResultCallback?
    ) {
        // An empty ad id is answered with false at once and no loader is created or registered for
        // it.
        if (adId.isEmpty()) {
            resultCallback?.onResult(adId, false)
            return
        }
        // When a cached ad is already available the callback gets true immediately and no new
        // preload is started.
        if (isAdReady(activity, adId)) {
            resultCallback?.onResult(adId, true)
            return
        }
        // Same get-or-create step as preloadRewardAd, so both preload entry points share and can
        // replace one loader per ad id.
        val adLoader: RewardAdLoader
        val existing = adLoaders[adId]
        if (existing is RewardAdLoader) {
            adLoader = existing
        } else {
            LogUtil.logDebug("ad_load_with_preload", " AdMsImpl -> preloadAd creating new RewardAdLoader")
            adLoader = RewardAdLoader()
            adLoaders[adId] = adLoader
        }
        // startPreload reports whether a preload actually began; the result callback is handed to
        // the loader, which decides when it fires.
        val started = adLoader.startPreload(
            activity,
            adId,
            position,
            positionName,
            page,
            scene,
            pageName,
            pageId,
            preLoadNum,
            timeout,
            layerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdks,
            firstLoadAllowSdks,
            rewardInterstitialData,
            resultCallback
        )
        // When the loader declines to start, only a log line is written here; this method does not
        // invoke the result callback on that path.
        if (!started) {
            LogUtil.logDebug("ad_load_with_preload", "preloadRewardAd skip start, adId=$adId")
        }
    }

    /**
     * 取消指定广告位的预加载。
     */
    override fun cancelPreloadAd(adId: List<String>) {
        // Ids with no cached loader are skipped, and cancelled loaders are signalled through
        // onAdIdError but stay in the map for later reuse.
        for (id in adId) {
            if (adLoaders.containsKey(id)) {
                val adLoader = adLoaders[id]
                LogUtil.logDebug("ad_load_with_preload", "cancelPreloadAd: 广告位 $id preAdLoader=$adLoader")
                adLoader?.onAdIdError(id)
            }
        }
    }

    /**
     * 按场景加载并展示激励视频广告。
     *
     * @param activity 上下文Activity
     * @param position 场景类型
     * @param adId 广告ID
     * @param timeout 超时时间
     * @param adPosition 广告位
     * @param needPreload 是否需要预加载
     * @param needPreNum 预加载个数
     * @param showParam 展示参数
     * @param showCallback 广告回调
     */
    override fun loadAndShowRewardAd(
        activity: Activity,
        position: Int,
        adId: String,
        adTaskReqId: String?,
        blockConfigId: String?,
        commonTrackParam: Map<String, *>?,
        timeout: Long,
        layerTimeout: Long?,
        adPosition: Int?,
        posName: PositionName?,
        sourcePage: SourcePage?,
        needPreload: Boolean?,
        needPreNum: Int?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdks: List<String>?,
        firstLoadAllowSdks: List<String>?,
        rewardInterstitialData: RewardInterstitialData?,
        allowedAdType: RewardAdType?,
        showParam: RewardSkyShowParam?,
        showCallback: RewardAdCallback
    ): AdLoadCallback? {
        // Shared helper for the position 22 branch so the immediate path and the deferred path
        // after a preload event build the request with identical arguments, defaulting needPreload
        // to false and needPreNum to 1.
        fun loadRewardAd(): BaseAdLoader<*> {
            return createAndShowRewardAd(
                activity,
                adId,
                adPosition,
                adTaskReqId,
                posName,
                sourcePage,
                blockConfigId,
                needPreload ?: false,
                needPreNum ?: 1,
                commonTrackParam,
                timeout,
                layerTimeout,
                firstLoadTimeout,
                firstLoadFilterSdks,
                firstLoadAllowSdks,
                rewardInterstitialData,
                allowedAdType,
                showParam,
                showCallback
            )
        }

        // Returns milliseconds since the given elapsed-realtime start, or -1 as a marker when no
        // start time is known; for example a start of 0 yields -1, while a start 1500 ms ago
        // yields 1500.
        fun elapsedSinceMillis(startAt: Long): Long {
            return if (startAt > 0L) {
                SystemClock.elapsedRealtime() - startAt
            } else {
                -1L
            }
        }

        // Only positions 20, 21 and 22 start a request; any other value returns null and nothing
        // is loaded or reported.
        return when (position) {
            20 -> {
                LogUtil.logAd(
                    "ad_load_with_preload",
                    "免广-激励广告 loadAndShowRewardAd position=$adPosition"
                )
                // This branch sends no traffic event and uses the caller's preload settings with
                // the same defaults as loadRewardAd.
                createAndShowRewardAd(
                    activity,
                    adId,
                    adPosition,
                    adTaskReqId,
                    posName,
                    sourcePage,
                    blockConfigId,
                    needPreload ?: false,
                    needPreNum ?: 1,
                    commonTrackParam,
                    timeout,
                    layerTimeout,
                    firstLoadTimeout,
                    firstLoadFilterSdks,
                    firstLoadAllowSdks,
                    rewardInterstitialData,
                    allowedAdType,
                    showParam,
                    showCallback
                )
            }

            21 -> {
                // Positions 21 and 22 report the traffic event before loading, with useHttp left
                // at its default of false.
                sendAdTrafficRequestEvent(adId, blockConfigId)
                LogUtil.logAd(
                    "ad_load_with_preload",
                    "提现激励广告 loadAndShowRewardAd"
                )
                // This branch disables preloading with a count of 0, leaves firstLoadTimeout at
                // its default of null, and sets errorAlsoReward so timeouts and show failures go
                // to onAdError instead of onLoadFailed.
                createAndShowRewardAd(
                    activity,
                    adId,
                    adPosition,
                    adTaskReqId,
                    posName,
                    sourcePage,
                    blockConfigId,
                    false,
                    0,
                    commonTrackParam,
                    timeout,
                    layerTimeout,
                    firstLoadFilterSdks = firstLoadFilterSdks,
                    firstLoadAllowSdks = firstLoadAllowSdks,
                    rewardInterstitialData = rewardInterstitialData,
                    allowedAdType = allowedAdType,
                    showParam = showParam,
                    showCallback = showCallback,
                    errorAlsoReward = true
                )
            }

            22 -> {
                sendAdTrafficRequestEvent(adId, blockConfigId)
                LogUtil.logAd(
                    "ad_load_with_preload",
                    " 福利页-领取金币 loadAndShowRewardAd position=$adPosition rewardInterstitialData=$rewardInterstitialData"
                )
                // The request waits only when interstitials are enabled, a preload for this ad id
                // is still valid, and no cached ad is ready yet; otherwise it loads straight away.
                if (AdDataStore.isInterstitialEnabled() && isRewardAdPreloaded(adId) && !isAdReady(
                        activity,
                        adId
                    )
                ) {
                    // A missing or non-reward loader falls back to 0, which elapsedSinceMillis
                    // turns into -1 in the logs.
                    val preloadStartAt = (adLoaders[adId] as? RewardAdLoader)
                        ?.getPreloadStartMillis()
                        ?: 0L
                    LogUtil.logError(
                        "ad_load_with_preload",
                        "正在预加载，等待... adId=$adId 已预加载了:${elapsedSinceMillis(preloadStartAt)} ms"
                    )
                    // 等待预加载结果后再继续请求
                    EventBus.subscribe("ADMS_REWARD_PRELOAD_TAG_$adId") { event: Any ->
                        if (event is PreloadResultEvent && event.key() == adId) {
                            UpLoadLog.i(
                                "ad_load_with_preload",
                                "收到预加载结果，流量请求继续 adId=$adId success=${event.success()} 已预加载了:${elapsedSinceMillis(preloadStartAt)} ms"
                            )
                            // Unsubscribing before loading means only the first matching preload
                            // result starts a request; later events on this tag are ignored.
                            EventBus.unsubscribe("ADMS_REWARD_PRELOAD_TAG_$adId")
                            // The loader created here is discarded, so the caller never gets a
                            // handle to the deferred request.
                            loadRewardAd()
                        }
                    }
                    // Returning null signals the caller that the load was deferred until the
                    // preload result arrives.
                    null
                } else {
                    // When no wait is needed the new loader is returned to the caller as the
                    // AdLoadCallback handle.
                    loadRewardAd()
                }
            }

            else -> null
        }
    }

    /**
     * Both config sections are optional; a null bean or a missing section leaves the corresponding
     * state untouched.
     */
    override fun applyCommonConfig(isUpdate: Boolean, bean: CommonConfigBean?) {
        bean?.operlocationMap?.coldStartOperation?.also { configBean ->
            configBean.remainAdDuration?.let {
                // Any positive remaining duration turns ad-free on; for example 30 gives 1 while 0
                // or a negative value gives 0, and the same flag is written to both the state and
                // the status setting.
                val enabled = if (it.toInt() > 0) 1 else 0
                AppSettings.setAdFreeState(enabled)
                AppSettings.setAdFreeStatus(enabled)
            }
            // The dialog manager and the tip notification receive the whole cold-start operation
            // even when remainAdDuration is null.
            AdFreeDialogManager.updateOperation(isUpdate, configBean)
            AdFreeTimeTipNotification.applyOperation(isUpdate, configBean)
        }
        // The mall ad config and the sign and order tasks are copied into the in-memory ad cache
        // together whenever shopCenterTaskVo is present.
        bean?.shopCenterTaskVo?.let { AdVoMemCache.ecMallAdConfig = it.ecMallAdConf; AdVoMemCache.signTask = it.signTask; AdVoMemCache.orderTask = it.orderTask }
    }

    override fun clearAdCache(triggerScene: String) {
        // The trigger scene is passed to the tip notification as its refresh reason; no loader or
        // ad cache in this class is touched.
        AdFreeTimeTipNotification.refreshTip(triggerScene)
    }

    /**
     * 更新免广告剩余时间
     */
    override fun updateAdFreeInfo(
        freeModePeriod: Int,
        remainSeconds: Int?,
        duration: Int?
    ) {
        AdFreeTimeTipNotification.apply {
            // A free-mode period of 2 maps to mode 1 and every other value maps to mode 0.
            setFreeMode(if (freeModePeriod == 2) 1 else 0)
            // Only a positive duration is applied, and only when the tip notification currently
            // holds an operation; for example a duration of 0 or a null operation changes nothing.
            duration?.takeIf { it > 0 }?.let {
                getOperation()?.setTopPopAddTime(it)
            }
            // The tip is refreshed only when a remaining time is supplied, so a call carrying only
            // a duration updates the operation without redrawing the tip.
            if (remainSeconds != null) {
                setRemainingSeconds(remainSeconds)
                refreshTip("更新免广剩余时间")
            }
        }
    }

    /**
     * 创建并展示奖励广告的核心方法。
     * 由 `loadAndShowRewardAd` 调用，不直接供外部使用。
     * 用于发起激励广告的请求流程
     * @param activity 上下文 Activity
     * @param adId 广告ID
     * @param adPosition 广告位
     * @param adTaskReqId 请求ID
     * @param needPreload 是否需要预加载
     * @param needPreNum 预加载个数
     * @param timeout 超时时间
     * @param showParam 展示参数
     * @param showCallback 广告回调
     * @param errorAlsoReward 出错时是否算看完
     */
    private fun createAndShowRewardAd(
        activity: Activity,
        adId: String,
        adPosition: Int?,
        adTaskReqId: String?,
        posName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        needPreload: Boolean,
        needPreNum: Int,
        commonTrackParam: Map<String, *>?,
        timeout: Long,
        layerTimeout: Long? = null,
        firstLoadTimeout: Long? = null,
        firstLoadFilterSdks: List<String>? = null,
        firstLoadAllowSdks: List<String>? = null,
        rewardInterstitialData: RewardInterstitialData? = null,
        allowedAdType: RewardAdType? = null,
        showParam: RewardSkyShowParam? = null,
        showCallback: RewardAdCallback,
        errorAlsoReward: Boolean? = false
    ): BaseAdLoader<*> {
        LogUtil.logDebug(
            "ad_load_with_preload",
            " AdMsImpl-》loadAndShowRewardAd needPreload=$needPreload"
        )
        // Each show request gets its own loader, which is never stored in the loader map, so
        // preload and cancel calls cannot see it.
        val adLoader = RewardAdLoader()
        // A timeout of 0 or less installs no timeout callback, so only positive timeouts can end
        // in the timeout error.
        if (timeout > 0L) {
            adLoader.timeoutCallback = {
                LogUtil.logDebug("ad_load_with_preload", "timeout")
                if (errorAlsoReward == true) {
                    // With errorAlsoReward the timeout is reported through onAdError with no ecpm;
                    // otherwise it becomes load failure code 23 with the timeout in the message.
                    showCallback.onAdError(null, "")
                } else {
                    showCallback.onLoadFailed(23, "请求超时 timeout=$timeout")
                }
            }
        }
        // A caller-supplied show param is filled in place with the ad position and request id;
        // without one a default instance is created.
        val rewardAdPosition = showParam ?: RewardSkyShowParam()
        rewardAdPosition.adPos = adPosition?.toString()
        rewardAdPosition.adReqId = adTaskReqId
        val toastEnabled = IncentiveToastHelper.isToastEnabled()
        // When the incentive toast is enabled its text is attached to this show and the pending
        // flag is cleared, so the toast text is taken by one request only.
        if (toastEnabled) {
            rewardAdPosition.incentiveAdToast = IncentiveToastHelper.getToastText()
            IncentiveToastHelper.setToastPending(false)
        }
        adLoader.loadAndShowAd(
            activity,
            adId,
            adPosition,
            posName,
            sourcePage,
            blockConfigId,
            needPreload,
            needPreNum,
            "",
            "",
            commonTrackParam,
            rewardAdPosition,
            timeout,
            layerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdks,
            firstLoadAllowSdks,
            rewardInterstitialData,
            allowedAdType,
            object : com.dz.business.ad.callback.AdLoadCallback<RewardAd> {
                override fun onLoadSuccess(
                    ad: RewardAd,
                    adId: String,
                    message: String?
                ) {
                    // Success is acted on only when the loader is already done, meaning the
                    // timeout path ran; the late ad is then reported as an error or as failure
                    // code 23 instead of being shown.
                    if (adLoader.isDone) {
                        LogUtil.logAd(
                            "ad_load_with_preload",
                            "广告加载成功，但已经超时，取消展示"
                        )
                        if (errorAlsoReward == true) {
                            showCallback.onAdError(null, ad.getRequestId() ?: "")
                        } else {
                            showCallback.onLoadFailed(
                                23,
                                "广告加载超时"
                            )
                        }
                    }
                }

                override fun onLoadError(
                    code: Int,
                    msg: String
                ) {
                    // The loader is stopped before the failure reaches the caller, and the failure
                    // is always reported with code 20 regardless of the loader's own code.
                    adLoader.stop(adId)
                    showCallback.onLoadFailed(20, msg)
                }

                override fun onStartLoad() {
                    showCallback.onStartLoad()
                }
            }, object : AdCacheCallback<RewardAd> {


                override fun isAdValid(
                    rewardAd: RewardAd
                ): Boolean {
                    // A missing sky object or ecpm counts as 0, and the caller's shouldRetry
                    // decides whether the cached ad is accepted.
                    val ecpm = rewardAd.getSky()?.getEcpm()?.toInt() ?: 0
                    return showCallback.shouldRetry(ecpm, rewardAd.getRequestId() ?: "")
                }

                override fun getExtras(): Map<String, Any?>? {
                    return showCallback.getExtras()
                }


                override fun onAdDismissed(
                    ad: RewardAd
                ) {
                    LogUtil.logDebug("ad_load_with_preload", "AdMsImpl.onShow")
                    val ecpm = ad.getEcpm()
                    // The ecpm is scaled by 100 and rounded to the cent, e.g. 0.29 gives 29.
                    showCallback.onAdClosed((ecpm * 100).roundToInt(), ad)
                }

                override fun onAdShown(ad: RewardAd) {
                    LogUtil.logDebug("ad_load_with_preload", "AdMsImpl.onReward")
                    val ecpm = ad.getEcpm()
                    showCallback.onAdFailed(
                        (ecpm * 100).roundToInt(),
                        ad.getRequestId() ?: "",
                        ad.getExtraInfo().isNotEmpty(),
                        ad
                    )
                }

                override fun onCacheLoaded(
                    ad: RewardAd,
                    complete: Boolean
                ) {
                    LogUtil.logDebug("ad_load_with_preload", "onClose complete=$complete")
                    // A completed view reports the scaled ecpm through onAdError; an incomplete
                    // one becomes load failure code 22.
                    if (complete) {
                        val ecpm = ad.getEcpm()
                        showCallback.onAdError(
                            (ecpm * 100).roundToInt(),
                            ad.getRequestId() ?: ""
                        )
                    } else {
                        showCallback.onLoadFailed(
                            22,
                            "未观看完"
                        )
                    }
                    // The loader is stopped after either outcome so it ends once the cache has
                    // reported.
                    adLoader.stop(adId)
                }

                override fun onRewardClose(
                    ad: RewardAd,
                    params: RewardCloseParams?
                ) {
                    // 不处理
                }

                override fun onAdFailed(
                    ad: RewardAd,
                    state: Int,
                    msg: String
                ) {
                    // With errorAlsoReward the failure goes to onAdError with no ecpm; otherwise
                    // the state and message pass through unchanged to onLoadFailed.
                    if (errorAlsoReward == true) {
                        showCallback.onAdError(null, ad.getRequestId() ?: "")
                    } else {
                        showCallback.onLoadFailed(state, msg)
                    }
                }

                override fun onAdClicked(ad: RewardAd) {
                    showCallback.onAdLoaded(ad)
                }

                override fun onAdClosed(ad: RewardAd) {
                    showCallback.onAdClicked()
                }

            })
        // The returned loader is what loadAndShowRewardAd gives back to its caller as the
        // AdLoadCallback handle.
        return adLoader
    }

    private fun sendAdTrafficRequestEvent(adId: String, blockConfigId: String?, useHttp: Boolean? = false) {
        LogUtil.logDebug(
            "ad_loader",
            "senADTrafficReachEvent福利页-流量请求事件埋点,adId=$adId，useHttp=$useHttp"
        )
        // Every traffic report from this class goes through the platform-level AdManager with a
        // fixed first argument of -1; useHttp defaults to false and only the feed-wall path passes
        // true.
        com.dz.platform.ad.AdManager.reportTrafficReach(-1, adId, blockConfigId, useHttp)
    }
}
