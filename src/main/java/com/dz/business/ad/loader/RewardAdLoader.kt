/*
 * Loads, shows and preloads rewarded video ads, passing requests and display to SkyAdManager and
 * reporting each step through trackEvent. loadAndShowAd runs a timed load, tracks the response
 * and, on success, hands the ad to showRewardAd, whose RewardShowCallback records show, play,
 * click and close timings and may start the next preload. Preloading runs as a chain of rounds:
 * startPreload opens a chain, and preLoadNextAd calls itself from its own callbacks until the
 * cache no longer needs filling, two failures in a row occur, or the load is cancelled. The rounds
 * share isPreloading, preloadChainId, preloadFailCount, preLoadRound and pendingPreLoadCallback,
 * and callbacks carrying an older chain id are dropped. When self-heal is on, a chain still marked
 * active after 60 seconds counts as stuck and is reset so that a new chain can start.
 */
package com.dz.business.ad.loader

import android.app.Activity
import android.os.SystemClock
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.base.listener.sky.LoadCancelType
import com.lanvivio.base.util.sp.KVWrapper
import com.dz.business.ad.callback.AdCacheCallback
import com.dz.business.ad.callback.AdLoadCallback
import com.dz.business.base.ad.AdManager
import com.dz.business.base.livedata.PreloadResultEvent
import com.dz.business.base.music.MusicService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.PositionName
import com.dz.business.track.events.sensor.SourcePage
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event2.EventBus
import com.dz.platform.ad.RewardAdType
import com.dz.platform.ad.cache.AdCachePool
import com.dz.platform.ad.callback.AdCallbackUtil
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.callback.LoadListener
import com.dz.platform.ad.callback.RewardAdCallback
import com.dz.platform.ad.data.RewardInterstitialData
import com.dz.platform.ad.manager.SkyAdManager
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAdWrapper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 激励视频加载器
 */
class RewardAdLoader : BaseAdLoader<RewardAd>() {
    
    /**
     * True from the moment startPreload opens a chain until endPreload or resetPreloadState clears
     * it. While it is set, further startPreload calls do not start a second chain unless the
     * self-heal check declares the current one stuck.
     */
    private val isPreloading = AtomicBoolean(false)
    /**
     * Identifies the current preload chain. Callbacks from rounds of an earlier chain are ignored.
     */
    @Volatile
    private var preloadChainId = 0
    /**
     * Holds SystemClock.elapsedRealtime() at the start of the current chain. Because that clock
     * does not follow wall-clock changes, the 60-second stuck check in startPreload and
     * isPreloadValid is not moved when the device time is set.
     */
    @Volatile
    private var preloadStartMillis = 0L
    /**
     * Counts failed rounds since the last success in the current chain. onAdReady, startPreload,
     * endPreload and resetPreloadState put it back to 0. When onLoadError raises it above 1, the
     * chain stops.
     */
    private var preloadFailCount = 0
    /**
     * Numbers the rounds of the current chain for log lines and for the stuck report. It is raised
     * at the start of each preLoadNextAd call and cleared when the chain ends or is reset.
     */
    private var preLoadRound = 0
    /**
     * Holds the caller to notify about the current chain. It is taken and cleared by the first
     * onAdReady, or by endPreload when notify is true. A later startPreload that arrives while
     * loading replaces it.
     */
    @Volatile
    private var pendingPreLoadCallback: AdManager.ResultCallback? = null
    
    /**
     * When self-heal is on, logs the preload flow once, when the loader is built.
     */
    init {
        if (isSelfHealEnabled()) {
            PreloadStuckReporter.logPreloadFlow()
        }
    }
    
