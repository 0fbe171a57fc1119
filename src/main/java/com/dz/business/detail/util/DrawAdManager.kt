/*
 * Loads, caches and reports the full-screen ads shown between episodes on the video detail page,
 * as one process-wide singleton. loadDrawAd checks the activity, the view model's ad config, VIP
 * status, the daily cap and the cache, then calls loopReqAds, which requests ads through
 * AdManager.loadFeedAd on an IO coroutine. The listener caches each loaded ad, requests again
 * until the round's cache is filled, and starts a new request round when an ad is exposed. State
 * is shared across calls: per-ID ad queues, request-round params, loading flags, the first-load
 * flag and the current view model. loadDrawAd must set the view model before the config or ad IDs
 * can be read, and onDestroy resets everything for the next page.
 */
package com.dz.business.detail.util

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.lanvivio.base.data.bean.DrawSeries
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.detail.R
import com.dz.business.detail.adapter.AdVideoViewHolder
import com.dz.business.detail.delegate.DetailDelegate.DetailCallback
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.data.AdInteractionType
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.business.track.events.sensor.SensorEvents
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.utils.WindowAdapter
import com.dz.platform.ad.AdChapterSetCalculator
import com.dz.platform.ad.AdCoinHelper
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.AdParamsUtil
import com.dz.platform.ad.FeedParams
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.data.AdDataStore
import com.dz.platform.ad.data.BannerAdConfig
import com.dz.platform.ad.data.DrawAdConfig
import com.dz.platform.ad.draw.DrawCacheItem
import com.dz.platform.ad.draw.DrawCommon
import com.dz.platform.ad.sky.AdRequestParam
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.dz.platform.ad.vo.DrawAdVo
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Every field lives as long as the process, so page-scoped state has to be cleared through
 * onDestroy or onReenter.
 */
object DrawAdManager {

    // 广告缓存队列，key 为广告 ID
    private val drawAdCaches = mutableMapOf<String, ConcurrentLinkedQueue<DrawCacheItem>>()

    /**
     * Holds the current request round (reqSeq and insertType) per ad ID. A missing entry means
     * round 1 with a fresh insertType. The round advances after an exposure or when retry limits
     * are hit, and the map is cleared on destroy and re-entry.
     */
    private val reqParams = mutableMapOf<String,  AdRequestParam>()

    /**
     * True while a request for that ad ID is in flight. It is set before the coroutine launches
     * and cleared on load success, on failure or when there is no activity, so loadDrawAd does not
     * start a second loop for the same ID.
     */
    private val loadingStates = mutableMapOf<String, Boolean>()

    /**
     * Stays true until a usable ad is first available, from the cache or from a load. At that
     * point firstLoadCallback fires once, and onDestroy re-arms it for the next page.
     */
    private var firstLoad = true

    /**
     * Source of the ad config and the book and chapter IDs. While it is null, getDrawAdVo and
     * getAdId return null and no ad can be loaded or reported by slot.
     */
    private var currentViewModel:VideoListVM? = null

    /**
     * Written outside this object; here it is read only as the ad type on the exposure report.
     */
    var drawSeq = 0

    /**
     * Fired at most once per firstLoad cycle, either when loadDrawAd finds a valid cached ad or
     * when the first load succeeds. clearCallbacks drops it.
     */
    var firstLoadCallback: (() -> Unit)? = null
    //广告加载失败回调
    var onLoadFail: ((code: String, isFill: Boolean) -> Unit)? = null
    //广告曝光回调
    var onExposure: (() -> Unit)? = null
    // 广告视频播放完成回调
    var onVideoComplete: (() -> Unit)? = null

    // 上报广告的划走方式
    fun reportAdSwipe(
        x: Float, y: Float, targetWidth: Int, targetHeight: Int, isLand: Boolean, adVideoViewHolder: AdVideoViewHolder
    ) {

        // Classifies how the user left an ad and reports it. The checks run in order: swipe lock,
        // then manual close, then (0,0) as an automatic swipe, and otherwise a 3x2 grid of the
        // touch point. Example: x=300 and y=900 on 1080x1920 give relX≈0.28 and relY≈0.47, which
        // reports "中左".
        val sky = adVideoViewHolder.skyAd
        val position = adVideoViewHolder.videoPosition
        var swipeSide = ""
        // With a zero target size these ratios become NaN or infinite, and the comparisons below
        // then place the touch in the bottom row.
        val relativeX =  x / targetWidth
        val relativeY =  y / targetHeight

        // Both flags are consumed when read, so the holder's next swipe is classified from
        // coordinates again.
        if (adVideoViewHolder.isSwipeLocked) {
            swipeSide = "触发禁划"
            adVideoViewHolder.isSwipeLocked = false
        } else if (adVideoViewHolder.isManualClosed){
            swipeSide =  "手动关闭"
            adVideoViewHolder.isManualClosed = false
        } else if(relativeX == 0f && relativeY == 0f){
            swipeSide = "自动划走"
        } else {
            // Rows split at one third and two thirds: relY ≤ 0.33 is top, ≤ 0.66 is middle, and
            // anything above is bottom.
            if(relativeY <= 0.33){
                swipeSide = "上"+ getSwipeSide(relativeX)

            } else if(0.33 < relativeY && relativeY <= 0.66){
                swipeSide = "中"+ getSwipeSide(relativeX)

            } else{
                swipeSide = "下"+ getSwipeSide(relativeX)

            }
        }
        // The holder's video position goes into showTime and its index into adFinish. isLand
        // selects the scene tag and the slot ID inside reportAdEvent.
        reportAdEvent(
            ad = sky,
            showTime = position,
            adSwipe = swipeSide,
            first = isLand,
            adFinish = adVideoViewHolder.index
        )
    }

    /**
     * Exactly 0.5 counts as the left side.
     */
    fun getSwipeSide(relativeX:Float
    ): String{
        return  if( relativeX > 0.5){
            "右"
        } else{
            "左"
        }
    }

    /**
     * An ID that has never been requested counts as not loading.
     */
    fun isLoading(key:String): Boolean {
        return loadingStates[key] == true
    }

    /**
     * Counts requests in one chain started by loadDrawAd. It is reset there, incremented by each
     * loopReqAds call, and caps the refill chain run from the success callback.
     */
    private var requestCount = 0
    // 单次请求轮循次数
    private var singleLoopCount = 0

