/*
 * Keeps a process-wide pool of preloaded reward video ads used to unlock video episodes, and shows
 * them on request. init checks the config and either hands out a cached ad or starts a
 * self-recursive request loop; each response caches the ad and re-enters the loop until the cache
 * reaches preLoadNum, or the loop stops after two failures in a row. The first ad ready in a
 * loading session is reported to the caller once, guarded by callbackSent, and adBean moves the
 * first ad after sorting from the cache into currentAd. showAd plays an ad, forwards the SDK's
 * show, click and close events to an UnlockAdCloseCallback with tracking, then clears currentAd so
 * the next read takes a fresh one. onAdShown prunes invalid cached ads, while onRelease and reset
 * cancel the latest request.
 */
package com.dz.business.video.unlock.ad.loader.reward

import android.app.Activity
import com.lanvivio.base.data.bean.sky.RewardCloseParams
import com.lanvivio.base.data.showparam.RewardSkyShowParam
import com.lanvivio.core.manager.loader.RewardVideoLoader
import com.dz.business.base.data.AdRewardResult
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.music.MusicService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.business.video.unlock.ad.loader.BaseUnlockAdLoader
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.business.video.unlock.ad.loader.UnlockAdLoadCallback
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.callback.BaseAdCallback
import com.dz.platform.ad.callback.RewardAdCallback
import com.dz.platform.ad.sky.RewardAd
import com.dz.platform.ad.sky.SkyAdWrapper
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * As a Kotlin object, its cache, current ad and loading flags are one shared instance for the
 * whole process, so every caller of init and showAd works on the same pool.
 */
object UnlockRewardAdLoader : BaseUnlockAdLoader() {
    private const val TAG = "unlock_video_ad"
    private const val AD_PERMISSION_CENTER10 = 103
    /**
     * True from the start of a loading session in init until the loop finishes or onRelease runs;
     * init refuses to start a second loop while it is set.
     */
    private var isLoading: Boolean = false
    /**
     * Target cache size that the loop fills up to and that isAvailable and init compare against;
     * never below 1.
     */
    private var preLoadNum: Int = 1
    /**
     * Counts failures in a row. It is reset by any success, so only two consecutive failures end
     * the loop.
     */
    private var errorCount: Int = 0
    /**
     * Number of requests in the current session, reset by init and used only in logs.
     */
    private var requestCount: Int = 0
    /**
     * Set once the first ad of a session has arrived, so the caller gets at most one ready signal
     * per session even though the loop can load several ads; init clears it before each new loop.
     */
    var callbackSent: Boolean = false


    /**
     * Handle of the most recent request only, since each loop iteration replaces it; onRelease and
     * reset cancel through it.
     */
    private var skyLoader: RewardVideoLoader? = null


    /**
     * Loaded ads waiting to be used. adBean removes one at a time and onAdShown drops invalid
     * ones.
     */
    private val cacheAds = mutableListOf<RewardAdUnlockBean>()
    /**
     * The ad taken out of the cache and handed out; adBean keeps returning it until
     * onAdStatusChanged clears it.
     */
    private var currentAd: RewardAdUnlockBean? = null

    override val adType: String = "激励视频"

    /**
     * Clamps the target to at least 1, so 0 or -3 become 1 and 4 stays 4; it only changes the
     * target and starts no loading.
     */
    fun setPreLoadNum(num: Int) {
        LogUtil.logError(TAG, "setPreLoadNum=${num}")
        preLoadNum = max(num, 1)
    }