    /**
     * 加载并展示激励视频广告
     */
    fun loadAndShowAd(
        activity: Activity,
        adPositionId: String?,
        adPosition: Int?,
        positionName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        preLoadNext: Boolean,
        preLoadNum: Int,
        sourceId: String?,
        sourceName: String?,
        sensorMaps: Map<String, *>?,
        showParam: RewardSkyShowParam?,
        timeoutTime: Long?,
        adLayerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdkList: List<String>?,
        firstLoadAllowSdkList: List<String>?,
        interstitialData: RewardInterstitialData?,
        rewardAdType: RewardAdType?,
        loadCallback: AdLoadCallback<RewardAd>,
        showCallback: AdCacheCallback<RewardAd>
    ) {
        // Wall-clock start of this request. It is marked on showCallback so that
        // RewardShowCallback.onAdDismissed can measure the wait the user saw, it is used as the
        // seed for requestId, and it is the base of every timeSpent value below.
        val loadAdStartTime = System.currentTimeMillis()
        AdCallbackUtil.markLoaded(showCallback, loadAdStartTime)
        val requestId = generateAdId(loadAdStartTime)
        LogUtil.logAd(
            "ad_load_with_preload",
            " RewardAdLoader.loadAndShowAd() 广告位:$adPositionId adPosition:$adPosition requestId:$requestId $interstitialData"
        )
        // Clears the paused flag of the base loader before each new load.
        paused = false
        if (adPositionId.isNullOrEmpty()) {
            LogUtil.logError("ad_load_with_preload", "${getAdTypeLabel()} 加载失败, 广告位id为空")
            // An empty position id ends the request at once. No timeout task has started yet, so
            // there is nothing to cancel.
            timeoutMs = 73
            loadCallback.onLoadError(-1, "广告加载失败, 广告位id为空")
            return
        }
        // Starts the timeout task before the load is requested. Both listener outcomes cancel it
        // again, so it only fires when the SDK does not answer in time.
        startTimeOutTask(timeoutTime)
        timeoutMs = 71
        loadCallback.onStartLoad()
        
        LogUtil.logDebug("RewardAdManager", "loadAndShow-------------------------start")
        // 105、125 为播放器广告位，需要上报播放器状态
        val needPlayerQos = adPosition == 105 || adPosition == 125
        // For player positions, 105 and 125, the player QoS, PDS average and remaining buffer are
        // read here and read again when the load ends, so each response event carries begin and
        // end values. For other positions they stay null and are not attached.
        val playerQosBeginSensor: String?
        val pdsAverageBeginSensor: Long?
        val playerRemainBufferBeginSensor: Long?
        if (needPlayerQos) {
            playerQosBeginSensor = PlayerIdleBusyManager.getPlayerQos()
            pdsAverageBeginSensor = PlayerIdleBusyManager.getPdsAverage()
            playerRemainBufferBeginSensor = PlayerIdleBusyManager.getPlayerRemainBuffer()
        } else {
            playerQosBeginSensor = null
            pdsAverageBeginSensor = null
            playerRemainBufferBeginSensor = null
        }
        
        // The listener below closes over the begin values, the start time and requestId, so each
        // load reports its own figures even when several loads overlap.
        SkyAdManager.loadAd(
            activity,
            adPositionId,
            adPosition,
            sourceId,
            sourceName,
            blockConfigId,
            timeoutTime,
            adLayerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdkList,
            firstLoadAllowSdkList,
            interstitialData,
            requestId,
            rewardAdType,
            object : LoadListener<RewardAd> {
                // Left empty, as are onAdReady, onAdLoaded and onAdRendered below. Only
                // onLoadSucceeded and onLoadError drive this flow.
                override fun onStartLoad() {
                }
                
                override fun onLoadSucceeded(ad: RewardAd, fromPre: Boolean?) {
                    // A response event is tracked only when fromPre is exactly false. True or null
                    // means the ad was served from cache, so no fresh request timing is reported.
                    if (fromPre == false) {
                        val loadTimestamp = System.currentTimeMillis()
                        // Load type 2 marks this response as coming from the load-and-show path.
                        // The preload path uses 1.
                        val adClose = DzTrackEvents.get().adResponse()
                            .withAdValue(timeoutTime)
                            .withAdObject(ad)
                            .withAdPosition(adPosition)
                            .withPositionName(positionName)
                            .withLoadType(2)
                            .withTimeSpent(loadTimestamp - loadAdStartTime)
                        if (needPlayerQos) {
                            val playerQosSensor = PlayerIdleBusyManager.getPlayerQos()
                            val pdsAverage = PlayerIdleBusyManager.getPdsAverage()
                            val playerRemainBuffer = PlayerIdleBusyManager.getPlayerRemainBuffer()
                            adClose.withPlayerQosBegin(playerQosBeginSensor)
                            adClose.withPlayerQosEnd(playerQosSensor)
                            adClose.withPdsAverageBegin(pdsAverageBeginSensor)
                            adClose.withPdsAverageEnd(pdsAverage)
                            adClose.withPlayerRemainBufferBegin(playerRemainBufferBeginSensor)
                            adClose.withPlayerRemainBufferEnd(playerRemainBuffer)
                        }
                        trackEvent(adClose, adPositionId, null, sensorMaps)
                    }
                    // The timeout is cancelled before onLoadSuccess, so the caller is not told of
                    // both a success and a timeout for the same load.
                    cancelTimeoutTask()
                    timeoutMs = 72
                    loadCallback.onLoadSuccess(ad, adPositionId, requestId)
                    LogUtil.logInfo(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 流量请求成功-准备展示 fromCache:$fromPre position:${adPosition.toString()} requestId:${requestId}"
                    )
                    // Display starts right after the load succeeds. Any preloading of the next ad
                    // happens later, inside RewardShowCallback, once the ad has been shown.
                    val adShow = showRewardAd(
                        activity,
                        adPositionId,
                        adPosition,
                        positionName,
                        sourcePage,
                        blockConfigId,
                        sourceId,
                        sourceName,
                        preLoadNext,
                        preLoadNum,
                        sensorMaps,
                        showParam,
                        interstitialData,
                        timeoutTime,
                        adLayerTimeout,
                        rewardAdType,
                        showCallback,
                    )
                    // If SkyAdManager refuses to show the ad, the caller gets onLoadError(0, "no
                    // ad") after onLoadSuccess has already been delivered for the same request.
                    if (!adShow) {
                        loadCallback.onLoadError(0, "no ad")
                    }
                }
                
                override fun onAdReady(ad: RewardAd) {
                }
                
                override fun onAdLoaded(ad: SkyAdWrapper?) {
                }
                
                override fun onAdRendered(ad: SkyAdWrapper?) {
                }
                
                override fun onLoadError(code: Int, msg: String) {
                    LogUtil.logError(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 实时加载失败 $adPositionId $msg"
                    )
                    // The error event carries the SDK code and message, and the time from
                    // loadAdStartTime to the failure. For player positions it also carries begin
                    // and end metrics, as on success.
                    val errorAd = DzTrackEvents.get().adResponse()
                        .withAdPosition(adPosition)
                        .withAdErrorCode("code: $code, msg: $msg")
                        .withMessage(msg)
                        .withPositionName(positionName)
                        .withTimeSpent(System.currentTimeMillis() - loadAdStartTime)
                    if (needPlayerQos) {
                        val playerQosSensor = PlayerIdleBusyManager.getPlayerQos()
                        val pdsAverage = PlayerIdleBusyManager.getPdsAverage()
                        val playerRemainBuffer = PlayerIdleBusyManager.getPlayerRemainBuffer()
                        errorAd.withPlayerQosBegin(playerQosBeginSensor)
                        errorAd.withPlayerQosEnd(playerQosSensor)
                        errorAd.withPdsAverageBegin(pdsAverageBeginSensor)
                        errorAd.withPdsAverageEnd(pdsAverage)
                        errorAd.withPlayerRemainBufferBegin(playerRemainBufferBeginSensor)
                        errorAd.withPlayerRemainBufferEnd(playerRemainBuffer)
                    }
                    trackEvent(errorAd, adPositionId, requestId, sensorMaps)
                    // As on success, the timeout is cancelled first so that only this error
                    // reaches loadCallback.
                    cancelTimeoutTask()
                    timeoutMs = 73
                    loadCallback.onLoadError(code, msg)
                }
            })
    }
    
