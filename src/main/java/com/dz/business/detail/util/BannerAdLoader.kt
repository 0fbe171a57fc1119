/*
 * Decides whether to request, cache, reuse or discard one bottom banner feed ad on the detail page
 * and reports its tracking events. loadBannerAd checks the VIP flag, the busy flag and the shown
 * count, then either reuses an unexposed cached ad whose ecpm passes EcpmChecker or calls
 * requestAd. requestAd hands AdManager.loadFeedAd a wrapper listener that records timing and
 * player state, sends tracking events, and then forwards each event to the listener built in
 * loadBannerAd. That listener decides what the owner sees through onFinish, onFailed and
 * onCountdown. isLoading and cachedAd are shared by both listeners and by destroyForPage, which
 * clears everything for the page set through setPageId.
 */
package com.dz.business.detail.util

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.business.detail.R
import com.dz.business.detail.delegate.DetailDelegate.DetailCallback
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.events.sensor.AdTE
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.EcpmChecker
import com.dz.platform.ad.callback.AdActionListener
import com.dz.platform.ad.data.BannerAdConfig
import com.dz.platform.ad.sky.AdSourceUtil
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.ad.sky.SkyAdWrapper
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.dz.platform.ad.vo.BannerAdVo
import kotlin.math.roundToLong

/**
 * One instance serves one banner slot; callers assign the public callbacks before loadBannerAd,
 * because they are read only when the ad events arrive.
 */