    /**
     * One step of the loading loop. It issues a single request, and its callbacks call this method
     * again, which continues the loop until the cache is full or a stop condition hits.
     */
    private fun startLoadLoop(
        activity: Activity,
        adConfigVo: AdConfigVo,
        videoInfoVo: VideoInfoVo,
        chapterInfoVo: ChapterInfoVo?,
        callback: UnlockAdLoadCallback,
        isBookStartAdEnhance: Boolean,
        totalCountdown: Long?
    ) {
        LogUtil.logError(TAG, "loadAdLoop isLoading=$isLoading loadCount=$requestCount")

        // onRelease clears isLoading, so a pending callback that re-enters here ends the loop
        // instead of issuing another request.
        if (!isLoading) {
            errorCount = 0
            return
        }

        // Player state is sampled before the request so the response event can report begin and
        // end values for the same request.
        val currentPlayerTag = PlayerIdleBusyManager.getPlayerTag()
        val currentPds = PlayerIdleBusyManager.getIdleTime()
        val currentBuffer = PlayerIdleBusyManager.getBusyTime()
        requestCount++
        LogUtil.logDebug(
            TAG,
            "第 $requestCount 次请求广告 已缓存广告数量${cacheAds.size} 总共需要 $preLoadNum"
        )
        // init has already rejected a null or empty slot id, and the recursion passes the same
        // config, so the empty fallback is not reached from the calls shown.
        val adId = adConfigVo.multiTypeAdId?.get("AD_VIDEO") ?: ""
        val startTime = System.currentTimeMillis()
        // Each request gets its own key from its start time; it is sent as the request id and
        // reused by the error event below.
        adPosition = createUniqueAdKey(startTime)
        LogUtil.logDebug(
            TAG,
            "${adType} 开始加载广告，广告位：$adId bookId=${videoInfoVo.bookId}"
        )


        skyLoader = AdManager.loadRewardAd(
            activity,
            adId,
            AD_PERMISSION_CENTER10,
            adConfigVo.blockConfigId,
            videoInfoVo.bookId,
            videoInfoVo.chapterId,
            totalCountdown,
            requestId = adPosition,
            rewardInterstitialData = adConfigVo.rewardInterstitialData,

            callback = object : BaseAdCallback<RewardAd> {
                // Success path: record the response, cache the ad, notify the caller at most once,
                // then keep loading or end the session.
                override fun onAdReady(rewardAd: RewardAd) {
                    errorCount = 0
                    val endPlayerTag = PlayerIdleBusyManager.getPlayerTag()
                    val endPds = PlayerIdleBusyManager.getIdleTime()
                    val endBuffer = PlayerIdleBusyManager.getBusyTime()
                    trackEvent(
                        DzTrackEvents.adClose().adResponse()
                            .withAd(rewardAd)
                            .withTotalCountdown(totalCountdown)
                            .withPlayerQosBegin(currentPlayerTag)
                            .withPlayerQosEnd(endPlayerTag)
                            .withPdsAverageBegin(currentPds)
                            .withPdsAverageEnd(endPds)
                            .withPlayerRemainBufferBegin(currentBuffer)
                            .withPlayerRemainBufferEnd(endBuffer)
                            .withTimeSpent(System.currentTimeMillis() - startTime)
                    )

                    // The ad goes into the cache before any size check, so the first success with
                    // preLoadNum 1 already fills the cache and ends the loop.
                    val adBaen = RewardAdUnlockBean(rewardAd)
                    cacheAds.add(adBaen)
                    adBaen.setAdPositionId(adId)
                    // Only the first success in a session sets the threshold and signals. With
                    // isBookStartAdEnhance the flag is still set but the caller is not told; the
                    // ad just stays cached.
                    if (!callbackSent) {
                        unlockThreshold = 72
                        callbackSent = true
                        if (!isBookStartAdEnhance) {
                            LogUtil.logDebug(TAG, "callback.onLoadSuccess(adBaen)")
                            callback.onAdReady(adBaen)
                            callbackSent = true
                        }
                    }

                    LogUtil.logDebug(
                        TAG, "${adType} 加载成功 总共广告数量${cacheAds.size}"
                    )


                    // Example with preLoadNum 2: first success leaves 1 cached, so another request
                    // goes out; second success makes 2 and the session ends.
                    if (cacheAds.size < preLoadNum) {
                        LogUtil.logError(
                            TAG,
                            "请求成功一次，继续请求 广告缓存数量${cacheAds.size} 总共需要 $preLoadNum"
                        )
                        startLoadLoop(
                            activity,
                            adConfigVo,
                            videoInfoVo,
                            chapterInfoVo,
                            callback,
                            isBookStartAdEnhance,
                            totalCountdown
                        )
                    } else {
                        // Normal end of a session: clearing isLoading lets the next init start a
                        // new loop.
                        isLoading = false
                        errorCount = 0
                        LogUtil.logError(
                            TAG, "请求广告完全完成 总共请求了${requestCount}次 " +
                                    "缓存广告数量${cacheAds.size}"
                        )
                        LogUtil.logError(TAG, "------------------------------------")
                    }
                }

                // Failure path: track the error with the same begin and end player values as
                // success, then retry once or stop.
                override fun onLoadError(code: Int, msg: String) {
                    LogUtil.logError(TAG, "${adType} 加载失败 $msg")
                    val endPlayerTag = PlayerIdleBusyManager.getPlayerTag()
                    val endPds = PlayerIdleBusyManager.getIdleTime()
                    val endBuffer = PlayerIdleBusyManager.getBusyTime()
                    trackEvent(
                        DzTrackEvents.adClose()
                            .adResponse()
                            .withRequestId(adPosition)
                            .withAdErrorCode("code: $code, msg: $msg")
                            .withMessage(msg)
                            .withTimeSpent(System.currentTimeMillis() - startTime)
                            .withPlayerQosBegin(currentPlayerTag)
                            .withPlayerQosEnd(endPlayerTag)
                            .withPdsAverageBegin(currentPds)
                            .withPdsAverageEnd(endPds)
                            .withPlayerRemainBufferBegin(currentBuffer)
                            .withPlayerRemainBufferEnd(endBuffer)
                    )

                    errorCount++
                    if (errorCount > 1) {
                        // The threshold changes only when no ad has been reported yet in this
                        // session.
                        if (!callbackSent) {
                            unlockThreshold = 73
                        }

                        // The caller gets a load error, and a detail error event is posted, only
                        // when nothing is cached; with at least one cached ad the session ends
                        // without an error callback.
                        if (cacheAds.size == 0) {
                            callback.onLoadError(code, msg)
                            AdRewardResult(0, msg, 6).let {
                                DetailEvents.get().getErrorEvent().post(it)
                            }
                        }
                        LogUtil.logError(
                            TAG,
                            "请求广告结束(连续失败次数达到两次) 总共请求了${requestCount} 次"
                        )
                        LogUtil.logError(TAG, "------------------------------------")
                        isLoading = false
                        errorCount = 0
                        return
                    }


                    // After a single failure the loop retries while the cache is below the target.
                    if (cacheAds.size < preLoadNum) {
                        LogUtil.logError(
                            TAG,
                            "请求失败一次，继续请求 广告数量${cacheAds.size} 总共需要 $preLoadNum"
                        )
                        startLoadLoop(
                            activity,
                            adConfigVo,
                            videoInfoVo,
                            chapterInfoVo,
                            callback,
                            isBookStartAdEnhance,
                            totalCountdown
                        )
                    }
                }

                // These lifecycle events need no work here; readiness is handled in onAdReady.
                override fun onAdLoaded(skyAd: SkyAdWrapper?) {
                }

                override fun onAdRendered(skyAd: SkyAdWrapper?) {
                }

                override fun onStartLoad() {
                }
            }
        )
    }