    /**
     * 预加载激励视频广告
     */
    fun preloadRewardAd(
        activity: Activity,
        adPositionId: String?,
        adPosition: Int?,
        positionName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        sourceId: String?,
        sourceName: String?,
        preLoadNum: Int?,
        timeoutMs: Long?,
        adLayerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdkList: List<String>?,
        firstLoadAllowSdkList: List<String>?,
        interstitialData: RewardInterstitialData?,
    ) {
        // Opens a preload chain with no caller to notify. Whether a chain actually started, which
        // startPreload returns, is not passed on.
        startPreload(
            activity,
            adPositionId,
            adPosition,
            positionName,
            sourcePage,
            blockConfigId,
            sourceId,
            sourceName,
            preLoadNum,
            timeoutMs,
            adLayerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdkList,
            firstLoadAllowSdkList,
            interstitialData,
            pendingCallback = null
        )
    }
    
    /**
     * Runs one preload round and, from its callbacks, either starts the next round or ends the
     * chain. Rounds after the first pass 0 for both layer and first-load timeouts and null SDK
     * lists. They also leave isPlayerPosition at its default of false, so only the first round
     * records player metrics.
     */
    fun preLoadNextAd(
        activity: Activity?,
        adPositionId: String?,
        adPosition: Int?,
        positionName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        sourceId: String?,
        sourceName: String?,
        preLoadNum: Int,
        timeoutMs: Long? = null,
        adLayerTimeout: Long? = null,
        firstLoadTimeout: Long? = null,
        firstLoadFilterSdkList: List<String>? = null,
        firstLoadAllowSdkList: List<String>? = null,
        interstitialData: RewardInterstitialData? = null,
        isPlayerPosition: Boolean? = false,
    ) {
        // The round counter goes up before the request, so the first round of a chain logs as
        // round 1.
        preLoadRound++
        val preLoadAdStartTime = System.currentTimeMillis()
        val requestId = generateAdId(preLoadAdStartTime)
        // Captures the chain id at the moment the round is requested. Every callback compares it
        // with the current preloadChainId, and a mismatch means resetPreloadState or a newer
        // startPreload has replaced this chain.
        val chainId = preloadChainId
        LogUtil.logAd(
            "ad_load_with_preload",
            " ${getAdTypeLabel()} 第${preLoadRound}轮预加载广告，$adPositionId preLoadNum:$preLoadNum requestId:${requestId} timeout:${timeoutMs} firstLoadTimeout:${firstLoadTimeout} firstLoadLayerTimeout:${adLayerTimeout} firstLoadFilterSdks:${firstLoadFilterSdkList} firstLoadAllowSdks:${firstLoadAllowSdkList} $interstitialData"
        )
        // Begin values for the player metrics of this round. They are null unless isPlayerPosition
        // is true.
        val playerQosSensor: String?
        val pdsAverage: Long?
        val playerRemainBuffer: Long?
        if (isPlayerPosition == true) {
            playerQosSensor = PlayerIdleBusyManager.getPlayerQos()
            pdsAverage = PlayerIdleBusyManager.getPdsAverage()
            playerRemainBuffer = PlayerIdleBusyManager.getPlayerRemainBuffer()
        } else {
            playerQosSensor = null
            pdsAverage = null
            playerRemainBuffer = null
        }
        SkyAdManager.preloadAd(
            activity,
            adPositionId,
            adPosition,
            blockConfigId,
            sourceId,
            sourceName,
            preLoadNum,
            requestId,
            timeoutMs,
            adLayerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdkList,
            firstLoadAllowSdkList,
            interstitialData,
            object : BaseAdCallback<RewardAd> {
                // Fired when the cache already holds enough ads. It ends the chain as a success
                // and notifies any pending caller.
                override fun onCacheSatisfied() {
                    if (chainId != preloadChainId) return
                    LogUtil.logAd(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 缓存已满足，结束预加载 adId:$adPositionId"
                    )
                    endPreload(true, adPositionId, true)
                }
                
                // Left empty, like onAdLoaded and onAdRendered. Rounds react only to ready,
                // satisfied, cancel and error.
                override fun onStartLoad() {
                }
                
                override fun onAdLoaded(ad: SkyAdWrapper?) {
                }
                
                override fun onAdRendered(ad: SkyAdWrapper?) {
                }
                
                // A round succeeded. This posts a positive PreloadResultEvent, notifies the
                // pending caller once, tracks a load-type-1 response and clears the failure
                // streak. Then needPreload decides between another round and ending the chain.
                override fun onAdReady(ad: RewardAd) {
                    if (chainId != preloadChainId) return
                    // The cache count is read only for the log line. Whether to continue is
                    // decided separately by needPreload.
                    val countCache = AdCachePool.countCache(activity, adPositionId)
                    LogUtil.logInfo(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 第${preLoadRound}轮预加载成功 $adPositionId cacheSize:$countCache pos:${adPosition.toString()} requestId:${requestId}"
                    )
                    EventBus.post(PreloadResultEvent(adPositionId, true))
                    // Takes the callback and clears it before calling onResult. A caller is then
                    // answered by the first success, and the later endPreload(…, false) does not
                    // notify it a second time.
                    val adManager = pendingPreLoadCallback
                    pendingPreLoadCallback = null
                    adManager?.onResult(adPositionId, true)
                    val adClose = DzTrackEvents.get().adResponse()
                        .withAdValue(timeoutMs)
                        .withAdObject(ad)
                        .withLoadType(1)
                    // A null adPosition is reported as 999.
                    val adResponse = adClose.withAdPosition(adPosition ?: 999)
                        .withPositionName(positionName)
                        .withTimeSpent(System.currentTimeMillis() - preLoadAdStartTime)
                    if (isPlayerPosition == true) {
                        val playerQosEnd = PlayerIdleBusyManager.getPlayerQos()
                        val pdsAverageEnd = PlayerIdleBusyManager.getPdsAverage()
                        val playerRemainBufferEnd = PlayerIdleBusyManager.getPlayerRemainBuffer()
                        adResponse.withPlayerQosBegin(playerQosSensor)
                        adResponse.withPlayerQosEnd(playerQosEnd)
                        adResponse.withPdsAverageBegin(pdsAverage)
                        adResponse.withPdsAverageEnd(pdsAverageEnd)
                        adResponse.withPlayerRemainBufferBegin(playerRemainBuffer)
                        adResponse.withPlayerRemainBufferEnd(playerRemainBufferEnd)
                    }
                    trackEvent(adResponse, adPositionId, requestId, null)
                    // A success clears the failure streak. Example: fail (count 1, retry), succeed
                    // (0), fail (1, retry), fail (2, stop).
                    preloadFailCount = 0
                    // Checks against the same preLoadNum as the chain's first round. While it
                    // returns true, the chain keeps calling preLoadNextAd recursively from this
                    // callback.
                    val needPreLoad = SkyAdManager.needPreload(activity, adPositionId, preLoadNum)
                    if (needPreLoad) {
                        LogUtil.logDebug(
                            "ad_load_with_preload",
                            " ${getAdTypeLabel()} 需要继续预加载"
                        )
                        preLoadNextAd(
                            activity,
                            adPositionId,
                            adPosition,
                            positionName,
                            sourcePage,
                            blockConfigId,
                            sourceId,
                            sourceName,
                            preLoadNum,
                            timeoutMs,
                            0L,
                            0L,
                            null,
                            null,
                            interstitialData,
                        )
                    } else {
                        LogUtil.logAd(
                            "ad_load_with_preload",
                            "${getAdTypeLabel()} 缓存广告数量完成，结束加载"
                        )
                        // The chain ends without notification, because the pending caller, if any,
                        // was already answered at the top of this callback.
                        endPreload(true, adPositionId, false)
                    }
                }
                
                // A cancelled round ends the chain as a failure and notifies the pending caller.
                override fun onLoadCancel(cancelType: LoadCancelType) {
                    if (chainId != preloadChainId) return
                    LogUtil.logInfo(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 预加载被取消 adId:$adPositionId $cancelType"
                    )
                    endPreload(false, adPositionId, true)
                }
                
                // Each failure posts a negative PreloadResultEvent and is tracked. The first
                // failure in a row retries with a new round, and a second failure in a row ends
                // the chain.
                override fun onLoadError(code: Int, msg: String) {
                    if (chainId != preloadChainId) return
                    LogUtil.logError(
                        "ad_load_with_preload",
                        "${getAdTypeLabel()} 第${preLoadRound}轮预加载失败 $adPositionId $msg"
                    )
                    EventBus.post(PreloadResultEvent(adPositionId, false))
                    val adClose = DzTrackEvents.get().adResponse()
                        .withAdErrorCode("code: $code, msg: $msg")
                        .withMessage(msg)
                        .withPositionName(positionName)
                        .withTimeSpent(System.currentTimeMillis() - preLoadAdStartTime)
                    if (isPlayerPosition == true) {
                        val playerQosEnd = PlayerIdleBusyManager.getPlayerQos()
                        val pdsAverageEnd = PlayerIdleBusyManager.getPdsAverage()
                        val playerRemainBufferEnd = PlayerIdleBusyManager.getPlayerRemainBuffer()
                        adClose.withPlayerQosBegin(playerQosSensor)
                        adClose.withPlayerQosEnd(playerQosEnd)
                        adClose.withPdsAverageBegin(pdsAverage)
                        adClose.withPdsAverageEnd(pdsAverageEnd)
                        adClose.withPlayerRemainBufferBegin(playerRemainBuffer)
                        adClose.withPlayerRemainBufferEnd(playerRemainBufferEnd)
                    }
                    trackEvent(
                        adClose,
                        adPositionId,
                        requestId,
                        null,
                    )
                    // With the threshold `> 1`, a count of 1 leads to a retry and a count of 2
                    // stops the chain.
                    preloadFailCount++
                    if (preloadFailCount > 1) {
                        LogUtil.logInfo(
                            "ad_load_with_preload",
                            "${getAdTypeLabel()} 预加载广告连续2次失败，停止加载"
                        )
                        endPreload(false, adPositionId, true)
                    } else {
                        LogUtil.logInfo(
                            "ad_load_with_preload",
                            " ${getAdTypeLabel()} 预加载失败一次 继续尝试"
                        )
                        // The retry keeps the current chain. It does not reopen it through
                        // startPreload, so isPreloading stays set and preloadChainId does not
                        // change.
                        preLoadNextAd(
                            activity,
                            adPositionId,
                            adPosition,
                            positionName,
                            sourcePage,
                            blockConfigId,
                            sourceId,
                            sourceName,
                            preLoadNum,
                            timeoutMs,
                            0L,
                            0L,
                            null,
                            null,
                            interstitialData,
                        )
                    }
                }
            }
        )
    }
    