    /**
     * Entry point for loading ads. The gates run in order: the activity is alive, the view model
     * is stored, the config exists, an ad ID exists for the orientation, the user is not VIP, the
     * ID is not already loading, and today's shown count is under the cap. If the cache already
     * holds enough valid unshown ads, no request is made.
     */
    fun loadDrawAd(
        viewModelScope: CoroutineScope,
        activity: Activity?,
        viewModel :VideoListVM,
        isFill: Boolean,
        isFillUp: Boolean,
        landMode: Boolean,
        playletName: String?,
        playletTag: String?
    ) {
        // Debug log of the scene name and tag that are passed through to the request.
        LogUtil.logDebug("loadDraw","22playletName=$playletName, playletTag=$playletTag")
        // A null activity passes this check; loopReqAds then sends no request and only clears the
        // loading flag.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.logInfo("adRequestSeq", "SkyLoader 无需加载draw广告，isDestroyed=${activity?.isDestroyed} isFinishing=${activity?.isFinishing}")
            return
        }
        // Must come before getDrawAdVo, which reads the config from this view model.
        currentViewModel  = viewModel
        val detailDrawCfg = getDrawAdVo()
        // A missing config is only logged; the block below is skipped and nothing loads.
        if (detailDrawCfg == null) {
            LogUtil.logError("load_detail_draw_ad_tag", "后台未下发draw广告配置")
        }
        if (detailDrawCfg != null) {
            val adId = getAdId(landMode)
            LogUtil.logDebug("load_detail_draw_ad_tag", "加载广告，landMode =$landMode 广告id=${adId}")
            // Landscape uses horizontalAdId and portrait uses adId; without one for the current
            // orientation there is nothing to request.
            if (adId.isNullOrEmpty()) {
                LogUtil.logDebug("load_detail_draw_ad_tag", "加载广告，landMode =$landMode  广告id 为空  ")
                return
            }
            val isCurrentLoading = isLoading(adId)
            // vipStatus 1 is treated as VIP, as the log below shows. Example: with dayMaxShowNum
            // 20 and 20 ads shown today, loading stops here.
            if (AppSettings.vipStatus != 1 && !isCurrentLoading && DrawAdConfig.getDetailDrawAdNum() < detailDrawCfg.dayMaxShowNum) {
                // Reuses the stored round for this ID or builds a round-1 param. A new param is
                // not saved into reqParams at this point.
                val reqParam = getOrCreateReqParam(adId, "初始查询")
                //强制观看时长变化，修改当前轮次对应的请求参数
                val forceSeeTime = obtainForceSeeTime("实际加载") { mandatoryDuration: Int ->
                    reqParam.insertType = AdManager.toDrawInsertType(mandatoryDuration)
                    // reqParam is the same object later handed to loopReqAds, so this insertType
                    // change also reaches the pending request and any ad bound to it.
                    LogUtil.logInfo("adRequestSeq","强制观看时长发生变化，更新请求参数：$reqParam")
                }
                // Returns only the cached ads that DrawCommon matches to this request round.
                val cacheAds = getCachedAds(landMode, reqParam)
                // The cache counts as full when it holds at least the count the first cached ad's
                // source asks for.
                if (!cacheAds.isNullOrEmpty() && cacheAds.size >= AdSourceUtil.getCacheCount(cacheAds[0])) {
                    var hasValidAd = false
                    var allValid = true
                    for (ad in cacheAds) {
                        // Any ad that is invalid or already shown is removed from its queue,
                        // destroyed and reported as a cache drop, and its removal forces a reload
                        // below.
                        val isValid = ad.isValid(activity)
                        if (isValid && !ad.isShown()) {
                            hasValidAd = true
                        } else {
                            // 存在无效广告，清除，触发新一轮加载
                            LogUtil.logDebug("adRequestSeq", "缓存满，但是存在已失效广告, isValid:$isValid isShowed:${ad.isShown()} feedAd=$ad")
                            // Removal looks up the queue by the ad loader's position ID, not by
                            // the ID computed here.
                            removeCacheDrawAd(ad, "广告已失效")
                            ad.destroy()
                            reportCacheEvent(getAdId(landMode) ?:"",getSceneTag(landMode), ad.localCacheKey)
                            allValid = false
                        }
                    }
                    //触发上屏回调
                    if (hasValidAd && firstLoad) {
                        firstLoad = false
                        firstLoadCallback?.invoke()
                    }
                    // Only a full cache with no removals skips loading; after any removal the code
                    // falls through and requests again.
                    if (allValid) {
                        LogUtil.logDebug("adRequestSeq", " 缓存满，无需加载，已缓存数:${cacheAds.size} 配置缓存数:${ AdSourceUtil.getCacheCount(cacheAds[0])} $reqParam feedAd=$cacheAds")
                        return
                    }
                } else {
                    // Reached when the cache is empty or below the required count.
                    LogUtil.logDebug("adRequestSeq", "  需要加载，已缓存数:${cacheAds?.size} 配置缓存数:${ cacheAds?.getOrNull(0)?.let { AdSourceUtil.getCacheCount(it) }} $reqParam feedAd=$cacheAds")
                }
                LogUtil.logInfo(
                    "load_detail_draw_ad_tag",
                    "加载广告，adId=$adId  " +
                            "参数检测 是否是vip=${AppSettings.vipStatus == 1} " +
                            "已展示次数=${DrawAdConfig.getDetailDrawAdNum()} " +
                            "最大展示次数=${detailDrawCfg.dayMaxShowNum}"
                )
                // Restarts the refill count so this chain can make its full number of requests.
                requestCount = 0
                // isFill comes from the caller and marks this call as a retry after a failure,
                // which loopReqAds counts against the retry limits.
                loopReqAds(
                    viewModelScope,
                    activity,
                    viewModel,
                    isFill,
                    isFillUp,
                    landMode,
                    detailDrawCfg,
                    adId,
                    reqParam,
                    forceSeeTime,
                    playletName = playletName,playletTag = playletTag
                )
            } else {
                LogUtil.logDebug(
                    "load_detail_draw_ad_tag",
                    "不满足广告加载条件，广告加载结束 vipStatus=${AppSettings.vipStatus} isLoading=${isCurrentLoading} maxShowNum=${detailDrawCfg.dayMaxShowNum}"
                )
            }
        }
    }

    /**
     * 轮循加载广告
     */
    private fun loopReqAds(
        viewModelScope: CoroutineScope,
        activity: Activity?,
        viewModel: VideoListVM,
        isFill: Boolean = false,
        isFillUp: Boolean,
        isLandMode: Boolean = false,
        drawAdVo: DrawAdVo,
        adId: String,
        reqParam: AdRequestParam,
        adDrawForceTime: Int,
        playletName: String? = null,
        playletTag: String? = null,
    ) {
        // Sends one ad request per call. On success the listener calls this again with isFill
        // false and isFillUp true until the round's cache is full or the request cap is hit.
        // Retries after a failure arrive with isFill true and are bounded by daily and per-request
        // limits.
        LogUtil.logDebug("loadDraw","33playletName=$playletName, playletTag=$playletTag")
        // Only retries are counted against the limits; a normal request resets the per-request
        // retry counter instead.
        if (isFill) {
            LogUtil.logDebug(
                "load_detail_draw_ad_tag", "广告报错轮循，参数检测-单日已轮循的总次数=${DrawAdConfig.getDetailDrawAdDayLoopCount()} " +
                        "单日允许轮循的总次数=${drawAdVo.dayMaxFailLoopNum} " +
                        "单次请求轮循的次数=$singleLoopCount " +
                        "单次请求允许轮循的次数=${drawAdVo.singleTime}")
            // When either limit is reached, no request is made and the next round is stored:
            // reqSeq+1 and a recomputed insertType. Example: with singleTime 2 and singleLoopCount
            // already 2, the request stops here.
            if (DrawAdConfig.getDetailDrawAdDayLoopCount() >= drawAdVo.dayMaxFailLoopNum || singleLoopCount >= drawAdVo.singleTime) {
                LogUtil.logDebug("load_detail_draw_ad_tag", "不满足广告轮循加载条件，轮循加载结束")
                reqParams[adId] = reqParam.copy(
                    reqSeq = 1 + reqParam.reqSeq,
                    insertType = getAdShowDuration("轮训加载失败：${singleLoopCount}")
                )
                return
            }
            // Each retry counts toward the per-request limit in memory and toward the daily limit
            // through DrawAdConfig.
            singleLoopCount++
            DrawAdConfig.setDetailDrawAdDayLoopCount(DrawAdConfig.getDetailDrawAdDayLoopCount() + 1)
        } else {
            // A normal request starts a fresh per-request retry budget.
            singleLoopCount = 0
        }

        // Checked against the cap in the success callback.
        requestCount++
        val requestTime = System.currentTimeMillis()
        // Combines the user ID, time and a random part. Every event reported by this request's
        // listener carries it.
        val requestId = "${AppSettings.getUid()}_${requestTime}_${RandomUtils.randomInt(999,100)}"
        // Set before launching, so a loadDrawAd call made while the coroutine runs sees the ID as
        // loading.
        setLoading(adId, true)
        viewModelScope.launch(Dispatchers.IO) {
            // With no activity no request is sent, and the loading flag is cleared so later loads
            // are not blocked.
            if (activity != null) {
                // Recomputed for every request, so the size follows the current window and
                // orientation.
                val drawDimen: FeedParams = computeDrawDimen(activity, isLandMode)
                // The restart marker is only attached to round-1 requests.
                val detailBrushRestart = if(reqParam.reqSeq == 1) SensorEvents.getBrushRestart() else null

                LogUtil.logDebug("load_detail_draw_ad_tag",
                    "开始加载广告  adid=${adId}" +
                            " isLand:$isLandMode" +
                            " reqSeq:${reqParam.reqSeq}" +
                            " detailBrushRestart:${detailBrushRestart}" +
                            " drawDimen:${drawDimen}" +
                            "  requestId=$requestId"
                )
                // DrawCommon decides how many ads to ask for, from the round param and what this
                // ID's queue already holds.
                val drawCount = DrawCommon.getDrawCount(
                    reqParam,
                    drawAdCaches[adId],
                    "load_detail_draw_ad_tag"
                )
                // Snapshot of the player state when the request is sent; the request event later
                // pairs it with the state at completion.
                val playerStatus = PlayerIdleBusyManager.getPlayerStatus()
                val idleTimeMs = PlayerIdleBusyManager.getIdleTimeMs()
                val busyTimeMs = PlayerIdleBusyManager.getBusyTimeMs()
                // Physical position 102 matches the ad type code 102 that fillAdTrackInfo puts on
                // every event.
                AdManager.loadFeedAd(
                    activity = activity,
                    feedParams = drawDimen,
                    adId = adId,
                    adPhysicalPosId = 102,
                    bcids = drawAdVo.blockConfigId,
                    requestCount = drawCount,
                    drawForceTime = adDrawForceTime,
                    backgroundColor = ContextCompat.getColor(
                        activity,
                        R.color.common_FF0F0F0F
                    ),
                    isDraw = true,
                    bookId = currentViewModel?.getVideoDetailBean()?.videoInfo?.bookId,
                    chapterId = currentViewModel?.getVideoDetailBean()?.videoInfo?.chapterId,
                    requestId = requestId,
                    scenesId = playletTag,
                    scenesName = playletName,
                    onJumpBackReportDelayMs = DrawAdConfig.getDetailDrawRedirectionEventDelayMs(),
                    callback = object :AdActionListener{
                        // Per-request listener state, set by load success, exposure and video
                        // start and read by later events of the same ad.
                        var loadSuccessTime: Long = 0
                        var exposureTime: Long = 0
                        var videoCompleted: Boolean = false // 标记视频是否已经播放完成
                        var videoStartTime: Long = 0
                        // Set by onAdJumpDetect and read when play-progress reports are sent.
                        private var interactionType: AdInteractionType? = null
                        // Read once when the listener is created; -1 when the activity is not a
                        // DetailCallback.
                        private val videoBufferMs = (activity as? DetailCallback)?.videoCurrBufferMs ?: -1L

                        /**
                         * 广告点击
                         */
                        override fun onAdShow(feedAd: SkyAd?) {
                            // Reports the ad-click event with durations measured from exposure and
                            // video start, then asks the detail page to show the VIP offer.
                            LogUtil.logDebug("load_detail_draw_ad_tag", "广告点击 feed=$feedAd coins_drop")
                            reportTrack(
                                DzTrackEvents.get().adClick()
                                    .withAdIsFullScreen(feedAd?.isFullScreen == true)
                                    .withAdCount(viewModel.pageData.size)
                                    .withAdInteractionNone(feedAd)
                                    .withVideoComplete(videoCompleted.toString())
                                    .withPlayDuration(System.currentTimeMillis() - videoStartTime)
                                    .withExposeDuration(System.currentTimeMillis() - exposureTime)
                                    .withElapsedTime(System.currentTimeMillis() - exposureTime)
                                    .withAdExpoTime(feedAd?.expoTime)
                                    .withAdMandatoryDuration(feedAd?.videoType)
                                    .withAdShowTime(System.currentTimeMillis() - exposureTime)
                                    .withShowStyles(feedAd?.let { AdSourceUtil.getShowStyles(it) })
                                    .withIsFullScreen(feedAd?.fullScreenFlag)
                                    .withAdSource(AdSourceUtil.getAdSource(feedAd))
                                    .withBlockConfigId(drawAdVo.blockConfigId)
                            )
                            LogUtil.logDebug("coins_drop", "触发点击事件")
                            // Posted on the detail event bus for the page to react to.
                            DetailEvents.get().getShowVipEvent().post(Unit)
                        }

                        /**
                         * 广告曝光
                         */
                        override fun onAdClick(feedAd: SkyAd?) {
                            // Handles exposure. It reports the response event, records the
                            // exposure time and eCPM, and moves this ad ID to the next request
                            // round so later loads fetch for the next slot. Example: reqSeq 3
                            // becomes 4.
                            val currentReqParam = getOrCreateReqParam(adId, "曝光时")
                            LogUtil.logInfo(
                                "adRequestSeq", run{
                                    val highLightTag = if ( AdChapterSetCalculator.isHighLightChapter()) "高光/低完播率集" else ""
                                    "${highLightTag}广告曝光 [$adId-${feedAd?.subSlotId}] currentReqParam:${currentReqParam} bindReqParam:${feedAd?.bindReqParam} feedAd:$feedAd"
                                }
                            )
                            // AdParamsUtil is notified before the next round's insertType is read
                            // through getAdShowDuration below.
                            AdParamsUtil.notifyExposure("曝光后")
                            // 曝光后进入下一刷次
                            reqParams[adId] = currentReqParam.copy(
                                reqSeq = currentReqParam.reqSeq + 1,
                                insertType = getAdShowDuration("曝光后")
                            )
                            // From here on, getOrCreateReqParam returns the advanced round for
                            // this ID.
                            LogUtil.logAd("adRequestSeq", " 准备下一刷次：" + reqParams[adId])
                            // Decides the forced-watch tag on the report from the ad's player
                            // group and video type.
                            val isForceSee =
                                DrawAdTimeManager.isForceWatch(feedAd?.getPlayerGroup(), feedAd?.videoType)
                            LogUtil.logDebug(
                                "load_detail_draw_ad_tag",
                                "广告曝光,feed=${feedAd} 是否需要强制观看== $isForceSee"
                            )

                            // Kept on both the listener and the ad, so later close and click
                            // events can measure time since exposure.
                            exposureTime = System.currentTimeMillis()
                            feedAd?.exposeTime = exposureTime
                            reportTrack(
                                DzTrackEvents.get().adResponse()
                                    .withAdNumber(viewModel.pageData.size)
                                    .fillPageInfo()
                                    .withAdCount(AdDataStore.getExposureCount())
                                    .fillUserInfo()
                                    .fillDeviceInfo()
                                    .withSubSlotId(feedAd?.subSlotId)
                                    .withSkyAd(feedAd)
                                    .withVideoComplete(videoCompleted.toString())
                                    .withForceWatchTag(if (isForceSee) "强制观看" else null)
                                    .withPlayDuration(System.currentTimeMillis() - videoStartTime)
                                    .withExposeDuration(System.currentTimeMillis() - exposureTime)
                                    .withElapsedTime(System.currentTimeMillis() - loadSuccessTime)
                                    .withAdType(drawSeq)
                                    .withAdMandatoryDuration(feedAd?.videoType)
                                    .withShowStyles(feedAd?.let { AdSourceUtil.getShowStyles(it) })
                                    .withIsFullScreen(feedAd?.fullScreenFlag)
                                    .withAdSource(AdSourceUtil.getAdSource(feedAd))
                                    .withBrushRestart(detailBrushRestart)
                                    .withBlockConfigId(drawAdVo.blockConfigId)
                            )
                            // eCPM is stored in whole cents, rounded. Example: 0.29 becomes 29,
                            // and a null ad or eCPM becomes 0.
                            val ecpmCent = ((feedAd?.ecpm ?: 0.0) * 100).roundToInt()
                            // Saves today's most recent eCPM in cents through DrawAdConfig.
                            DrawAdConfig.setTodayLastDrawAdEcpmCent(ecpmCent)
                            // Lets the page react to an exposure, for example by counting shown
                            // ads.
                            onExposure?.invoke()
                        }

                        /**
                         * 广告关闭
                         */
                        override fun onAdClose(feedAd: SkyAd?) {
                            // Reports the close event with play and exposure durations; the cache
                            // is not changed here.
                            LogUtil.logDebug("load_detail_draw_ad_tag", "广告关闭 ")

                            reportTrack(
                                DzTrackEvents.get().adClose()
                                    .withVideoComplete(videoCompleted.toString())
                                    .withPlayDuration(System.currentTimeMillis() - videoStartTime)
                                    .withExposeDuration(System.currentTimeMillis() - exposureTime)
                                    .withElapsedTime(System.currentTimeMillis() - exposureTime)
                                    .withAdIsFirstLoad(feedAd?.refreshCount == 1)
                                    .withAdShowTime(System.currentTimeMillis() - exposureTime)
                            )
                        }

                        /**
                         * 广告加载成功
                         */
                        override fun onAdSkip(feedAd: SkyAd?) {
                            // Handles a loaded ad. The loading flag is cleared first so new loads
                            // for this ID are allowed. The ad is kept only while the activity is
                            // alive: it is tagged with the orientation, bound to the request round
                            // and cached, and a refill request follows if the round is short.
                            setLoading(adId, false)
                            if ((!activity.isFinishing && !activity.isDestroyed)) {
                                feedAd?.let {
                                    it.setLandMode(isLandMode)
                                    it.setWidth(it.width)
                                    it.setHeight(it.height)
                                    // Binds the request round this ad was fetched for, which the
                                    // DrawCommon cache lookups filter on.
                                    it.reqParam = reqParam
                                    LogUtil.logDebug(
                                        "load_detail_draw_ad_tag", " " + (if (firstLoad) {
                                            "广告首次加载成功,通知刷新列表"
                                        } else {
                                            "广告填充了"
                                        }) +
                                                " feed=${it} isLandMode=${isLandMode} adId:${adId} isLand:${isLandMode} width:${it.width} height:${it.height} requestId:$requestId"
                                    )
                                    // Caching can drop older entries whose index ranges overlap
                                    // this ad.
                                    cacheDrawAd(reqParam, it)
                                    // The first successful load triggers the list refresh callback
                                    // once.
                                    if (firstLoad) {
                                        firstLoad = false
                                        firstLoadCallback?.invoke()
                                    }
                                }

                                // 上报普通广告成功事件
                                loadSuccessTime = System.currentTimeMillis()
                                // End-of-request player state, paired with the snapshot taken
                                // before the request.
                                val currentPlayerStatus = PlayerIdleBusyManager.getPlayerStatus()
                                val currentIdleTimeMs = PlayerIdleBusyManager.getIdleTimeMs()
                                val currentBusyTimeMs = PlayerIdleBusyManager.getBusyTimeMs()
                                reportTrack(
                                    DzTrackEvents.get().adRequest()
                                        .withElapsedTime(loadSuccessTime - requestTime)
                                        .withBufferMs(videoBufferMs, "draw load")
                                        .withPlayerStatusBegin(playerStatus)
                                        .withPlayerStatusEnd(currentPlayerStatus)
                                        .withIdleTimeBegin(idleTimeMs)
                                        .withIdleTimeEnd(currentIdleTimeMs)
                                        .withBusyTimeBegin(busyTimeMs)
                                        .withBusyTimeEnd(currentBusyTimeMs)
                                        .withAdIsFirstLoad(feedAd?.refreshCount == 1)
                                        .withShowStyles(feedAd?.let { AdSourceUtil.getShowStyles(it) })
                                        .withBrushRestart(detailBrushRestart))
                                // Ads now available for this round, compared with the count the
                                // source requires.
                                val filledAds = DrawCommon.fillCache(
                                    reqParam,
                                    drawAdCaches[adId],
                                    "load_detail_draw_ad_tag"
                                )
                                // A null ad gives a required count of 0, so no refill follows.
                                val requireCachedCount = feedAd?.let { AdSourceUtil.getCacheCount(it) } ?: 0
                                if (LogUtil.isDebugEnabled()) {
                                    LogUtil.logDebug("adRequestSeq", "广告加载成功 [$adId-${feedAd?.subSlotId}] size:${getCachedAds(isLandMode, reqParam)?.size} " +
                                            (if ((filledAds?.size?:0) == requireCachedCount) "【加载完成】 ${feedAd?.bindReqParam} $filledAds" else "") +
                                            " 循环填充:$isFillUp   hash:${feedAd?.hashCode()}")
                                }

                                // Requests again while the round is short. Because loadDrawAd
                                // resets requestCount to 0 and each call adds 1, the chain makes
                                // at most 4 requests. Example: 3 required, 1 filled and
                                // requestCount 1 leads to another request.
                                if ((filledAds?.size?:0) < requireCachedCount && requestCount < 4) {
                                    loopReqAds(
                                        viewModelScope,
                                        activity,
                                        viewModel,
                                        false,
                                        true,
                                        isLandMode,
                                        drawAdVo,
                                        adId,
                                        reqParam,
                                        adDrawForceTime
                                    )
                                } else if (requestCount>=3) {
                                    LogUtil.logDebug("load_detail_draw_ad_tag", "轮训已经3次，达到上限，不再继续加载 adRequestSeq")
                                }
                            } else {
                                // If the activity is gone, the loaded ad is destroyed instead of
                                // being cached.
                                feedAd?.destroy()
                                LogUtil.logInfo("load_detail_draw_ad_tag", " 广告填充了 activity.isFinishing=${activity.isFinishing} activity.isDestroyed=${activity.isDestroyed}  return")
                            }
                        }

                        /**
                         * 广告加载失败
                         */
                        override fun onAdLinkEvent(feedAd: SkyAd?, message: String?, code: String?) {
                            // Handles a load failure. It clears the loading flag, reports the code
                            // (defaulting to "-1") and whether this was a refill request to
                            // onLoadFail, and sends a failed request event. It does not retry; a
                            // retry comes from the caller calling again with isFill set.
                            LogUtil.logDebug(
                                "load_detail_draw_ad_tag",
                                "广告加载失败 message=$message reqParam:${reqParam} adRequestSeq"
                            )
                            setLoading(adId, false)
                            //返回广告错误
                            onLoadFail?.invoke(code ?: "-1", isFillUp)

                            val currentPlayerStatus = PlayerIdleBusyManager.getPlayerStatus()
                            val currentIdleTimeMs = PlayerIdleBusyManager.getIdleTimeMs()
                            val currentBusyTimeMs = PlayerIdleBusyManager.getBusyTimeMs()
                            reportTrack(
                                DzTrackEvents.get().adRequest()
                                    .withElapsedTime(System.currentTimeMillis() - requestTime)
                                    .withBufferMs(videoBufferMs, "draw load")
                                    .withPlayerStatusBegin(playerStatus)
                                    .withPlayerStatusEnd(currentPlayerStatus)
                                    .withIdleTimeBegin(idleTimeMs)
                                    .withIdleTimeEnd(currentIdleTimeMs)
                                    .withBusyTimeBegin(busyTimeMs)
                                    .withBusyTimeEnd(currentBusyTimeMs)
                                    .withAdIsFirstLoad(feedAd?.refreshCount == 1)
                                    .withAdErrorCode(message))

                        }

                        /**
                         * 广告事件
                         */
                        override fun onAdAction(feedAd: SkyAd?, action: AdActionType?) {
                            // Forwards SDK actions: before showing it passes extras to the ad, and
                            // when the coupon popup closes it reports an interactive event.
                            LogUtil.logDebug("load_detail_draw_ad_tag", "onAdAction  action=$action")

                            // Sends the ad's video type and the current book and chapter IDs into
                            // the ad's extra map under the keys VT, RT_BID and RT_CID.
                            if (action == AdActionType.BEFORE_SHOW){  //展示之前才去传递
                                LogUtil.logDebug("bookChapterId","广告onAdAction BEFORE_SHOW  vt=${feedAd?.videoType} bookId=${AdChapterSetCalculator.getCurrentBookId()} chapterId=${AdChapterSetCalculator.getCurrentChapterId()}")
                                //参数传递给底层
                                feedAd?.sky?.putExtraMap("VT",feedAd.videoType)
                                feedAd?.sky?.putExtraMap("RT_BID",AdChapterSetCalculator.getCurrentBookId())
                                feedAd?.sky?.putExtraMap("RT_CID",AdChapterSetCalculator.getCurrentChapterId())
                            }
                            // Uses the exposure time as showTime and the bid price in the adFinish
                            // slot of reportAdEvent.
                            if (action == AdActionType.CLOSE_CSJ_COUPON_POPUP) {
                                reportAdEvent(
                                    ad = feedAd,
                                    showTime = exposureTime,
                                    adSwipe = "优惠券关闭",
                                    first = isLandMode,
                                    adFinish = feedAd?.bidPriceOrZero ?: 0
                                )
                            }
                        }

                        override fun onAdPlayProgress(feedAd: SkyAd?, hasJumpDetect: Boolean, hiddenDurationMs: Long) {
                            // The stored interaction type is reported only when a jump was
                            // detected; otherwise NONE is sent.
                            reportJumpDetect(feedAd, hasJumpDetect, (if (hasJumpDetect) interactionType else null) ?: AdInteractionType.NONE, hiddenDurationMs)
                        }

                        override fun onAdPause(feedAd: SkyAd?) {
                            // Marks playback as ended on the ad and in the listener, so later
                            // click and close reports say the video completed, then notifies the
                            // page.
                            LogUtil.logDebug("load_detail_draw_ad_tag", "广告onVideoComplete  feedAd = $feedAd")
                            feedAd?.setVideoEnd(1)
                            videoCompleted = true
                            onVideoComplete?.invoke()
                        }

                        override fun onAdResume(feedAd: SkyAd?) {
                            // Starts the play-duration clock and clears the ad's ended marker.
                            LogUtil.logDebug("load_detail_draw_ad_tag", "广告onVideoStart feedAd = $feedAd")
                            videoStartTime = System.currentTimeMillis()
                            feedAd?.setVideoEnd(0)
                        }


                        override fun onAdJumpDetect(feedAd: SkyAd?, info: AdJumpDetectInfo) {
                            // The resolved type is saved for later play-progress reports and sent
                            // right away with the detection info.
                            val type = AdJumpDetector2.resolveInteractionType(info)
                            interactionType = type
                            feedAd?.setJumpDetected(true)
                            reportJumpDetect(feedAd, info, type)
                        }

                        override fun onSkyAdLoaded(feedAdWrapper: SkyAdWrapper?) {

                        }

                        override fun onSkyAdError(skyAdWrapper: SkyAdWrapper?) {

                        }

                        override fun onAdFinish(feedAd: SkyAd?) {

                        }

                        private fun reportTrack(item: AdTE){
                            // Every event of this listener goes through fillAdTrackInfo, which
                            // adds the shared request, slot and book fields and sends it.
                            item.fillAdTrackInfo(requestId, drawAdVo, adId, isLandMode)
                        }

                    }
                )
                // Logged once loadFeedAd returns, before the load result arrives.
                LogUtil.logDebug("adRequestSeq", "  触发了广告加载 $reqParam 循环填充:$isFillUp")
            } else {
                setLoading(adId, false)
            }

        }
    }


    /**
     * Only this helper writes loadingStates, apart from the clear in onDestroy.
     */
    private fun setLoading(key: String, loading: Boolean) {
        loadingStates[key] = loading
    }

    /**
     * 释放广告资源
     */
    fun releaseAds() {
        // Unregisters under the same key that registerAppStateListener uses. Cached ads are not
        // touched here; onDestroy destroys them.
        AppLifecycleMonitor.unregisterCallback("detailDrawAdManager")
        AdParamsUtil.release()
        AdCoinHelper.release()
    }

    /**
     * 页面销毁
     */
    fun onDestroy(isRecharge: Boolean) {
        // Tears down page state. Cached ads are destroyed while the view model is still set, so
        // their slot IDs can still be reported. Then the first-load flag, loading flags, rounds,
        // view model and callbacks are reset.
        LogUtil.logDebug("load_detail_draw_ad_tag", "沉浸式广告onDestroy")
        destroyCachedAds(isRecharge)
        firstLoad = true
        loadingStates.clear()
        clearReqParams()
        SensorEvents.report("在app内离开了该广告位重新进入")
        currentViewModel = null
        clearCallbacks()
        // Cleared here because clearCallbacks leaves it set.
        onVideoComplete = null
    }

    /**
     * 页面重进
     */
    fun onReenter() {
        // Only the request rounds restart; cached ads and loading flags are kept.
        clearReqParams()
        SensorEvents.report("在app内离开了该广告位重新进入")
    }

    /**
     * 强制观看时更新 固定id对应动态参数
     */
    fun obtainForceSeeTime(msg:String , callback: (Int) -> Unit): Int {
        // AdParamsUtil calls the callback with the new mandatory duration when it changes.
        return AdParamsUtil.obtainForceSeeTime(msg, callback)
    }


    /**
     * Read-only: an unknown key returns round 1 without storing anything.
     */
    fun getReqSeq(localCacheKey: String): Int {
        val keyPair = reqParams[localCacheKey]
        if (keyPair != null) {
            return keyPair.reqSeq
        }
        return 1
    }

    /**
     * 添加广告到缓存队列
     */
    private fun cacheDrawAd(adRequestParam: AdRequestParam, feedAd: SkyAd) {
        // Each ad covers an index range taken from its source. If the new range overlaps any
        // queued range, the whole queue is destroyed and emptied before the new ad is added.
        // Example: a queued 1..3 and a new 2..4 leave only the new ad.
        val cacheQueue = drawAdCaches.getOrPut(adRequestParam.localCacheKey) {
            ConcurrentLinkedQueue()
        }
        val startIndex = AdSourceUtil.getStartIndex(feedAd)
        val endIndex = AdSourceUtil.getEndIndex(feedAd)
        if (cacheQueue.any {
                DrawSeries.rangesOverlap(startIndex, endIndex, it.startIndex, it.endIndex)
            }) {
            LogUtil.logError("load_detail_draw_ad_tag", "广告缓存区间冲突，删除旧缓存，新广告[startIndex:$startIndex endIndex:$endIndex] $cacheQueue")
            // Every queued ad is destroyed, not just the overlapping ones.
            cacheQueue.forEach { it.skyAd.destroy() }
            cacheQueue.clear()
        }

        cacheQueue.add(DrawCacheItem(startIndex, endIndex,AdSourceUtil.getInsertType(feedAd), feedAd))
        LogUtil.logInfo("load_detail_draw_ad_tag",
            "  --> 广告放入缓存，insertType:${AdSourceUtil.getInsertType(feedAd)}" +
                    " 刷次:${feedAd.refreshCount} 强制观看时长:${feedAd.forceWatchTime} subSlotId:${feedAd.subSlotId} adRequestSeq"
        )
    }


    /**
     * Converts a raw pixel size with ScreenUtil against the app's design width.
     */
    fun toScreenPx(context: Context, dimen: Int): Int {
        return ScreenUtil.toDesignPx(context, BBaseMC.getDesignWidth(), dimen)
    }

    /**
     * Reports only the move to background; the other callbacks do nothing.
     */
    class AppStateListener : AppLifecycleMonitor.LifecycleCallback {
        override fun onBackground(activity: Activity) {
            SensorEvents.report("前后台切换")
        }
        override fun onActivityActive(activeActivity: Activity) {}
        override fun onForeground(activity: Activity) {
        }
    }

    /**
     * 注册应用前后台监听
     */
    fun registerAppStateListener() {
        // Pairs with releaseAds, which unregisters the same key.
        AppLifecycleMonitor.registerCallback("detailDrawAdManager", AppStateListener())
    }

    // 清空缓存的广告
    fun destroyCachedAds(isRecharge: Boolean) {
        // Destroys every queued ad and reports each drop, with the reason depending on whether a
        // VIP purchase caused it. The slot ID follows the ad's own orientation; when no ID is
        // configured, the drop is not reported. All queues are then cleared.
        drawAdCaches.forEach { (_, value) ->
            if (value.isNotEmpty()) {
                value.forEach {
                    val feedAd = it.skyAd
                    val isLandMode = feedAd.isLandMode
                    feedAd.destroy()
                    val adId = getAdId(isLandMode)
                    if (!adId.isNullOrEmpty()) {
                        reportCacheEvent(adId,getSceneTag(isLandMode), if (isRecharge) "充值vip回收广告" else "页面销毁")
                    }
                }
            }
        }
        drawAdCaches.clear()
    }

    /**
     * Returns null when no ad ID is set for the orientation; otherwise returns the queued ads that
     * DrawCommon matches to this round.
     */
    fun getCachedAds(landMode: Boolean, reqParam: AdRequestParam): List<SkyAd>? {
        val adId = getAdId(landMode)
        if (adId.isNullOrEmpty()) {
            return null
        }
        return DrawCommon.getAds(reqParam, drawAdCaches[adId], "load_detail_draw_ad_tag")
    }

    /**
     * Null when there is no view model or no config.
     */
    fun getAdId(landMode: Boolean): String?{
        return if(landMode){
            getDrawAdVo()?.horizontalAdId
        }
        else{
            getDrawAdVo()?.adId
        }
    }
    /**
     * 删除广告
     */
    fun removeCacheDrawAd(feedAd: SkyAd, reason: String) {
        // The queue key comes from the ad loader's position ID. Without a loader the key is empty,
        // no queue is found and nothing is removed.
        val localCacheKey = feedAd.getSkyLoader()?.adLoaderParam?.adPositionId ?: ""
        val currentReqParam = feedAd.bindReqParam
        val cache = drawAdCaches[localCacheKey]
        LogUtil.logError("load_detail_draw_ad_tag", " 删除广告缓存，bindReqParam:$currentReqParam feedAdCaches:$cache 删除原因:$reason")
        // getOrCreateReqParam is called here only for the log and does not store a param.
        LogUtil.logInfo(
            "adRequestSeq",
            "绑定/删除 广告：[${localCacheKey}-${feedAd.subSlotId}] reason:$reason 第几刷:${
                getOrCreateReqParam(
                    localCacheKey,
                    "绑定/删除"
                )
            } bindReqParam：$currentReqParam"
        )
        // Removes every entry holding this exact ad, compared with equals.
        cache?.removeAll { it.skyAd == feedAd }
        LogUtil.logDebug("load_detail_draw_ad_tag"," 删除广告缓存后，feedAdCaches:$cache")
    }

    /**
     * 页面重进时重置广告请求次数
     */
    fun clearReqParams() {
        // The next request for any ID starts again at round 1.
        reqParams.clear()
        LogUtil.logInfo("load_detail_draw_ad_tag", "二级draw重置广告请求次数 adRequestSeq")
    }



    /**
     * Returns the first ad DrawCommon selects for the current round of this orientation's ID, or
     * null when no ID is configured.
     */
    fun getMaxCachedAd(landMode: Boolean): SkyAd? {
        val adId = getAdId(landMode)
        if (adId.isNullOrEmpty()) {
            return null
        }
        return DrawCommon.getFirstAd(getOrCreateReqParam(adId, "获取最大广告"), drawAdCaches[adId], "load_detail_draw_ad_tag")
    }

    /**
     * Turns the current forced-watch time into the insert type placed on request params.
     */
    fun getAdShowDuration(where:String): Int {
        val forceSeeTime = AdParamsUtil.getForceSeeTime(where)
        return AdManager.toDrawInsertType(forceSeeTime)
    }

    // 当前剧集的draw广告配置
    fun getDrawAdVo(): DrawAdVo? {
        // Null until loadDrawAd has stored a view model, and again after onDestroy.
        return currentViewModel?.getVideoDetailBean()?.drawAdConfig
    }

    /**
     * onVideoComplete is not included; onDestroy clears it separately.
     */
    fun clearCallbacks() {
        firstLoadCallback = null
        onLoadFail = null
        onExposure = null
    }

    /**
     * When showTime > 0 the shown time is the time elapsed since it; otherwise 0 is sent. first
     * selects the landscape or portrait scene tag and slot ID.
     */
    fun reportAdEvent(ad:SkyAd?,showTime:Long, adSwipe:String, first:Boolean, adFinish:Int) {
        DzTrackEvents.get().adInteractive()
            .withAdPositionText(getSceneTag(first))
            .withAdText(if (ad?.isVideo == true) "视频广告" else "图片广告")
            .withAdDescription(if (AdCoinHelper.isCoinDrop() ) "金币掉落" else "")
            .withAdExpoTime(ad?.expoTime)
            .withAdSotId(getAdId(first))
            .withAdShowTime(if (showTime > 0) System.currentTimeMillis() - showTime else 0L)
            .withAdVideoFinish(adFinish)
            .withAdSwipe(adSwipe)
            .withShowStyles(ad?.let { AdSourceUtil.getShowStyles(it) })
            .withAdMandatoryDuration(ad?.videoType)
            .withEcpm(ad?.ecpm)
            .withRequestId(ad?.requestId)
            .withIsFullScreen(ad?.fullScreenFlag)
            .track()
    }

    // 上报返回键响应时的广告跳转识别事件
    fun reportJumpDetect(
        ad: SkyAd?,
        hasJumpDetect: Boolean,
        interactionType: AdInteractionType,
        hiddenDurationMs: Long
    ) {
        // A null ad counts as portrait.
        val isLandMode = ad?.isLandMode == true
        LogUtil.logInfo(
            "AdJumpDetect",
            "draw 上报返回星舟 hasJumpDetect=$hasJumpDetect InteractionType=${interactionType.label} hidden=${hiddenDurationMs}ms"
        )
        DzTrackEvents.get().backBtnOsClick()
            .withAdInteractionNone(ad)
            .withAdInteractionType(interactionType)
            .withAdHiddenTime(hiddenDurationMs)
            .withAdPositionText(getSceneTag(isLandMode))
            .withAdIdPosition(10)
            .withAdSotId(getAdId(isLandMode))
            .withRequestId(ad?.requestId)
            .track()
    }

    /**
     * Scene label used on every report from this object.
     */
    fun getSceneTag(isLandMode: Boolean): String {
        return if (isLandMode) "横版播放页沉浸式" else "播放页沉浸式"
    }

    fun reportJumpDetect(
        ad: SkyAd?,
        info: AdJumpDetectInfo,
        interactionType: AdInteractionType,
    ) {
        // The detection info's hasThirdClick value goes into the hidden-time field.
        val isLandMode = ad?.isLandMode == true
        LogUtil.logInfo(
            "AdJumpDetect",
            "draw 上报跳转识别 InteractionType=${interactionType.label} info=$info"
        )

        DzTrackEvents.get().adActiveDestory()
            .withAdInteractionNone(ad)
            .withAdInteractionType(interactionType)
            .withAdHiddenTime(info.hasThirdClick)
            .withAdPositionText(getSceneTag(isLandMode))
            .withAdIdPosition(10)
            .withAdSotId(getAdId(isLandMode))
            .withRequestId(ad?.requestId)
            .track()
    }

    /**
     * 获取或者创建请求参数
     */
    private fun getOrCreateReqParam(
        adId: String,
        msg: String
    ): AdRequestParam {
        // The created param is not stored; callers write reqParams themselves when a round
        // advances. Example: with the map empty this returns AdRequestParam(1, insertType, adId).
        return reqParams[adId] ?: run {
            AdRequestParam(1, getAdShowDuration(msg), adId)
        }
    }

    fun AdTE.fillAdTrackInfo(requestId: String, drawAdVo: DrawAdVo, adId:String, isLand:Boolean) {
        // Adds the fields shared by all of this object's ad events and sends the event. The
        // chapter fields come from the view model's current chapter at report time, not at request
        // time.
        val album = if (isLand) "横屏" else "竖屏"
        withRequestId(requestId)
            .withAdTypeCode(102)
            .withAdSotId(adId)
            .withAdIdPosition(50)
            .withAdSwipeType(1)
            .withUserTactics(drawAdVo.userTacticsVo)
            .withAdPositionTextOrientation(album)
            .bookId(currentViewModel?.getVideoDetailBean()?.videoInfo?.bookId)
            .bookName(currentViewModel?.getVideoDetailBean()?.videoInfo?.bookName)
            .chapterId(currentViewModel?.currentChapter?.chapterId)
            .chapterName(currentViewModel?.currentChapter?.chapterName)
            .chapterIndex(currentViewModel?.currentChapter?.chapterIndex)
            .track()
    }


    fun reportCacheEvent(adId: String, scene:String?, reason: String?) {
        // The drop reason is sent in the request-sequence field.
        DzTrackEvents.get().adCacheDestroy()
            .withAdPositionText(scene)
            .withAdRequestSeq(reason)
            .withAdSotId(adId)
            .track()
    }

    /**
     * 广告计算宽高
     */
    private fun computeDrawDimen(context: Activity, isLand: Boolean): FeedParams {
        // Sorts the window sides so the result does not depend on rotation. Landscape uses the
        // full window. Portrait height subtracts the banner and the status bar, and control height
        // subtracts only the status bar. Example: a 1080x2400 window, a 150 px banner and a 100 px
        // status bar give 1080x2150 with control height 2300.
        var width = 0
        var height = 0
        var controlHeight = 0
        // If measuring throws, the sizes not yet set stay 0 and are still returned.
        try {
            WindowAdapter.updateWindow(context)
            var shortSide = WindowAdapter.getWidth().toInt()
            var longSide = WindowAdapter.getHeight().toInt()
            if (longSide < shortSide) {
                val temp = shortSide
                shortSide = longSide
                longSide = temp
            }

            if (isLand) {
                width = longSide
                height = shortSide
                controlHeight = shortSide
            } else {
                width = shortSide
                height = longSide - (ScreenUtil.dip2px(context, BannerAdConfig.getBannerHeight())
                    + ScreenUtil.getStatusBarHeight(context))
                controlHeight = longSide - ScreenUtil.getStatusBarHeight(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each pair is given twice, first in raw pixels and then converted to design pixels, for
        // the ad size and for the control area.
        return FeedParams(
            width, height,
            toScreenPx(context, width), toScreenPx(context, height),
            width, controlHeight,
            toScreenPx(context, width), toScreenPx(context, controlHeight)
        )

    }
}
