/*
 * Loads and shows a full-screen interstitial from the Stars ad SDK on behalf of a mediation layer,
 * reporting each stage to an AdLoaderListener and, for RTB slots, bidding results to an
 * RTBBiddingAdListener. loadAd runs the SDK init inside a timed RxJava stream, init success calls
 * requestAd, and the SDK's load callback stores the ad, attaches the shared show listener and
 * either shows it at once or waits for showAd when preloading. The loadIn and loadOut flags frame
 * a single load attempt: loadIn opens it, and the first of load success, adLoadFail or clear sets
 * loadOut, after which later results are dropped. When defaultAdv is 2, bidding win and loss
 * results are also passed on to the loaded ad.
 */
package com.oblatix.adsdk.biz.loader.sdk.screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.open.api.StarsAdManage
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.api.interstitial.StarsInterstitialAd
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.PreLoadStateListener
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class FullScreenVideoStarsAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false,
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {

    companion object {
        private const val TAG = "FullScreenVideoStarsAdLoader"
    }

    /**
     * Set only in the load success callback and cleared by destroyAd; showAd and isAdReady treat
     * null as nothing to show.
     */
    private var interstitialAd: StarsInterstitialAd? = null
    /**
     * Set when loadAd starts an attempt; a second loadAd call returns early, so one loader
     * instance loads at most once.
     */
    private var loadIn: Boolean = false
    /**
     * Set by the first terminal outcome; afterwards adLoadFail reports nothing, a late load
     * success destroys the new ad instead of keeping it, and showAd requires it to be true.
     */
    private var loadOut: Boolean = false
    /**
     * Keeps onAdSdkLoaded to one call even if the SDK reports success again.
     */
    private var isLoadSuccess: Boolean = false
    private var isAdExpose: Boolean = false
    /**
     * Shared by SDK show errors and the loader's own show errors, so only the first render failure
     * reaches the listener; it also blocks a later exposure report.
     */
    private var isAdRenderFail: Boolean = false
    /**
     * Set before the SDK show call, so a show that throws still counts as shown; onBiddingAdLoss
     * ignores losses once this is true.
     */
    private var isShow: Boolean = false
    /**
     * Set by the first close or by clear, so a close after clear is not forwarded.
     */
    private var isAdStop: Boolean = false

    /**
     * 0 means no loss recorded; onBiddingAdLoss keeps only the first nonzero reason, and a bidding
     * win resets it to 0.
     */
    private var biddingLossReason: Int = 0
    private var biddingLossPrice: Double = 0.0
    private var isBiddingWinReported = false
    private var biddingWinAdType: Int = 0
    /**
     * Holds the winner's price passed in with a loss; reportBiddingFailed gives it to the SDK as
     * text.
     */
    private var biddingWinPrice: Double = 0.0

    /**
     * Set by onRtbLevelTimeout; requestAd checks it just before asking the SDK for an ad.
     */
    private var rtbLevelTimeout: Boolean = false

    /**
     * One listener instance is attached to each loaded ad and routes show, show error, click and
     * close into loaderListener.
     */
    private val interstitialAdListener = object : StarsInterstitialAd.InterstitialAdListener {
        override fun onInterstitialAdShow() {
            adLog("FullScreenVideoStarsAdLoader, onInterstitialAdShow")
            //曝光埋点
            if (!isAdExpose && !isAdRenderFail && valid) {
                isAdExpose = true
                if (isRTB) {
                    loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
                } else {
                    loaderListener?.onAdSdkExpose()
                }
                loaderListener?.onAdSdkPlayStart()
            }
        }

        override fun onInterstitialAdShowError(error: StarsAdError) {
            adLog("FullScreenVideoStarsAdLoader, onInterstitialAdShowError code:${error.code} msg:${error.msg}")
            if (!isAdRenderFail) {
                isAdRenderFail = true
                // SDK codes are shifted by 200000 and a missing or non-numeric code falls back to
                // 7, so code "12" gives 200012 and null gives 200007.
                loaderListener?.onAdRenderFail(
                    advertisementInfo,
                    (error.code?.toIntOrNull() ?: 7) + 200000,
                    error.msg
                )
            }
        }

        override fun onInterstitialAdClick() {
            adLog("FullScreenVideoStarsAdLoader, onInterstitialAdClick")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
        }

        override fun onInterstitialAdClose() {
            adLog("FullScreenVideoStarsAdLoader, onInterstitialAdClose")
            if (isAdStop) {
                return
            }
            isAdStop = true
            loaderListener?.onAdClose(null)
        }

    }

    override fun setPreInitListener(listener: PreLoadStateListener?) {
        super.setPreInitListener(listener)
    }

    internal fun adLoadFail(errorCode: Int, errorMsg: String?) {
        adLog("FullScreenVideoStarsAdLoader, adLoadFail code:$errorCode msg:$errorMsg")
        // Drops failures outside an open attempt (before loadAd, after a terminal outcome, or once
        // the task is invalid), so the listener gets at most one failure per loader.
        if (!valid || !loadIn || loadOut) {
            return
        }
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg ?: "", advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
    }

    /**
     * A null activity or no loaded ad is reported as a render failure with code 7; otherwise the
     * SDK show runs only when the load has finished, the task is valid and no show has happened
     * yet.
     */
    override fun showAd(activity: Activity?) {
        if (activity == null) {
            onShowError("activity is null")
            return
        }
        if (interstitialAd == null) {
            onShowError("ad is null")
            return
        }
        adLog("FullScreenVideoStarsAdLoader showAd isReady:${isAdReady()}")
        adLog("FullScreenVideoStarsAdLoader, showAd loadIn:$loadIn loadOut:$loadOut valid:$valid")
        if (valid && loadOut && !isShow) {
            isShow = true
            try {
                interstitialAd?.showAd()
            } catch (e: Throwable) {
                onShowError(e.message)
            }
        }
    }

    private fun destroyAd() {
        try {
            // If destroy throws, the reference is kept, because the null assignment comes after
            // the call; the error is only printed.
            interstitialAd?.destroy()
            interstitialAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun closeAd() {
        adLog("FullScreenVideoStarsAdLoader, closeAd")
        destroyAd()
    }

    /**
     * Loader-side show problems always use code 7 with the message prefixed, and share
     * isAdRenderFail with the SDK's own show error.
     */
    private fun onShowError(msg: String?) {
        adLog("FullScreenVideoStarsAdLoader, onShowError isAdRenderFail:$isAdRenderFail msg:$msg")
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(
                advertisementInfo,
                7,
                "stars screen onShowError: $msg"
            )
        }
    }

    override fun clear() {
        if (!valid) {
            return
        }
        adLog("FullScreenVideoStarsAdLoader, clear loadIn:$loadIn loadOut:$loadOut")
        // An open attempt is reported as failure code 2 first; this must run before loadOut is set
        // below, because adLoadFail ignores calls once loadOut is true. Then the ad is destroyed
        // and the base task's release runs.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        destroyAd()
        release()
    }

    /**
     * Ready means a loaded ad whose SDK isValid flag is true; the result is also written to
     * advertisementInfo.isValid, while an exception returns false without updating it.
     */
    override fun isAdReady(): Boolean {
        try {
            val isReady = interstitialAd != null && interstitialAd?.isValid == true
            advertisementInfo.isValid = isReady
            return isReady
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * These overrides, like the view registration, host lifecycle, vibrate and total timeout ones
     * below, delegate unchanged to the inherited implementations.
     */
    override fun onRtbAdShow(activity: Activity?) {
        super.onRtbAdShow(activity)
    }

    override fun showRtbAd(activity: Activity?, adView: ViewGroup) {
        super.showRtbAd(activity, adView)
    }

    override fun showAd(activity: Activity?, adView: ViewGroup) {
        super.showAd(activity, adView)
    }

    override fun getNativeAdInfo(): OblatixNativeAdInfo? {
        return super.getNativeAdInfo()
    }

    override fun stopCountDown() {
        super.stopCountDown()
    }

    override fun registerViews(
        activity: Activity?,
        container: ViewGroup?,
        clickViewList: List<View>?,
        creativeViewList: List<View>?,
        adLogoView: View?
    ) {
        super.registerViews(activity, container, clickViewList, creativeViewList, adLogoView)
    }

    override fun registerViews(
        activity: Activity?,
        container: ViewGroup?,
        clickViewList: List<View>?,
        creativeList: List<View>?,
        extraViewList: List<View>?,
        closeView: View?
    ) {
        super.registerViews(activity, container, clickViewList, creativeList, extraViewList, closeView)
    }

    /**
     * Stamps the recorded loss reason on adInfo before forwarding. For defaultAdv 2 the SDK gets
     * "0" when the reason is 1 and "1" for any other reason, plus the winner's price as text, e.g.
     * reason 2 with price 15.0 sends ("1", "15.0").
     */
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, jsonExtra: String?) {
        adLog("FullScreenVideoStarsAdLoader, reportBiddingFailed reason:$biddingLossReason")
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, jsonExtra)

        if (advertisementInfo.defaultAdv == 2) {
            try {
                interstitialAd?.biddingLoss(if (biddingLossReason == 1) "0" else "1", biddingWinPrice.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the loss reason on adInfo and forwards; for defaultAdv 2 the loaded ad is told it won
     * at adInfo.salePrice, and with no loaded ad the safe call skips this.
     */
    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, jsonExtra: String?) {
        adInfo.biddingLossReason = 0

        biddingListener?.reportBiddingSuccess(adInfo, jsonExtra)

        if (advertisementInfo.defaultAdv == 2) {
            try {
                interstitialAd?.biddingWin(adInfo.salePrice.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo) {
        super.reportBiddingFailed(adInfo)
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo) {
        super.reportBiddingSuccess(adInfo)
    }

    override fun hostResume() {
        super.hostResume()
    }

    override fun hostPause() {
        super.hostPause()
    }

    override fun hostDestroy() {
        super.hostDestroy()
    }

    override fun hostStart() {
        super.hostStart()
    }

    override fun hostStop() {
        super.hostStop()
    }

    override fun onVibrateEvent(): Boolean {
        return super.onVibrateEvent()
    }

    override fun onTotalTimeout() {
        super.onTotalTimeout()
    }

    /**
     * Stops a pending requestAd before it loads and offers a loss with reason 2, which
     * onBiddingAdLoss records only under its own conditions.
     */
    override fun onRtbLevelTimeout() {
        adLog("FullScreenVideoStarsAdLoader, onRtbLevelTimeout")
        rtbLevelTimeout = true
        onBiddingAdLoss(2)
    }

    override fun loadAd() {
        val msg =
            "FullScreenVideoStarsAdLoader, loadAd loadIn:${loadIn} valid:${valid}"
        adLog(msg)
        if (loadIn || !valid) {
            return
        }
        loadIn = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }

        // The start callback has already fired, so a missing appId or adId produces a start
        // followed by failure code 5.
        if (advertisementInfo.appId.isNullOrEmpty() || advertisementInfo.adId.isNullOrEmpty()) {
            adLoadFail(5, "广告ID为空")
            return
        }

        // The SDK init runs inside the subscription, so an exception from it or the timeout
        // reaches the error callback as code 7. The init result itself arrives through
        // InitCallback; the stream never emits, so the timeout bounds the whole load.
        val task = Observable.defer {
            SdkClientManager.initStarsSdk(advertisementInfo.appId, object: AdSdkInitializer.InitCallback {
                override fun onSuccess() {
                    requestAd()
                }

                override fun onFail(code: Int, msg: String?) {
                    adLoadFail(code + 200000, "stars sdk init fail: $msg")
                }

            })
            Observable.never<Boolean>()
        }.timeout(AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout), TimeUnit.MILLISECONDS)
        // Only onError is supplied. A timeout that fires after success or an SDK init failure has
        // ended the attempt is dropped by adLoadFail; one that fires while the SDK is still
        // loading ends the attempt with code 7, and the ad that arrives later is destroyed.
        subscribeAsync(task, onError = {
            adLoadFail(7, "stars screen loadAd error: ${it.message}")
        })
    }

    /**
     * Runs from the init success callback. A missing or non-numeric adId becomes slot id 0, and
     * reqId is set only when present. The timeout check sits right before the SDK load call, so a
     * timeout that arrived during SDK init cancels the request.
     */
    internal fun requestAd() {
        try {
            val bidId = advertisementInfo.reqId
            val adSlot = AdSlot.Builder()
                .slotId(advertisementInfo.adId?.toLongOrNull() ?: 0L)// 广告位 Id
                .apply {
                    if (!bidId.isNullOrEmpty()) {
                        reqId(bidId)// 选填参数，RTB 广告，一次聚合广告请求标记的唯一标识
                    }
                }.build()

            val adManager = StarsAdsSDK.getAdManager()
            if (rtbLevelTimeout) {
                adLog("FullScreenVideoStarsAdLoader, 触发全局超时，不再执行后续广告请求")
                return
            }
            adManager.loadInterstitialAD(
                adSlot,
                activity,
                object : StarsAdManage.StarsInterstitialListener {
                    override fun onInterstitialVideoCached(ad: StarsInterstitialAd) {
                        adLog("FullScreenVideoStarsAdLoader, onInterstitialVideoCached")
                    }

                    // onAdSdkLoaded fires on the first success even if the attempt has already
                    // ended; only then does the loadOut check decide whether the ad is kept or
                    // destroyed.
                    override fun onInterstitialLoadSuccess(ad: StarsInterstitialAd) {
                        adLog("FullScreenVideoStarsAdLoader, onInterstitialLoadSuccess")
                        if (!isLoadSuccess) {
                            isLoadSuccess = true
                            loaderListener?.onAdSdkLoaded(advertisementInfo)
                        }
                        if (loadOut) {
                            runCatching { ad.destroy() }
                            return
                        }
                        loadOut = true
                        this@FullScreenVideoStarsAdLoader.interstitialAd = ad
                        ad.setInterstitialAdListener(interstitialAdListener)
                        // The ad's eCPM becomes salePrice and thirdMediaBidPrice is salePrice
                        // times the configured bid ratio, e.g. eCPM 500 with ratio 0.8 gives 500.0
                        // and 400.0; a zero or negative eCPM leaves both prices unchanged.
                        if (isRTB && advertisementInfo.defaultAdv == 2) {
                            try {
                                val basePrice = ad.getECPM()
                                if (basePrice > 0) {
                                    this@FullScreenVideoStarsAdLoader.advertisementInfo.salePrice =
                                        basePrice.toDouble()
                                    this@FullScreenVideoStarsAdLoader.advertisementInfo.thirdMediaBidPrice =
                                        advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }

                            adLog(
                                "FullScreenVideoStarsAdLoader, onInterstitialLoadSuccess: clientBidding ${advertisementInfo.salePrice}"
                            )
                        }

                        if (isRTB) {
                            loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                        } else {
                            loaderListener?.onAdLoadSuccess(null)
                        }

                        // Without preload the ad is shown right after the success report, using
                        // the constructor's activity.
                        if (!preload) {
                            showAd(activity)
                        }
                    }

                    override fun onInterstitialLoadFail(error: StarsAdError) {
                        adLog("FullScreenVideoStarsAdLoader, onInterstitialLoadFail code:${error.code} msg:${error.msg}")
                        // The failure is first offered as a bidding loss with reason 3, then
                        // reported with the SDK code shifted by 200000 as in the show error.
                        onBiddingAdLoss(3)
                        adLoadFail(
                            (error.code?.toIntOrNull() ?: 7) + 200000,
                            "stars onInterstitialLoadFail code:${error.code} msg:${error.msg}"
                        )
                    }
                })
        } catch (e: Throwable) {
            // Exceptions from building the slot or calling the SDK become code 7; adLoadFail
            // ignores this if the attempt has already ended.
            adLoadFail(7, "stars screen requestAd error: ${e.message}")
        }
    }

    override fun onBiddingAdLoss(mBiddingLossReason: Int, lossPrice: Double, mAdInfo: AdvertisementInfo?) {
        // Losses count only for an RTB preload that has started loading and has not been shown
        // yet.
        if (!isRTB || !preload || isShow || !loadIn) {
            return
        }
        if (biddingLossReason != 0) {// 只记录一次
            return
        }
        adLog(
            "FullScreenVideoStarsAdLoader, onBiddingAdLoss reason:$mBiddingLossReason winType:${mAdInfo?.adType}"
        )
        // lossPrice is kept as biddingWinPrice and sent as WIN_PRICE; WIN_BIDDER is the other ad's
        // adType, or 0 when mAdInfo is null.
        biddingLossReason = mBiddingLossReason
        biddingWinPrice = lossPrice
        biddingWinAdType = mAdInfo?.adType ?: 0
        reportBiddingFailed(
            advertisementInfo, JsonUtils.toJson(mutableMapOf<String, Any>().apply {
                put("WIN_PRICE", lossPrice)
                put("LOSS_REASON", mBiddingLossReason)
                put("WIN_BIDDER", biddingWinAdType)
            })
        )
    }

    /**
     * Unlike losses, wins are accepted for any RTB loader whatever its preload or show state.
     * mBiddingLossPrice is sent as HIGHEST_LOSS_PRICE next to salePrice as COST_PRICE.
     */
    override fun onBiddingAdWin(mBiddingLossPrice: Double, mAdInfo: AdvertisementInfo?) {
        if (!isRTB) {
            return
        }
        // The success report goes out once. Both prices are truncated to Int, so 12.9 is sent as
        // 12.
        if (!isBiddingWinReported) {
            isBiddingWinReported = true
            biddingLossReason = 0
            biddingLossPrice = mBiddingLossPrice
            reportBiddingSuccess(
                advertisementInfo, JsonUtils.toJson(mutableMapOf<String, Any>().apply {
                    put("COST_PRICE", advertisementInfo.salePrice.toInt())
                    put("HIGHEST_LOSS_PRICE", biddingLossPrice.toInt())
                })
            )
        }
    }
}