    /**
     * Opens a new preload chain and returns true only when it actually starts one. An empty id, an
     * active chain that is not stuck, or a cache that already has enough ads all return false, and
     * in each of those cases the pending callback is stored or answered here.
     */
    fun startPreload(
        activity: Activity,
        adPositionId: String?,
        adPosition: Int?,
        positionName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        sourceId: String?,
        sourceName: String?,
        preLoadNum: Int?,
        timeoutMs: Long?,
        adLayerTimeout: Long?,
        firstLoadTimeout: Long?,
        firstLoadFilterSdkList: List<String>?,
        firstLoadAllowSdkList: List<String>?,
        interstitialData: RewardInterstitialData?,
        pendingCallback: AdManager.ResultCallback?,
    ): Boolean {
        // An empty id is answered at once with failure, and with "" as the id.
        if (adPositionId.isNullOrEmpty()) {
            LogUtil.logError("ad_load_with_preload", "${getAdTypeLabel()} 预加载激励视频失败, 广告位id为空")
            pendingCallback?.onResult("", false)
            return false
        }
        if (isPreloading.get()) {
            // Time since the active chain began. Example: a chain started at elapsedRealtime
            // 10,000 and checked at 75,000 gives 65,000 ms, which is over 60,000, so with
            // self-heal on it is reset.
            val duration = getPreloadElapsedMillis()
            // 预加载超过 60 秒仍未结束，视为卡死并复位
            if (isSelfHealEnabled() && duration > 60000L) {
                LogUtil.logError(
                    "ad_load_with_preload",
                    "${getAdTypeLabel()} 预加载疑似卡死，自愈复位 adId:$adPositionId 卡死时长:${duration}ms 阈值:60000ms"
                )
                // Sends the stuck duration, the threshold, the current round and the failure count
                // before resetPreloadState clears them.
                PreloadStuckReporter.reportPreloadStuck(
                    adPositionId,
                    adPosition,
                    positionName,
                    sourcePage,
                    sourceId,
                    sourceName,
                    duration,
                    60000L,
                    preLoadRound,
                    preloadFailCount
                )
                // The reset raises the chain id first, so late callbacks of the stuck chain are
                // ignored. The SDK load for this position is then cancelled, and execution falls
                // through to open a fresh chain below.
                resetPreloadState()
                SkyAdManager.cancelAd(adPositionId)
            } else {
                LogUtil.logAd(
                    "ad_load_with_preload",
                    "${getAdTypeLabel()} 预加载中, 无需重复加载 adId:$adPositionId"
                )
                // While a chain is running, a caller waiting for the result replaces any earlier
                // pending one and is answered when the running chain reports.
                if (pendingCallback != null) {
                    pendingPreLoadCallback = pendingCallback
                }
                return false
            }
        }
        // A missing preLoadNum counts as 1, both here and for the rounds started below.
        val needPreload = SkyAdManager.needPreload(activity, adPositionId, preLoadNum ?: 1)
        if (!needPreload) {
            LogUtil.logInfo(
                "ad_load_with_preload",
                "${getAdTypeLabel()} 缓存池广告够用, 请不要重复加载 adId:$adPositionId"
            )
            // When the cache is already full, the caller is answered with success right away and
            // no chain starts.
            if (pendingCallback != null) {
                pendingCallback.onResult(adPositionId, true)
            }
            return false
        }
        // Raising the id before the first round means callbacks from any earlier chain no longer
        // match.
        preloadChainId++
        pendingPreLoadCallback = pendingCallback
        // The start time and flag are set before the first request, so that a round finishing at
        // once still sees a consistent chain state.
        preloadStartMillis = SystemClock.elapsedRealtime()
        isPreloading.set(true)
        preloadFailCount = 0
        
        LogUtil.logAd(
            "ad_load_with_preload",
            " ${getAdTypeLabel()} 开始预加载广告，标记isPreLoading aiId:$adPositionId preLoadNum=$preLoadNum $interstitialData"
        )
        // Player positions, 105 and 125, have their metrics recorded by the first round.
        val isPlayerPosition =
            adPosition == 105 || adPosition == 125
        preLoadNextAd(
            activity,
            adPositionId,
            adPosition,
            positionName,
            sourcePage,
            blockConfigId,
            sourceId,
            sourceName,
            preLoadNum ?: 1,
            timeoutMs,
            adLayerTimeout,
            firstLoadTimeout,
            firstLoadFilterSdkList,
            firstLoadAllowSdkList,
            interstitialData,
            isPlayerPosition,
        )
        return true
    }
    
    
    /**
     * 展示激励视频广告
     */
    private fun showRewardAd(
        activity: Activity,
        adPositionId: String?,
        adPosition: Int?,
        positionName: PositionName?,
        sourcePage: SourcePage?,
        blockConfigId: String?,
        sourceId: String?,
        sourceName: String?,
        preLoadNext: Boolean,
        preLoadNum: Int?,
        sensorMaps: Map<String, *>?,
        showParam: RewardSkyShowParam?,
        interstitialData: RewardInterstitialData?,
        timeoutMs: Long?,
        adLayerTimeout: Long?,
        rewardAdType: RewardAdType?,
        adCacheCallback: AdCacheCallback<RewardAd>,
    ): Boolean {
        // Wraps the caller's callback in a RewardShowCallback that keeps the whole request
        // context, so the show events can be tracked and the next preload started without the
        // caller passing them again.
        LogUtil.logDebug(
            "ad_load_with_preload",
            " ${getAdTypeLabel()} showRewardAd adPosition=${adPosition}"
        )
        val show = SkyAdManager.showRewardAd(
            activity,
            adPositionId,
            showParam,
            RewardShowCallback(
                adCacheCallback,
                adPosition,
                preLoadNext,
                this,
                positionName,
                sourcePage,
                blockConfigId,
                adPositionId,
                sensorMaps,
                activity,
                sourceId,
                sourceName,
                preLoadNum,
                timeoutMs,
                adLayerTimeout,
                interstitialData
            ),
            rewardAdType
        )
        // This is the result of SkyAdManager.showRewardAd. When it is false, loadAndShowAd reports
        // a load error.
        return show
    }
    

