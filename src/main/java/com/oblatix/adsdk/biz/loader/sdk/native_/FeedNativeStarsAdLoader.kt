/*
 * Loads one native feed ad from the Stars SDK for a slot and reports its lifecycle to an
 * AdLoaderListener and an optional TTNativeAdCallBack: load start, success and failure, render,
 * exposure, click, close and video playback, plus bidding results for RTB. loadAd starts SDK init
 * under the fetch timeout, and init success leads to requestAd. requestAd builds an AdSlot and
 * asks the SDK for an ad. On success the StarsNativeAd is stored and, unless preloading, shown at
 * once. Boolean fields shared by these callbacks keep the load outcome, render success, exposure
 * and close from being reported twice. clear() ends a pending load with a failure, drops the
 * listeners and destroys the ad.
 */
package com.oblatix.adsdk.biz.loader.sdk.native_

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.open.api.StarsAdManage
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.api.StartsVideoListener
import com.oblatix.ads.open.api.nativeexpress.StarsNativeAd
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.NativeAdLoadCallback
import com.oblatix.adsdk.biz.TTNativeAdCallBack
import com.oblatix.adsdk.biz.TTNativeAdPlayerState
import com.oblatix.adsdk.biz.TTNativeNativeAdLoader
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.nativead.StarsOblatixNativeAdInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Description: stars信息流广告加载器
 */