    /**
     * True while the cache holds fewer ads than preLoadNum, for example 1 cached with target 2.
     */
    override fun isAvailable(): Boolean {
        LogUtil.logDebug(TAG, "checkNeedPreLoad 已有广告${cacheAds.size} 需要广告数量$preLoadNum")
        return cacheAds.size < preLoadNum
    }

    /**
     * Adds this loader's fixed ad type code and the reward video slot id from the base class
     * config to every tracked event.
     */
    override fun fillTrackEvent(event: AdTE) {
        event.withAdType(20)
            .withAdSotId(adConfig?.multiTypeAdId?.get("AD_VIDEO"))
    }

    /**
     * Entry point for a load. super.init runs first, then the guards run in order: a loop already
     * running, a missing slot id, a cache that is already full, and otherwise a new loop starts.
     */
    override fun init(
        activity: Activity,
        adConfigVo: AdConfigVo,
        videoInfoVo: VideoInfoVo,
        chapterInfoVo: ChapterInfoVo?,
        callback: UnlockAdLoadCallback,
        isBookStartAdEnhance: Boolean,
        totalCountdown: Long?
    ) {
        LogUtil.logError(TAG, "loadAd--------------------")
        super.init(
            activity,
            adConfigVo,
            videoInfoVo,
            chapterInfoVo,
            callback,
            isBookStartAdEnhance,
            totalCountdown
        )

        // A call made during loading returns without any callback; only the callback passed to the
        // running loop is notified.
        if (isLoading) {
            LogUtil.logError(TAG, "Ad is currently loading...")
            return
        }


        val adRewardVideoId = adConfigVo.multiTypeAdId?.get("AD_VIDEO")
        if (adRewardVideoId.isNullOrEmpty()) {
            LogUtil.logError(TAG, "${adType} 加载失败, 广告位id为空")
            unlockThreshold = 73
            callback.onLoadError(-1, "广告加载失败, 广告位id为空")
            return
        }

        // Cache already full: no request is made. Without isBookStartAdEnhance the caller gets
        // adBean, which moves a cached ad into currentAd, and nothing is sent if that is null;
        // with it the caller gets an error instead.
        if (cacheAds.size >= preLoadNum) {
            LogUtil.logError(TAG, "${adType} 已有足够的广告数量，不需要再加载")
            unlockThreshold = 72
            if (!isBookStartAdEnhance) {
                adBean?.let {
                    callback.onAdReady(it)
                }
            } else {
                callback.onLoadError(-1, "已有足够的广告数量，不需要再加载")
            }
            return
        }

        // Session state must be reset before the first loop step, because the callbacks read
        // callbackSent and the loop checks isLoading.
        unlockThreshold = 71
        callback.onStartLoad()
        requestCount = 0
        isLoading = true
        callbackSent = false

        startLoadLoop(
            activity,
            adConfigVo,
            videoInfoVo,
            chapterInfoVo,
            callback,
            isBookStartAdEnhance,
            totalCountdown
        )
    }