    /**
     * Passes each show event on to adCacheCallback, tracks close, show and click events with
     * timings measured from its own fields, and changes the reader audio and music playback at
     * show and close.
     */
    private class RewardShowCallback(
        private val adCacheCallback: AdCacheCallback<RewardAd>,
        private val adPosition: Int?,
        private val preLoadNext: Boolean,
        private val rewardAdLoader: RewardAdLoader,
        private val positionName: PositionName?,
        private val sourcePage: SourcePage?,
        private val blockConfigId: String?,
        private val adPositionId: String?,
        private val sensorMaps: Map<String, *>?,
        private val activity: Activity,
        private val sourceId: String?,
        private val sourceName: String?,
        private val preLoadNum: Int?,
        private val timeoutMs: Long?,
        private val adLayerTimeout: Long?,
        private val interstitialData: RewardInterstitialData?,
    ) : RewardAdCallback {
        
        /**
         * Set in onAdShown, which the SDK's reward reaches (AdManager's reward show listener), and
         * handed to onCacheLoaded on close.
         */
        private var rewarded = false
        
        /**
         * 视频播放完毕
         */
        private var videoComplete = false
        
        /**
         * Set when onAdDismissed runs. Close and click durations are measured from it, so while it
         * is still 0 those differences equal the raw current time in milliseconds.
         */
        private var showStartTime = 0L
        /**
         * 开始播放视频
         */
        private var playVideoStartTime = 0L
        /**
         * 结束播放视频
         */
        private var playVideoEndTime = 0L
        
        /**
         * Records the time and a completed flag. Both are read when the ad closes, and the flag is
         * also read in the show and click events.
         */
        override fun onRewardAdReady(rewardAd: RewardAd) {
            LogUtil.logError("ad_load_with_preload", "RewardAD-onVideoComplete")
            /**
             * 广告播放完毕
             */
            playVideoEndTime = System.currentTimeMillis()
            videoComplete = true
        }
        
        /**
         * Sends the ad and the rewarded flag to the caller first, then tracks the close with play,
         * show and end times measured from the stored timestamps.
         */
        override fun onRewardClose(ad: RewardAd, rewardCloseParams: RewardCloseParams?) {
            LogUtil.logError(
                "ad_load_with_preload",
                "RewardAD-onClose rewardCloseParams=${rewardCloseParams}"
            )
            // The close result passes rewarded, which records whether the SDK's reward fired for
            // this show.
            adCacheCallback.onCacheLoaded(ad, rewarded)
            rewardAdLoader.trackEvent(
                DzTrackEvents.get().adClose()
                    .withAdObject(ad)
                    .withAdVideoIsEnd(videoComplete.toString())   // 是否播放完成
                    .withRewardRule(rewardCloseParams?.generateRewardDescription()) // 激励视频奖励规则
                    .withRewardAdInteraction(ad)
                    .withAdPosition(adPosition)
                    .withPositionName(positionName)
                    .withAdVideoPlayTime((System.currentTimeMillis() - playVideoStartTime))    // 视频播放时长
                    .withAdShowTime((System.currentTimeMillis() - showStartTime))
                    .withAdVideoEndTime((System.currentTimeMillis() - showStartTime))
                    .withAdPlayEndTime(playVideoEndTime - showStartTime)
                    .withTimeSpent(System.currentTimeMillis() - showStartTime),
                adPositionId,
                null,
                sensorMaps,
            )
            
            // After the ad closes, the reader audio player is hidden and the music player is
            // released.
            val readerAudioService = ReaderAudioService.currentInstance()
            readerAudioService?.hideAudioPlayer()
            
            val musicService = MusicService.currentInstance()
            musicService?.releasePlayer()
            
        }
        
        /**
         * This is the only place that sets rewarded, so onRewardClose reports true exactly when
         * this callback ran earlier.
         */
        override fun onAdShown(ad: RewardAd) {
            rewarded = true
            adCacheCallback.onAdShown(ad)
        }
        
        /**
         * Measures the wait from markLoaded in loadAndShowAd to this callback. Example: marked at
         * 1,000,000 and called at 1,002,500 gives 2,500 ms. A timestamp of 0 or less gives 0.
         */
        override fun onAdDismissed(ad: RewardAd) {
            val loadTimeStamp = AdCallbackUtil.getLoadTimestamp(adCacheCallback)
            val lifeTs = if (loadTimeStamp > 0) System.currentTimeMillis() - loadTimeStamp else 0L
            LogUtil.logError(
                "ad_load_with_preload",
                "激励视频onShow, 用户感知耗时:$lifeTs fromCache:${ad.isFromCache} position:${adPosition.toString()} needPreload:${preLoadNext}"
            )
            // The show start is stamped before the show event is tracked, and close and click
            // durations are measured from this value.
            showStartTime = System.currentTimeMillis()
            adCacheCallback.onAdDismissed(ad)
            rewardAdLoader.trackEvent(
                DzTrackEvents.get().adShow()
                    .withAdSource(ad)
                    .withAdValue(lifeTs)
                    .withAdPosition(adPosition)
                    .withRewardAdTemplate(ad)
                    .withPositionName(positionName)
                    .withSourcePage(sourcePage)
                    .withBidding(ad.isBidding)
                    .withAdVideoIsEnd(videoComplete.toString())
                    .withAdVideoPlayTime((System.currentTimeMillis() - playVideoStartTime))    // 视频播放时长
                    .withAdVideoEndTime((System.currentTimeMillis() - playVideoStartTime))
                    .withBlockConfigId(blockConfigId),
                adPositionId,
                null,
                sensorMaps,
            )
            // When the request asked for it, this starts preloading the next ad through AdManager
            // once this one is on screen, reusing the stored request context.
            if (preLoadNext) {
                //预加载下一个广告
                AdManager.currentInstance()?.preloadRewardAd(
                    activity,
                    adPositionId.orEmpty(),
                    blockConfigId,
                    sourceId,
                    sourceName,
                    adPosition, positionName, sourcePage, preLoadNum, timeoutMs, adLayerTimeout, null, null, null,
                    interstitialData
                )
            }
            // While the ad shows, reader audio is paused and the music service moves on with
            // playNext.
            val readerAudioService = ReaderAudioService.currentInstance()
            readerAudioService?.pauseAudio()
            val musicService = MusicService.currentInstance()
            musicService?.playNext()
        }
        
        /**
         * Show failures are only logged and forwarded. No event is tracked here.
         */
        override fun onAdFailed(ad: RewardAd, code: Int, msg: String) {
            LogUtil.logError("ad_load_with_preload", "RewardAD-onShowError $code $msg")
            adCacheCallback.onAdFailed(ad, code, msg)
        }
        
        /**
         * Forwards the click, then tracks it with completion state and durations taken from the
         * same timestamps as the close event.
         */
        override fun onAdClicked(ad: RewardAd) {
            LogUtil.logError("ad_load_with_preload", "RewardAD-onClick")
            adCacheCallback.onAdClicked(ad)
            rewardAdLoader.trackEvent(
                DzTrackEvents.get().adClick()
                    .withAdInfo(ad)
                    .withAdSourceName(ad.adSourceName)
                    .withRewardRule(ad.rewardRule)
                    .withRewardAd(ad)
                    .withAdPosition(adPosition)
                    .withAdVideoIsEnd(videoComplete.toString())
                    .withAdVideoPlayTime((System.currentTimeMillis() - playVideoStartTime))    // 视频播放时长
                    .withAdShowTime((System.currentTimeMillis() - showStartTime))
                    .withAdVideoEndTime((System.currentTimeMillis() - showStartTime))
                    .withTimeSpent(System.currentTimeMillis() - showStartTime)
                    .withBlockConfigId(blockConfigId),
                adPositionId,
                null,
                sensorMaps,
            )
        }
        
        /**
         * Forwards the close to the caller only. Tracking and audio handling happen in
         * onRewardClose.
         */
        override fun onAdClosed(ad: RewardAd) {
            adCacheCallback.onAdClosed(ad)
        }
        
        /**
         * Stamps the start of playback. The play-time figures in the show, click and close events
         * are measured from it.
         */
        override fun onVideoStart() {
            /**
             * 广告开始播放
             */
            playVideoStartTime = System.currentTimeMillis()
            
        }
        
        /**
         * Validity is decided entirely by the caller's callback.
         */
        override fun isAdValid(ad: RewardAd): Boolean {
            return adCacheCallback.isAdValid(ad)
        }
    }
    