class BannerAdLoader(
    /**广告位配置*/
    private val bannerAdVo: BannerAdVo,
    /**公共数据*/
    private val videoListVM: VideoListVM?,
) {

    /** 广告是否正在请求中*/
    private var isLoading: Boolean = false
    /**屏幕宽*/
    private var mScreenWidth = 0
    /**
     * Overwritten on every requestAd with the width from ScreenUtil.getAdWidth; it is not the
     * mWidthPixels parameter that requestAd forwards separately to loadFeedAd.
     */
    private var mWidthPixels = 0 // 广告位宽度(单位：px)
    /**广告返回广告与外部事件绑定*/
    var onFinish: (() -> Unit)? = null
    /**
     * Receives 100 when a returned ad fails the ecpm check and null when the request ends in
     * onAdLinkEvent; neither fires while protect is true.
     */
    var onFailed: ((Int?) -> Unit)? = null
    /**
     * Receives the display countdown in whole seconds, computed in onAdShow of the listener built
     * in loadBannerAd.
     */
    var onCountdown: ((Int?) -> Unit)? = null
    /**
     * Invoked from onAdClose, not from onAdClick.
     */
    var onClick: (() -> Unit)? = null
    /**
     * Called straight from the wrapper listener in requestAd; resetCallbacks does not clear it.
     */
    var onReward: ((SkyAd?) -> Unit)? = null
    /**
     * Set only through setSource; when not empty it is attached as the reward mode to click and
     * show events.
     */
    var source: String? = null
        private set
    /**
     * Attached as the coin quantity to click and show events only when it is greater than zero.
     */
    var sourceType = 0
        private set


    // 缓存的广告，如果为null，则直接加载新的广告
    @SuppressLint("StaticFieldLeak")
    var cachedAd: SkyAd? = null

    /**
     * 当前加载时的界面id
     */
    private var pageId: Int = 0

    /**
     * 当日已展示次数是否小于最大展示次数
     */
    fun checkDailyShowLimit(maxShowNum: Int?): Boolean {
        // The stored count is tied to a stored date, so the first call on a new day resets the
        // count before comparing.
        val todayDate = DeviceInfo2.currentDate()
        if (todayDate != BannerAdConfig.getBannerAdDate2()) {
            // 换了一天
            BannerAdConfig.setBannerAdDate(todayDate)
            // Resetting here affects every later reader of getBannerAdNum2, including the gate in
            // loadBannerAd.
            BannerAdConfig.setBannerAdNum(0)
        }
        // A null maxShowNum is read as 0, so the method then returns false for any count, because
        // the count is never below zero after a reset.
        return if (BannerAdConfig.getBannerAdNum2() < (maxShowNum ?: 0)) {//小于最大次数，可以发起请求
            true
        } else {
            false
        }
    }

    /**
     * Stores values that are read later, when click and show events are built in requestAd, so
     * call it before those events fire.
     */
    fun setSource(reward_mode: String?, coins_quantity: Int) {
        source = reward_mode
        sourceType = coins_quantity
    }

    /**
     * 清空回调和缓存广告。
     */
    fun resetCallbacks() {
        // onReward is not cleared here, and cachedAd is dropped without destroy; destroyForPage
        // destroys the ad first and then calls this.
        onFailed = null
        onClick = null
        onFinish = null
        onCountdown = null
        cachedAd = null
    }

    /**加载bannerAd ,需要注意对于隐藏时protect 不可展现时的广告加载处理*/
    fun loadBannerAd(
        activity: Activity?,
        placementId: String?,
        placementType: String?,
        protect: Boolean,
        mWidthPixels: Int,
        mHeightPixels: Int,
    ) {
        // Logs every input of the gate below so a skipped request can be traced.
        LogUtil.logDebug(
            TAG,
            "请求广告，参数检测 是否是vip=${AppSettings.isVip() == 1} 广告缓存为空或为未曝光=${cachedAd?.isExposed() != true} 是否正在请求广告=$isLoading 已展示次数=${BannerAdConfig.getBannerAdNum2()} 最大展示次数=${bannerAdVo.getMaxShowNum()} 广告报错重试总次数=${BannerAdConfig.getBannerReLoadNum2()}广告是否有效=${cachedAd?.isValid(activity) == true}"
        )
        // The shown count is compared as stored, without the date reset that checkDailyShowLimit
        // performs.
        if (AppSettings.isVip() != 1 && !isLoading && BannerAdConfig.getBannerAdNum2() < bannerAdVo.getMaxShowNum()) {
            // 缓存广告可用
            if (cachedAd?.isExposed() != true && cachedAd?.isValid(activity) == true) {
                // Scaled by 100 the same way as in onAdSkip; for example, 1.236 becomes about
                // 123.6, which logs as 123 through toLong but is checked as 124 through
                // roundToLong.
                val ecpm = (cachedAd?.ecpm ?: 0.0) * 100
                LogUtil.logDebug(
                    TAG, "有缓存广告，ecpm=${ecpm.toLong()}"
                )
                //缓存没有展示，且是有效的广告数据，则不再发起请求
                if (EcpmChecker.isEcpmValid(ecpm.roundToLong())) {
                    // Reuse path: no network request is made and the cached ad stays in place.
                    LogUtil.logDebug(
                        TAG,
                        "广告缓存有效且未显示且ecpm符合展示要求，广告请求结束"
                    )
                    // Cleared here as well, so the busy flag cannot stay set on the reuse path.
                    isLoading = false
                    //立即回调
                    if (!protect) {
                        // With protect true the valid cache is kept silently, and a later call can
                        // deliver it.
                        onFinish?.invoke()
                    }
                    // Returning here skips the adId check and the new request below.
                    return
                } else {
                    // A cache that fails the ecpm check is destroyed and the code falls through to
                    // a fresh request in the same call.
                    LogUtil.logDebug(
                        TAG, "缓存广告不符合ecpm要求，移除缓存广告"
                    )
                    // Destroy comes before dropping the reference so the SDK object is released
                    // and not just forgotten.
                    cachedAd?.destroy()
                    cachedAd = null
                }
            }
        } else {
            // Reached for a VIP user, a request already in flight or the shown limit reached; no
            // callback fires, so the owner gets no onFailed.
            LogUtil.logDebug(
                TAG,
                "不满足广告请求条件，广告请求结束 mIsLoading=${isLoading}"
            )
            return
        }
        // Returns before isLoading is set, so a missing ad id does not leave the loader busy.
        if (bannerAdVo.getAdId() == null) {
            return
        }
        // Set before requestAd. Only onAdSkip, onAdLinkEvent, destroyForPage or requestAd without
        // an activity set it back to false.
        isLoading = true
        // The listener below receives events only after the wrapper in requestAd has tracked them
        // and has set cachedAd on load.
        requestAd(
            activity = activity,
            placementId = placementId,
            placementType = placementType,
            mWidthPixels = mWidthPixels,
            mHeightPixels = mHeightPixels,
            object : AdActionListener {
                // Load completion is signalled through onAdSkip, so this event needs no handling
                // here.
                override fun onAdFinish(adData: SkyAd?) {
                }

                // Only logged; click tracking is sent by the wrapper in requestAd.
                override fun onAdClick(adData: SkyAd?) {
                        LogUtil.logDebug(
                            TAG,
                            "广告点击"
                        )
                }

                // Fires on every show, whatever the value of protect.
                override fun onAdShow(adData: SkyAd?){
                    LogUtil.logDebug(
                        TAG,
                        "onShow"
                    )
                    // 广告展示倒计时
                    val adCountdownTime: Long = adData?.sky?.strategyInfo?.imp_time?.toLong() ?: 0L
                    // Integer division floors the value; for example, an imp_time of 15000 gives
                    // 15, while 500 gives 0 and falls back to 30.
                    val adCountdownSeconds = (adCountdownTime / 1000L) //秒数
                    // 秒数不大于0时，秒数默认为30。
                    onCountdown?.invoke(
                        (if (adCountdownSeconds > 0) adCountdownSeconds else
                            30L).toInt()
                    )
                }

                // The owner learns of a close through onClick.
                override fun onAdClose(adData: SkyAd?) {
                    onClick?.invoke()
                }

                // Acts as the load result: by the time it runs, the wrapper has already stored a
                // non-null adData in cachedAd.
                override fun onAdSkip(adData: SkyAd?) {
                    LogUtil.logDebug(
                        TAG,
                        "广告onFeedSkyLoaded ecpm=${adData?.ecpm}"
                    )
                    // Cleared before the ecpm branch, so a null adData ends the request with no
                    // callback at all.
                    isLoading = false
                    if (adData != null) {
                        // The ecpm is scaled by 100 and rounded to the cent before the check; for
                        // example 0.29 becomes 29. The cache path uses the same scaling, so both
                        // paths test against the same threshold.
                        if (EcpmChecker.isEcpmValid((adData.ecpm * 100).roundToLong())) {
                            // Repeats the assignment already made by the wrapper; the ad stays
                            // cached until it is exposed or destroyed.
                            cachedAd = adData
                            // 广告数据加载完成。
                            LogUtil.logDebug(
                                TAG,
                                "广告成功返回，广告请求结束"
                            )
                            // A protected load keeps the ad cached; a later loadBannerAd finds it
                            // on the cache path and calls onFinish then.
                            if (!protect) {
                                onFinish?.invoke()
                            }
                        } else {
                            // Undoes the wrapper's assignment to cachedAd, so a rejected ad is
                            // never reused.
                            adData.destroy()
                            cachedAd = null
                            LogUtil.logDebug(
                                TAG,
                                "广告成功返回，但是ecpm不符合要求"
                            )
                            if (!protect) {
                                // 100 marks the ecpm rejection, apart from the null code used for
                                // a failed request.
                                onFailed?.invoke(100)
                            }
                        }
                    }
                }

                // Neither wrapper event is forwarded by the requestAd wrapper, so these bodies
                // stay empty.
                override fun onSkyAdLoaded(adData: SkyAdWrapper?) {
                }

                override fun onAdReward(adData: SkyAd?) {
                    super.onAdReward(adData)
                }

                override fun onSkyAdError(adData: SkyAdWrapper?) {
                }

                // Treated as a failed request: it clears the busy flag so the next loadBannerAd
                // can request again.
                override fun onAdLinkEvent(adData: SkyAd?, message: String?, code: String?) {
                    LogUtil.logDebug(
                        TAG,
                        "广告请求失败 message=" + message
                    )
                    isLoading = false
                    // With protect true the failure is not passed on.
                    if (!protect) {
                        onFailed?.invoke(null)
                    }
                }

                override fun onAdAction(adData: SkyAd?, type: AdActionType?) {
                    super.onAdAction(adData, type)
                }

                override fun onAdPlayProgress(
                    adData: SkyAd?,
                    isVideo: Boolean,
                    mills: Long
                ) {
                    super.onAdPlayProgress(adData, isVideo, mills)
                }

                // Only logged; the wrapper sets videoComplete on this event before forwarding it.
                override fun onAdPause(adData: SkyAd?) {
                    LogUtil.logDebug(
                        TAG,
                        "onVideoComplete"
                    )
                }

                // Only logged; the wrapper records videoStartTime on this event before forwarding
                // it.
                override fun onAdResume(adData: SkyAd?) {
                    LogUtil.logDebug(
                        TAG,
                        "onVideoStart"
                    )
                }

                override fun onAdJumpDetect(adData: SkyAd?, info: AdJumpDetectInfo) {
                    super.onAdJumpDetect(adData, info)
                }
            })
    }

    /**在ui上执行aDestroy时被调用*/
    fun destroyForPage(pageId: Int) {
        // Runs only for the page id last given to setPageId; any other id keeps the ad and
        // callbacks.
        if (this.pageId == pageId) {
            LogUtil.logDebug(TAG, "底部广告onDestroy")
            this.pageId = 0

            // The in-flight request can be cancelled only through a cached ad's loader; with no
            // cache this does nothing and isLoading is still cleared below.
            cachedAd?.getSkyLoader()?.cancelAdsLoading()
            cachedAd?.destroy()
            // Clearing the busy flag lets the next page start a new request.
            this.isLoading = false
            cachedAd = null

            // Runs last, after the ad is destroyed; it also nulls cachedAd again.
            resetCallbacks()    // 清空回调信息，区分每次加载的时机带来的方法回调。
        } else {
            LogUtil.logError(
                TAG, "回收的页面与当前页面不一致，不回收底部广告内容"
            )
        }
    }

    /**
     * 广告请求
     */
    private fun requestAd(
        activity: Activity?,
        placementId: String?,
        placementType: String?,
        mWidthPixels: Int,
        mHeightPixels: Int,
        listener: AdActionListener
    ) {
        // Writes to mScreenWidth and this.mWidthPixels happen only after the activity check below.
        LogUtil.logDebug(TAG, "开始请求广告  adId=${bannerAdVo.getAdId()}")
        // now is the start of the request; tracking uses it to compute load and failure durations.
        val now = System.currentTimeMillis()
        // Made of uid, timestamp and a random int; events use it only when the returned ad has no
        // requestId of its own.
        val requestId = AppSettings.getUid().toString() + "_" + now + "_" +
                RandomUtils.randomInt(999, 100)
        // Clears the flag set by loadBannerAd; otherwise the loader would stay busy and refuse
        // every later request.
        if (activity == null) {
            isLoading = false
            return
        }
        // Both widths are read fresh on each request and passed to loadFeedAd and getAdSize.
        mScreenWidth = ScreenUtil.getScreenWidth()
        this.mWidthPixels = ScreenUtil.getAdWidth(activity, BannerAdConfig.getBannerHeight2())
        // -1 marks an activity that is not a DetailCallback, as it is for the show event below.
        val videoCurrBufferMs: Long = (activity as? DetailCallback)?.videoCurrBufferMs ?: -1L

        // Player state is taken before the request so the response event can compare it with the
        // state at response time.
        val pdpState: String = PlayerIdleBusyManager.playerStatus
        val idleKeepTime: Long = PlayerIdleBusyManager.idleTimeMs
        val busyKeepTime: Long = PlayerIdleBusyManager.busyTimeMs
        // All events of this load go first to the wrapper listener below and then to the listener
        // passed in.
        AdManager.loadFeedAd(
            activity,
            ScreenUtil.getAdSize(activity, BBaseMC.pendingPosition, mScreenWidth),
            BannerAdConfig.getBannerHeight2(),
            mScreenWidth,
            this.mWidthPixels,
            null,
            bannerAdVo.getAdId() ?: "",
            104,
            bannerAdVo.getBlockConfigId(),
            0,
            0,
            ContextCompat.getColor(activity, R.color.common_FF181818),
            false,
            false,
            placementId,
            placementType,
            requestId,
            true,
            null, mWidthPixels, mHeightPixels,
            0.0, null, null, null, 0,
            object : AdActionListener {
                // Per-request timing: each load builds a new wrapper, so these values never carry
                // over between requests.
                private var videoStartTime: Long = 0
                private var showTime: Long = 0
                private var loadTime: Long = 0
                // Set to true on onAdPause and reported as the video end flag on click, show and
                // close events.
                private var videoComplete = false

                override fun onAdFinish(adData: SkyAd?) {
                    listener.onAdFinish(adData)
                }

                // Durations are measured from showTime and videoStartTime, as recorded by the
                // earlier onAdShow and onAdResume.
                override fun onAdClick(adData: SkyAd?) {
                    DzTrackEvents.instance.adClick().withClickAd(adData)
                        .withAdVideoIsEnd(this.videoComplete.toString())
                        .withAdVideoPlayTime(System.currentTimeMillis() - this.videoStartTime)
                        .withAdShowTime(System.currentTimeMillis() - this.showTime)
                        .withAdVideoEndTime(System.currentTimeMillis() - this.showTime)
                        .withTimeSpent(System.currentTimeMillis() - this.showTime)
                        .withShowStyles(adData?.let { AdSourceUtil.getShowStyles(it) })
                        .withBlockConfigId(bannerAdVo.getBlockConfigId())
                        .apply {
                            // Reward mode and coin quantity are attached only when set through
                            // setSource.
                            if (!TextUtils.isEmpty(source)) {
                                withRewardMode(source)
                            }
                            if (sourceType > 0) {
                                withCoinsQuantity(sourceType)
                            }
                        }
                        .apply {
                            // Prefers the request id carried by the ad, so all events of a
                            // returned ad share one id.
                            reportTrack(this, adData?.requestId ?: requestId)
                        }
                    listener.onAdClick(adData)
                }

                override fun onAdShow(adData: SkyAd?) {
                    // Recorded first, so video end time in this event is about 0 and later events
                    // measure from this moment.
                    this.showTime = System.currentTimeMillis()
                    // Time spent here is from load to show; for example, a load at 1000 ms and a
                    // show at 4000 ms gives 3000.
                    DzTrackEvents.instance.adShow().withShowAd(adData)
                        .withAdVideoIsEnd(this.videoComplete.toString())
                        .withAdVideoPlayTime(System.currentTimeMillis() - this.videoStartTime)
                        .withAdVideoEndTime(System.currentTimeMillis() - this.showTime)
                        .withTimeSpent(System.currentTimeMillis() - this.loadTime)
                        .withShowStyles(adData?.let { AdSourceUtil.getShowStyles(it) })
                        .withAdNumber((activity as? DetailCallback)?.videoCurrBufferMs ?: -1L, "banner show")
                        .withBlockConfigId(bannerAdVo.getBlockConfigId())
                        .apply {
                            if (!TextUtils.isEmpty(source)) {
                                withRewardMode(source)
                            }
                            if (sourceType > 0) {
                                withCoinsQuantity(sourceType)
                            }
                        }
                        .apply {
                            reportTrack(this, adData?.requestId ?: requestId)
                        }
                    listener.onAdShow(adData)
                }

                // Tracked first, then forwarded; the loadBannerAd listener turns the close into
                // onClick.
                override fun onAdClose(adData: SkyAd?) {
                    DzTrackEvents.instance.adClose().withAd(adData)
                        .withAdVideoIsEnd(videoComplete.toString())
                        .withAdVideoPlayTime(System.currentTimeMillis() - videoStartTime)
                        .withAdShowTime(System.currentTimeMillis() - showTime)
                        .withAdVideoEndTime(System.currentTimeMillis() - showTime).withTimeSpent(
                            System.currentTimeMillis() - showTime
                        )
                        .apply { reportTrack(this, adData?.requestId ?: requestId) }
                    listener.onAdClose(adData)
                }

                // The success path: the ad is cached before forwarding, so the ecpm check in
                // loadBannerAd's onAdSkip can then keep or destroy it.
                override fun onAdSkip(adData: SkyAd?) {
                    // A null adData leaves any earlier cachedAd unchanged.
                    adData?.also { cachedAd = it }
                    // loadTime anchors the timing of the later show event.
                    this.loadTime = System.currentTimeMillis()
                    // Read after the response so each before/after pair in the event shows how the
                    // player changed during the request.
                    val playerStateAfter: String =
                        PlayerIdleBusyManager.playerStatus
                    val idleKeepTimeAfter: Long =
                        PlayerIdleBusyManager.idleTimeMs
                    val busyKeepTimeAfter: Long =
                        PlayerIdleBusyManager.busyTimeMs
                    // The response event reports load duration as loadTime minus now, the request
                    // start.
                    DzTrackEvents.instance.adResponse().withAd(adData)
                        .withTimeSpent(this.loadTime - now)
                        .withShowStyles(adData?.let { AdSourceUtil.getShowStyles(it) })
                        .withAdNumber(videoCurrBufferMs, "banner load")
                        .withPlayerQosBegin(pdpState)
                        .withPlayerQosEnd(playerStateAfter)
                        .withPdsAverageBegin(idleKeepTime)
                        .withPdsAverageEnd(idleKeepTimeAfter)
                        .withPlayerRemainBufferBegin(busyKeepTime)
                        .withPlayerRemainBufferEnd(busyKeepTimeAfter)
                        .apply { reportTrack(this, adData?.requestId ?: requestId) }

                    // Forwarded last so tracking is sent whatever the ecpm check then decides.
                    listener.onAdSkip(adData)
                }

                // Handled here and not forwarded to the loadBannerAd listener.
                override fun onAdReward(adData: SkyAd?) {
                    super.onAdReward(adData)
                    LogUtil.logInfo(TAG, "onReward")
                    onReward?.invoke(adData)
                }

                override fun onSkyAdError(adData: SkyAdWrapper?) {
                }

                override fun onSkyAdLoaded(adData: SkyAdWrapper?) {
                }


                // Failure response: it is tracked with message and code joined into the error
                // text, then forwarded, so isLoading is cleared.
                override fun onAdLinkEvent(adData: SkyAd?, message: String?, code: String?) {
                    val playerStateAfter: String =
                        PlayerIdleBusyManager.playerStatus
                    val idleKeepTimeAfter: Long =
                        PlayerIdleBusyManager.idleTimeMs
                    val busyKeepTimeAfter: Long =
                        PlayerIdleBusyManager.busyTimeMs
                    // Same fields as the success response, plus the error text, with the duration
                    // measured from now.
                    DzTrackEvents.instance.adResponse().withAd(adData)
                        .withErrorMsg(message + code)
                        .withTimeSpent(System.currentTimeMillis() - now)
                        .withAdNumber(videoCurrBufferMs, "banner load")
                        .withPlayerQosBegin(pdpState)
                        .withPlayerQosEnd(playerStateAfter)
                        .withPdsAverageBegin(idleKeepTime)
                        .withPdsAverageEnd(idleKeepTimeAfter)
                        .withPlayerRemainBufferBegin(busyKeepTime)
                        .withPlayerRemainBufferEnd(busyKeepTimeAfter)
                        .apply { reportTrack(this, adData?.requestId ?: requestId) }
                    listener.onAdLinkEvent(adData, message, code)
                }

                override fun onAdAction(adData: SkyAd?, type: AdActionType?) {
                    super.onAdAction(adData, type)
                }

                override fun onAdPlayProgress(adData: SkyAd?, isVideo: Boolean, mills: Long) {
                    super.onAdPlayProgress(adData, isVideo, mills)
                }

                override fun onAdPause(adData: SkyAd?) {
                    // Only this flag is set; no event is sent here.
                    this.videoComplete = true
                    listener.onAdPause(adData)
                }

                override fun onAdResume(adData: SkyAd?) {
                    // Marks video start for the play time reported on click and close.
                    this.videoStartTime = System.currentTimeMillis()
                    listener.onAdResume(adData)
                }

                override fun onAdJumpDetect(adData: SkyAd?, info: AdJumpDetectInfo) {
                    super.onAdJumpDetect(adData, info)
                }

                // Shared by every event so the common ad and chapter fields are attached the same
                // way.
                private fun reportTrack(event: AdTE, requestId: String) {
                    event.reportAdTrack(requestId, bannerAdVo)
                }
            }
        )
    }

    /**每次在外面重新给出一个新的页面id给该类实例*/
    fun setPageId(pageId: Int) {
        // Must be called with the page's id before destroyForPage, which compares against it.
        this.pageId = pageId
    }

    /**
     * Adds the fixed slot fields, the user tactics and the current book and chapter taken from
     * videoListVM, then sends; with a null videoListVM the book and chapter fields are null.
     */
    fun AdTE.reportAdTrack(requestId: String, bannerAdVo: BannerAdVo) {
        // The position 104 matches the value passed to loadFeedAd in requestAd.
        withRequestId(requestId)
            .withAdPosition(104)
            .withAdSotId(bannerAdVo.getAdId())
            .withAdType(10)
            .withLoadType(1)
            .withUserTactics(bannerAdVo.getUserTacticsVo())
            .withBookId(videoListVM?.getBookInfoByChapter(videoListVM.currentChapter)?.bookId)
            .withBookName(videoListVM?.getBookInfoByChapter(videoListVM.currentChapter)?.bookName)
            .withChapterId(videoListVM?.currentChapter?.chapterId)
            .withChapterName(videoListVM?.currentChapter?.chapterName)
            .withChapterIndex(videoListVM?.currentChapter?.chapterIndex)
            .send()
    }

    /**
     * TAG is shared by all log calls in the loader so its logs can be filtered together.
     */
    companion object {
        private const val TAG = "Load_detail_banner_ad_tag"
    }
}