    /**
     * Hands out one ad. When none is current it sorts the cache by the beans' own ordering, moves
     * the first one out as currentAd, and logs all candidates. Each read marks the ad as preloaded
     * and returns the same bean until it is cleared.
     */
    override val adBean: UnlockAdBean? get() {
        if (currentAd == null && cacheAds.isNotEmpty()) {
            // sort needs RewardAdUnlockBean to be Comparable; its ordering decides which ad is
            // shown first.
            cacheAds.sort()
            for ((index, item) in cacheAds.withIndex()) {
                LogUtil.logError(
                    TAG, "缓存广告 第${index + 1} 个 agentId=${
                        (item.originAd as RewardAd).getSky()?.getAgentId()
                    } 代码位=${
                        item.originAd.extraInfo
                    } 广告价格=${item.price}" + "  广告过期时间${
                        DateUtils.formatTimestamp(
                            item.expiresTime()
                        )
                    }"
                )
            }
            currentAd = cacheAds.removeAt(0)
            currentAd?.let {
                LogUtil.logError(
                    TAG,
                    "获取缓存广告 agentId=${
                        (it.originAd as RewardAd).getSky()?.getAgentId()
                    } 代码位=${
                        it.originAd.extraInfo
                    } 广告价格=${it.price}" + "  广告过期时间${
                        DateUtils.formatTimestamp(
                            it.expiresTime()
                        )
                    }"
                )
            }
        }
        currentAd?.let { bean ->
            bean.ad.also {
                bean.ad.preloaded = true
            }
            LogUtil.logDebug(TAG, "缓存广告 广告${currentAd!!.originAd.extraInfo}")
        }

        return currentAd
    }

    /**
     * Highest price across currentAd and the cache, as a fen string, without changing either.
     * Example: prices 0.5, 1.23 and NaN give "123"; with no ads or no positive finite price it
     * returns null.
     */
    fun peekMaxEcpmFen(): String? {
        val maxPrice = listOfNotNull(currentAd)
            .plus(cacheAds)
            .asSequence()
            .map { it.price }
            .filter { it.isFinite() && it > 0.0 }
            .maxOrNull() ?: return null
        return toFenString(maxPrice)
    }

    // Price times 100, rounded to the cent; null unless the result is positive.
    private fun toFenString(price: Double): String? {
        if (!price.isFinite() || price <= 0.0) {
            return null
        }
        // Example: 0.29 gives 29. A price of 0.004 gives 0, so it returns null.
        val fen = (price * 100).roundToLong()
        if (fen <= 0L) {
            return null
        }
        return fen.toString()
    }


    /**
     * Plays the given ad. The callback fields hold timing and reward state for this one show only,
     * and currentAd is cleared as soon as the show call returns, not when the ad closes.
     */
    fun showAd(
        activity: Activity,
        unlockAd: RewardAdUnlockBean,
        chapterInfoVo: ChapterInfoVo?,
        adConfigVo: AdConfigVo,
        callback: UnlockAdCloseCallback,
        requestSource: Int?,
        adReqld: String?
    ) {
        // Kept on the base class so later tracking for this show can use the chapter.
        this.chapterInfo = chapterInfoVo
        val param = RewardSkyShowParam().apply {
            adPos = AD_PERMISSION_CENTER10.toString()
            adReqId = adReqld
        }
        AdManager.showRewardAd(
            activity,
            unlockAd.ad,
            param,
            object : RewardAdCallback {
                // Set when the SDK reports onRewardAdReady; sent with click, close and show events
                // as a string.
                private var videoPlayed: Boolean = false
                private var videoStartTime: Long = 0
                private var videoEndTime: Long = 0
                // Set in onAdShown and reported to the caller on close to decide whether the
                // unlock was earned.
                private var rewarded: Boolean = false
                private var showTime: Long = 0
                override fun onVideoStart() {
                    videoStartTime = System.currentTimeMillis()
                }

                override fun onRewardAdReady(ad: RewardAd) {
                    videoEndTime = System.currentTimeMillis()
                    videoPlayed = true
                }

                // This callback sets the reward flag and forwards onAdShown; it does not record
                // showTime, which onAdDismissed sets.
                override fun onAdShown(ad: RewardAd) {
                    LogUtil.logDebug(TAG, "${adType} onReward")
                    rewarded = true
                    callback.onAdShown(unlockAd)
                }

                override fun onAdClicked(ad: RewardAd) {
                    LogUtil.logDebug(TAG, "${adType} onClick")
                    callback.onAdClicked(unlockAd)
                    trackEvent(
                        DzTrackEvents.adClose().adClick()
                            .withClickAd(ad)
                            .withClickInfo(ad.showCloseMonitorInfo)
                            .withRewardDescription(ad.rewardRule)
                            .withClickAdDetail(ad)
                            .withVideoPlayed(videoPlayed.toString())
                            .withVideoPlayTime(System.currentTimeMillis() - videoStartTime)
                            .withShowDuration(System.currentTimeMillis() - showTime)
                            .withStayDuration(System.currentTimeMillis() - showTime)
                            .withTimeSpent(System.currentTimeMillis() - showTime)
                            .withBlockConfigId(adConfigVo.blockConfigId)
                    )
                }

                override fun onAdFailed(ad: RewardAd, code: Int, msg: String) {
                    LogUtil.logDebug(TAG, "${adType} onShowError $msg")
                    callback.onAdFailed(unlockAd, code, msg)
                }

                override fun onAdClosed(ad: RewardAd) {}

                // Close reports the reward flag and this ad's ecpm in fen through toFenString, so
                // a price that rounds to 0 fen is sent as null.
                override fun onRewardClose(ad: RewardAd, params: RewardCloseParams?) {
                    LogUtil.logDebug(TAG, "${adType} onClose")
                    callback.onAdResult(rewarded, toFenString(ad.ecpm))
                    trackEvent(
                        DzTrackEvents.adClose().adClose()
                            .withAd(ad)
                            .withRewardDescription(params?.generateRewardDescription())
                            .withCloseAdDetail(ad)
                            .withVideoPlayed(videoPlayed.toString())
                            .withVideoPlayTime(System.currentTimeMillis() - videoStartTime)
                            .withShowDuration(System.currentTimeMillis() - showTime)
                            .withStayDuration(System.currentTimeMillis() - showTime)
                            .withVideoDuration(videoEndTime - showTime)
                            .withTimeSpent(System.currentTimeMillis() - showTime)
                    )
                }


                // Records showTime, which the click and close durations are measured from,
                // forwards the event, and tracks the show with an entrance label.
                override fun onAdDismissed(ad: RewardAd) {
                    LogUtil.logDebug(TAG, "${adType} onShow")
                    showTime = System.currentTimeMillis()
                    callback.onAdDismissed(unlockAd)
                    // Request source codes map to entrance labels; any unlisted code gets the same
                    // label as 10.
                    val entranceName = when (requestSource) {
                        11 -> "IAA-二级播放页-手动点击底部btn"
                        4 -> "IAA-再看弹窗"
                        3 -> "IAA-集数挽留弹窗"
                        12 -> "IAA-二级播放页-蒙层"
                        10 -> "IAA-二级播放页-倒计时自动进入"
                        else -> "IAA-二级播放页-倒计时自动进入"
                    }
                    trackEvent(
                        DzTrackEvents.adClose().adShow()
                            .shownAd(ad)
                            .withShowAdDetail(ad)
                            .withShowInfo(ad.showCloseMonitorInfo)
                            .withVideoPlayed(videoPlayed.toString())
                            .withVideoPlayTime(System.currentTimeMillis() - videoStartTime)
                            .withStayDuration(System.currentTimeMillis() - videoStartTime)
                            .withBlockConfigId(adConfigVo.blockConfigId)
                            .withEntrance(entranceName)
                    )
                    // Reader audio is paused and the music service is moved to its next track when
                    // this callback fires.
                    ReaderAudioService.getInstance()?.pauseAudio()
                    MusicService.getInstance()?.playNext()
                }

            }

        )
        // Clearing currentAd here means the next adBean read takes a new ad from the cache.
        onAdStatusChanged(false)
    }

    /**
     * Both branches assign null, so any call, whatever the argument, drops the current ad.
     */
    override fun onAdStatusChanged(isListEmpty: Boolean?) {
        LogUtil.logDebug(TAG, "cacheAd 置空")
        currentAd = if (isListEmpty == true) {
            null
        } else {
            null
        }
    }

    /**
     * Removes cached ads that fail isValid for this activity and book; with a null activity or
     * book id the cache is left as is.
     */
    override fun onAdShown(currentActivity: Activity?, bookId: String?) {
        LogUtil.logDebug(TAG, "try clearInvalidAd bookId=$bookId")
        if (currentActivity == null) return
        if (bookId == null) return


        // An explicit iterator is used so entries can be removed while looping without a
        // ConcurrentModificationException.
        val iterator = cacheAds.iterator()
        while (iterator.hasNext()) {
            val cacheAd = iterator.next()
            if (!cacheAd.isValid(currentActivity, bookId)) {
                iterator.remove()
            }
        }
    }

    /**
     * Stops the loop by clearing isLoading, cancels the latest request and drops its handle;
     * cached ads and currentAd are kept.
     */
    override fun onRelease() {
        LogUtil.logError(TAG, "cancelAdsLoading")
        isLoading = false
        skyLoader?.cancelAdsLoading()
        skyLoader = null
    }


    /**
     * Runs the base reset and cancels the latest request; unlike onRelease it leaves isLoading
     * unchanged.
     */
    override fun reset() {
        super.reset()
        skyLoader?.cancelAdsLoading()
        skyLoader = null
    }


}