    /**
     * Cancels the SDK load for this id and ends the chain as a failure, notifying the pending
     * caller.
     */
    override fun onAdIdError(adId: String) {
        LogUtil.logInfo("ad_load_with_preload", "${getAdTypeLabel()} cancelPreloadAd取消广告加载, 广告位id=$adId")
        SkyAdManager.cancelAd(adId)
        endPreload(false, adId, true)
    }
    
    /**
     * 是否预加载有效
     */
    fun isPreloadValid(): Boolean {
        // With self-heal on, a chain counts as valid only while it is active and no older than 60
        // seconds, which matches the stuck threshold in startPreload. With self-heal off, only the
        // flag is checked.
        return if (isSelfHealEnabled()) {
            isPreloading.get() && getPreloadElapsedMillis() <= 60000L
        } else {
            isPreloading.get()
        }
    }
    
    /**
     * Reads the self-heal switch from KVWrapper, with true passed as the fallback value.
     */
    fun isSelfHealEnabled(): Boolean {
        return KVWrapper.get(
            "lanvivio_ad_sdk_ENABLE_REWARD_PRELOAD_SELF_HEAL",
            true
        )
    }

    /**
     * Unlike endPreload, this raises the chain id, so callbacks still arriving from the abandoned
     * chain are dropped. It also drops the pending callback without answering it.
     */
    fun resetPreloadState() {
        preloadChainId++
        isPreloading.set(false)
        preloadFailCount = 0
        preLoadRound = 0
        pendingPreLoadCallback = null
    }