internal class FeedNativeStarsAdLoader(
    private val activity: Activity, private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?, private var loadCallback: NativeAdLoadCallback?,
    private val bid: String, private val width: Int, private val height: Int, private val adCount: Int,
    private val biddingListener: RTBBiddingAdListener? = null, private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener, TTNativeNativeAdLoader {

    /**
     * 广告对象
     */
    private var starsNativeAd: StarsNativeAd? = null

    /**
     * ezviz广告信息
     */
    private var oblatixNativeAd: OblatixNativeAdInfo? = null

    /**
     * 是否已开始拉取广告
     */
    private var loadIn = false

    /**
     * 是否结束加载
     */
    private var loadOut = false

    /**
     * 是否加载成功
     */
    private var isLoadSuccess = false

    /**
     * 是否已发送渲染成功
     */
    private var isAdRenderSuccess = false

    /**
     * 是否已发送渲染失败
     */
    private var isAdRenderFail = false

    /**
     * 是否已发送曝光
     */
    private var isAdExpose = false

    /**
     * 广告是否已关闭或销毁
     */
    private var isAdStop = false

    /**
     * 渲染回调
     */
    private var callback: TTNativeAdCallBack? = null

    /**
     * 是否已调用load
     */
    private var loadFlag = false

    /**
     * 竞价失败原因，0表示未失败
     */
    private var biddingLossReason = 0

    /**
     * 竞胜时的最高落败价格
     */
    private var biddingLossPrice = 0.0
    /**
     * Set by the first onBiddingAdWin, so later win notices for an RTB ad are ignored.
     */
    private var isBiddingWinReported = false

    /**
     * 竞胜方出价
     */
    private var biddingWinPrice = 0.0

    /**
     * 竞胜方广告类型
     */
    private var biddingWinAdType = 0

    /**
     * 是否已开始展示
     */
    private var isStartShow = false

    /**
     * Set by onRtbLevelTimeout and read once in requestAd, right before the SDK request would be
     * sent.
     */
    private var rtbLevelTimeout = false

    /**
     * 加载广告
     */
    override fun loadAd() {
        // Returns for every call after a fetch has started, because loadIn is only ever set to
        // true.
        if (loadIn || !valid) return
        // Applies when a loadCallback exists and load() has not set loadFlag. The request is
        // handed to loadCallback.onAdLoad with the ids, bid and size, and nothing is fetched. A
        // direct loadAd() call therefore only notifies. A call through load() sets loadFlag first
        // and goes on to fetch.
        if (!loadFlag && loadCallback != null) {
            loadCallback?.onAdLoad(
                this, advertisementInfo.appId, advertisementInfo.adId, bid,
                "stars", width, height
            )
            return
        }
        // Set before any failure path, so repeated calls return early and clear() can tell that a
        // load began.
        loadIn = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }
        // appId is needed for SDK init and adId for the slot. Missing ids end the load with code 5
        // before any SDK call.
        if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
            adLoadFail(5, "广告ID为空")
            return
        }
        // The stream never emits, so the timeout bounds the whole load. The init and load results
        // arrive through the callbacks.
        val observablePoint = Observable.defer {
            // Running inside defer delays SDK init until subscribeAsync subscribes, so the timeout
            // covers init and the ad request together.
            SdkClientManager.initStarsSdk(advertisementInfo.appId, object : AdSdkInitializer.InitCallback {
                override fun onSuccess() {
                    requestAd()
                }

                override fun onFail(code: Int, msg: String?) {
                    // SDK codes are offset by 200000, so init code 3 is reported as 200003. Load
                    // and show errors use the same offset.
                    adLoadFail(200000 + code, "stars sdk init fail: " + msg)
                }
            })
            // 初始化结果通过回调处理
            Observable.never<Boolean>()
        }.timeout(
            // 转换成毫秒单位的超时等待
            AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout), TimeUnit.MILLISECONDS
        )

        // 异步订阅，出错时结束加载
        subscribeAsync(observablePoint, null, {
            // Reached on timeout or any other stream error. If the ad already loaded or failed,
            // loadOut turns this into a no-op.
            adLoadFail(7, "stars native loadAd error: " + it.message)
        })
    }

    /**
     * 请求广告
     */
    private fun requestAd() {
        try {
            val reqId = advertisementInfo.reqId
            // adId is parsed as a Long, and a non-numeric id such as "abc" gives slot 0 instead of
            // failing here. reqId is set only when it is non-empty.
            val slot = AdSlot.Builder().slotId(advertisementInfo.adId?.toLongOrNull() ?: 0L).apply {
                if (!reqId.isNullOrEmpty()) {
                    this.reqId(reqId)
                }
            }.build()
            val manager = StarsAdsSDK.getAdManager()
            // Set by onRtbLevelTimeout. Returning here skips adLoadFail, so loadOut stays false
            // until the fetch timeout (code 7) or a later clear() (code 2) reports the failure.
            if (rtbLevelTimeout) { // 每次创建后检查下
                adLog("FeedNativeStarsAdLoader, 触发全局超时，不再执行后续广告请求")
                return
            }
            manager.loadNativeAd(slot, activity, object : StarsAdManage.StarsNativeListener {
                override fun onNativeLoadSuccess(ad: StarsNativeAd) {
                    adLog("FeedNativeStarsAdLoader, onNativeLoadSuccess")
                    if (!isLoadSuccess) {
                        isLoadSuccess = true
                        loaderListener?.onAdSdkLoaded(advertisementInfo)
                    }
                    // loadOut is shared with adLoadFail, so only the first terminal outcome
                    // counts. A success after a failure, timeout or clear() is neither stored nor
                    // given listeners, though onAdSdkLoaded above has already fired once: it is
                    // destroyed.
                    if (loadOut) {
                        try {
                            ad.destroy()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        return
                    }
                    loadOut = true
                    starsNativeAd = ad
                    ad.setNativeAdListener(nativeAdListener)
                    // For RTB with defaultAdv 2, a positive SDK eCPM replaces salePrice and the
                    // third-party bid is scaled by the configured ratio. For example, eCPM 500
                    // with ratio 0.8 gives 500.0 and 400.0. A zero or negative eCPM keeps the
                    // existing prices.
                    if (isRTB && advertisementInfo.defaultAdv == 2) {
                        try {
                            val ecpm: Int = ad.ecpm
                            if (ecpm > 0) {
                                advertisementInfo.salePrice = ecpm.toDouble() //更新为SDK返回的eCPM
                                advertisementInfo.thirdMediaBidPrice = advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        adLog("FeedNativeStarsAdLoader, onNativeLoadSuccess: clientBidding ${advertisementInfo.salePrice}")
                    }
                    if (isRTB) {
                        loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                    } else {
                        loaderListener?.onAdLoadSuccess(null)
                    }
                    loadCallback?.onAdLoaded(this@FeedNativeStarsAdLoader)
                    // A preloaded ad is not shown here. It waits for showAd or onRtbAdShow.
                    if (!preload) show(activity)
                }

                override fun onNativeLoadFail(error: StarsAdError) {
                    adLog("FeedNativeStarsAdLoader, onNativeLoadFail code:${error.code} msg:${error.msg}")
                    // The loss report only goes out for a preloaded RTB ad that has not started
                    // showing and has no recorded loss. The load failure follows it.
                    onBiddingAdLoss(3)
                    // A null or non-numeric SDK code falls back to 7, which is reported as 200007.
                    adLoadFail(
                        200000 + (error.code?.toIntOrNull() ?: 7),
                        "stars onNativeLoadFail code:${error.code} msg:${error.msg}"
                    )
                }
            })

        } catch (e: Throwable) {
            // Exceptions thrown while building the slot or calling loadNativeAd end the load with
            // code 7.
            adLoadFail(
                7,
                "stars native requestAd error: " + e.message
            )
        }
    }

    /**
     * 广告异常，结束当前加载
     */
    private fun adLoadFail(errorCode: Int, errorMsg: String?) {
        if (!valid) return
        // The first outcome is final. A second failure, or a failure after a stored success, is
        // dropped.
        if (loadOut) return
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg ?: "", advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        loadCallback?.onError(errorCode, errorMsg)
    }

    /**
     * Attached only to an ad stored in onNativeLoadSuccess. clear() nulls loaderListener and
     * callback, so later SDK events reach neither.
     */
    private val nativeAdListener = object : StarsNativeAd.NativeAdListener {
        override fun onNativeAdShow() {
            adLog("FeedNativeStarsAdLoader, onNativeAdShow isAdExpose:$isAdExpose")
            // Exposure is reported once, however often the SDK signals a show.
            if (isAdExpose) return
            isAdExpose = true
            if (isRTB) {
                loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
            } else {
                loaderListener?.onAdSdkExpose()
            }
            callback?.onAdShow(null)
        }

        override fun onNativeAdShowError(error: StarsAdError) {
            adLog("FeedNativeStarsAdLoader, onNativeAdShowError code:${error.code} msg:${error.msg}")
            // Shares isAdRenderFail with onShowError, so only one of the two reports a render
            // failure. Only this path also notifies callback.
            if (!isAdRenderFail) {
                isAdRenderFail = true
                loaderListener?.onAdRenderFail(
                    advertisementInfo,
                    200000 + (error.code?.toIntOrNull() ?: 7),
                    "stars onNativeAdShowError: ${error.msg}"
                )
                callback?.onRenderFailed()
            }
        }

        override fun onNativeAdClick() {
            adLog("FeedNativeStarsAdLoader, onNativeAdClick")
            // Clicks are not deduplicated, so each SDK click event is forwarded.
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
            callback?.onAdClicked()
        }

        override fun onNativeAdClose() {
            adLog("FeedNativeStarsAdLoader, onNativeAdClose")
            // clear() also sets isAdStop, so a close that arrives after clear() is ignored.
            if (isAdStop) return
            isAdStop = true
            callback?.onAdRemove()
            loaderListener?.onAdClose(null)
        }
    }

    /**
     * 绑定视频播放监听
     * @param ad StarsNativeAd
     */
    private fun bindAdVideo(ad: StarsNativeAd) {
        adLog("FeedNativeStarsAdLoader, bindAdVideo isVideo:${ad.isVideo}")
        // registerViews calls this for a video ad each time views are registered.
        ad.setVideoListener(object : StartsVideoListener {
            override fun onVideoStart() {
                adLog("FeedNativeStarsAdLoader, onVideoStart")
                loaderListener?.onAdSdkPlayStart()
                callback?.onPlayerStateChange(TTNativeAdPlayerState.PLAYING.value)
            }

            override fun onVideoComplete() {
                adLog("FeedNativeStarsAdLoader, onVideoComplete")
                loaderListener?.onAdSdkPlayComplete()
                callback?.onPlayerStateChange(TTNativeAdPlayerState.STOPPED.value)
            }

            override fun onVideoPause() {
                adLog("FeedNativeStarsAdLoader, onVideoPause")
                callback?.onPlayerStateChange(TTNativeAdPlayerState.PAUSE.value)
            }

            override fun onVideoProgressUpdate(current: Long, duration: Long) {
                loaderListener?.onAdSdkPlayProgress(current, duration)
            }

            override fun onVideoError(code: Int, msg: String) {
                adLog("FeedNativeStarsAdLoader, onVideoError code:$code msg:$msg")
                // Reported with code 11 and not gated by isAdRenderFail, so it can follow an
                // earlier render failure.
                loaderListener?.onAdRenderFail(
                    advertisementInfo, 11,
                    "stars onVideoError:$code-$msg"
                )
                callback?.onPlayerStateChange(TTNativeAdPlayerState.FAILED.value)
            }
        })
    }

    /**
     * 设置广告监听
     */
    override fun setAdCallback(callback: TTNativeAdCallBack?) {
        this.callback = callback
    }

    /**
     * 注册点击事件
     */
    override fun registerViews(
        activity: Activity?, container: ViewGroup?, imageViews: List<View>?, clickViews: List<View>?,
        creativeViews: List<View>?, dislikeView: View?
    ) {
        val ad = starsNativeAd
        // Views can only be bound to a loaded ad. Before success or after destroyAd, a render
        // failure is reported instead.
        if (ad == null) {
            onShowError("ad is null")
            return
        }
        try {
            // 点击事件绑定到clickViews，creativeViews未使用
            val dislikeList = if (dislikeView != null) listOf(dislikeView) else emptyList()
            // imageViews and the activity argument are not used either.
            ad.bindView(container, clickViews, null, dislikeList)
        } catch (e: Throwable) {
            adLog("FeedNativeStarsAdLoader, registerViews error: ${e.message}")
            e.printStackTrace()
        }
        // Video binding still runs when bindView throws, because the catch above only logs.
        if (ad.isVideo) {
            bindAdVideo(ad)
        }
    }

    override fun show(showActivity: Activity?) {
        adLog("FeedNativeStarsAdLoader, show loadIn:$loadIn loadOut:$loadOut isStartShow:$isStartShow valid:${valid}")
        // show acts once per loader. Later calls from load(), showAd or onRtbAdShow return here
        // even if the first call found no ad.
        if (isStartShow) return
        isStartShow = true
        val ad = starsNativeAd
        if (ad == null) {
            onShowError("ad is null")
            return
        }
        val mediaView = ad.mediaView
        // A missing mediaView is replaced by an empty View, so render success is still reported.
        // Its width and height are 0 before layout.
        onAdRenderSuccess(mediaView ?: View(activity))
    }

    override fun showAd(activity: Activity?) {
        adLog("FeedNativeStarsAdLoader, showAd")
        // Once preload is false, a repeat load() shows instead of loading, and onBiddingAdLoss
        // stops reporting.
        preload = false
        show(activity)
    }

    override fun closeAd() {
        adLog("FeedNativeStarsAdLoader, closeAd")
        // Unlike clear(), this keeps the listeners and flags. Only the SDK ad is released.
        destroyAd()
    }

    override fun destroy() {
        adLog("FeedNativeStarsAdLoader, destroy")
        clear()
    }

    override fun load() {
        adLog("FeedNativeStarsAdLoader, load loadFlag:$loadFlag")
        if (loadFlag && !preload) { //预加载时，不重复show
            show(activity)
        } else {
            loadFlag = true
            loadAd()
        }
    }

    override fun clear() {
        // A started load with no outcome yet ends with code 2. This must come before
        // loaderListener is nulled, because adLoadFail reports through it.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        // From here on, any late SDK success destroys its ad and any late failure is silent.
        loadOut = true
        isAdStop = true
        callback = null
        loaderListener = null
        destroyAd()
        release()
    }

    /**
     * 销毁广告
     */
    private fun destroyAd() {
        try {
            // The field is nulled only if destroy() returns. If destroy() throws, the reference is
            // kept.
            starsNativeAd?.destroy()
            starsNativeAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取广告视图
     */
    override fun getAdView(): View? {
        return starsNativeAd?.mediaView
    }

    override fun getNativeAdInfo(): OblatixNativeAdInfo? {
        // Built lazily from the current ad and loaderListener, then cached. The cached info is
        // still returned after destroyAd or clear().
        if (oblatixNativeAd == null && starsNativeAd != null) {
            oblatixNativeAd =
                StarsOblatixNativeAdInfo(
                    this@FeedNativeStarsAdLoader,
                    advertisementInfo, starsNativeAd!!, loaderListener
                )
        }
        return oblatixNativeAd
    }

    /**
     * 上报渲染成功
     */
    private fun onAdRenderSuccess(view: View) {
        // Guards against double reports, since show and registerViews paths can run more than
        // once.
        if (isAdRenderSuccess) return
        isAdRenderSuccess = true
        loaderListener?.onAdRenderSuccess(advertisementInfo, view, view.width.toFloat(), view.height.toFloat())
        callback?.onRenderSuccess(view)
    }

    /**
     * 上报渲染失败
     */
    private fun onShowError(msg: String) {
        adLog("FeedNativeStarsAdLoader, onShowError isAdRenderFail:$isAdRenderFail msg:$msg")
        // The failure goes to loaderListener only. callback is not told here.
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(
                advertisementInfo,
                7, "stars native onShowError: $msg"
            )
        }
    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // 预加载检测
        if (!isRTB || !preload || isStartShow || !loadIn || biddingLossReason != 0) return
        adLog("FeedNativeStarsAdLoader, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
        biddingLossReason = reason
        //竞胜方eCPM
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        val extra = LinkedHashMap<String, Any>().apply {
            put("WIN_PRICE", winPrice)
            put("LOSS_REASON", reason)
            put("WIN_BIDDER", biddingWinAdType)
        }
        // The extra JSON keeps insertion order: WIN_PRICE, LOSS_REASON, WIN_BIDDER.
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extra))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, whatever its loss price.
        if (!isRTB || isBiddingWinReported) return
        isBiddingWinReported = true
        adLog("FeedNativeStarsAdLoader, onBiddingAdWin")
        // A win resets the stored loss reason to 0, so onBiddingAdLoss's guard on
        // biddingLossReason no longer blocks.
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        val extra = LinkedHashMap<String, Any>().apply {
            // Both prices are truncated to Int. For example, salePrice 512.9 and loss price 300.7
            // are sent as 512 and 300.
            put("COST_PRICE", advertisementInfo.salePrice.toInt())
            put("HIGHEST_LOSS_PRICE", biddingLossPrice.toInt())
        }
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extra))
    }

    override fun onRtbAdShow(activity: Activity?) {
        adLog("FeedNativeStarsAdLoader, onRtbAdShow")
        show(activity)
    }

    override fun onRtbLevelTimeout() {
        adLog("FeedNativeStarsAdLoader, onRtbLevelTimeout")
        rtbLevelTimeout = true // 控制正常加载流程不往下执行
        // Reason 2 becomes the loss reason only if the preload checks in onBiddingAdLoss pass.
        onBiddingAdLoss(2)
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("FeedNativeStarsAdLoader, reportBiddingFailed reason:$biddingLossReason")
        // Writes the stored loss reason onto the shared AdvertisementInfo before forwarding to
        // biddingListener.
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("FeedNativeStarsAdLoader, reportBiddingSuccess")
        // Resets the reason on the shared AdvertisementInfo, so it no longer shows an earlier
        // loss.
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
    }

    companion object {
        private const val TAG = "FeedNativeStarsAdLoader"
    }
}