    /**
     * Clears the chain state but keeps the chain id, so this chain's own late callbacks would
     * still match. When notify is true, the pending callback is taken and cleared before it is
     * answered, so it runs at most once.
     */
    private fun endPreload(success: Boolean, adId: String?, notify: Boolean) {
        isPreloading.set(false)
        preloadFailCount = 0
        preLoadRound = 0
        if (notify) {
            val pending = pendingPreLoadCallback
            pendingPreLoadCallback = null
            pending?.onResult(adId, success)
        }
    }

    /**
     * Counted from preloadStartMillis. Before any chain has started, that value is 0, so the
     * result equals the full elapsedRealtime.
     */
    fun getPreloadElapsedMillis(): Long {
        return SystemClock.elapsedRealtime() - preloadStartMillis
    }

    /**
     * Gives the elapsedRealtime value stamped when the current chain began.
     */
    fun getPreloadStartMillis(): Long {
        return preloadStartMillis
    }
    
    /**
     * Returns SkyAdManager's readiness check for the id and does not display anything itself.
     */
    override fun showAd(activity: Activity, adId: String): Boolean {
        return SkyAdManager.isAdReady(activity, adId)
    }
    
    /**
     * Tags every event this loader tracks with ad type 20.
     */
    override fun fillTrackParams(event: AdTE) {
        event.withAdType(20)
    }

    /**
     * The label put at the start of this loader's log messages.
     */
    override fun getAdTypeLabel(): String {
        return "激励视频"
    }
    
    companion object {


    }
}
