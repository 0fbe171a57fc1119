/*
 * Loads one splash ad from the Stars SDK as a bidder in a real-time bidding round, then shows it
 * and turns the SDK's show, click, skip and close events into loader-listener callbacks. loadAd
 * guards entry and starts SDK initialisation under a timeout. On success it calls requestAd, whose
 * load callback either hands the ad to loaderListener or ends the load through adLoadFail.
 * showRtbAd or onRtbAdShow later attaches the template view, registers splashAdListener and starts
 * the exposure and countdown timers. The flags loadIn and loadOut bracket one load so at most one
 * success-or-failure result leaves this object, and bidding outcomes go both to biddingListener
 * and, for client bidding, to the SDK ad.
 */
package com.oblatix.adsdk.rtb.splash

import android.app.Activity
import android.view.ViewGroup
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.open.api.StarsAdManage
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.api.splash.StarsSplashAd
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.config.SplashAdLoadConfig
import com.oblatix.adsdk.biz.loader.view.SplashAdView
import com.oblatix.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The class is also its own RTBBiddingAdListener, so bidding outcomes arrive in onBiddingAdWin and
 * onBiddingAdLoss and are relayed through biddingListener. adContainer is a var because showRtbAd
 * replaces it with the container supplied at show time.
 */
class RtbSplashStarsAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private var adContainer: ViewGroup?,
    private val config: SplashAdLoadConfig,
    private val adWidth: Int,
    private val adHeight: Int,
    private val loaderListener: AdLoaderListener?,
    private val detectorListener: AdDetectorListener?,
    private val biddingListener: RTBBiddingAdListener?,
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {
    /**
     * Created lazily by getSplashAdView, reused for every later call, and released in clear.
     */
    private var splashAdView: SplashAdView? = null
    /**
     * Set only when a load succeeds before loadOut; destroyed and nulled in clear.
     */
    private var splashAd: StarsSplashAd? = null

    /**
     * Holds the 4700 ms timer started on exposure that sets isTickFinish.
     */
    private var tickDisposable: Disposable? = null
    /**
     * Holds the 5 s exposure-timeout timer at first; onSplashAdShow disposes it and stores the 6 s
     * countdown timer in its place.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * isAdExpose reports exposure once; isAdStop is set by the first click, skip, close or
     * countdown end and blocks the others.
     */
    private var isAdExpose: Boolean = false
    private var isAdStop: Boolean = false
    /**
     * Lets a close that comes at least 4700 ms after exposure count as a countdown finish instead
     * of a skip.
     */
    private var isTickFinish: Boolean = false
    private var isLoadSuccess: Boolean = false
    /**
     * loadIn is set by the first accepted loadAd; loadOut is set once a load result is sent or the
     * loader is cleared.
     */
    private var loadIn: Boolean = false
    private var loadOut: Boolean = false
    /**
     * Once true, later show calls return early and bidding losses are no longer reported.
     */
    private var isStartShow = false
    /**
     * Makes onAdRenderFail fire at most once across show errors and the exposure timeout.
     */
    private var isAdRenderFail: Boolean = false

    private var biddingLossPrice = 0.0
    private var isBiddingWinReported = false
    private var biddingWinPrice = 0.0
    /**
     * Zero means no loss has been recorded; any other value blocks further loss reports until a
     * win resets it.
     */
    private var biddingLossReason = 0
    private var biddingWinAdType = 0
    /**
     * Set by onRtbLevelTimeout; requestAd checks it before asking the SDK for an ad.
     */
    private var rtbLevelTimeout = false

    companion object {
        private const val TAG = "RTB_STARS"
    }
    /**
     * 单独处理异常到这里问题
     */
    fun adLoadFail(errorCode:Int, errorMsg:String){
        adLog("$TAG, adLoadFail code:$errorCode msg:$errorMsg")
        // A failure is dropped unless a load is in progress: before loadAd, after a result, or
        // once valid is false.
        if(!valid || !loadIn || loadOut){
            return
        }
        // Setting loadOut first means a late onSplashLoadSuccess destroys its ad instead of
        // reporting success.
        loadOut = true
        loaderListener?.onRtbAdLoadFail(errorCode,errorMsg,advertisementInfo)
    }

    private fun addAdView() {
        val rootView = getSplashAdView().rootView
        // The container is emptied first, so afterwards it holds only this ad's view.
        adContainer?.removeAllViews()
        adContainer?.addView(rootView)
    }

    private fun getSplashAdView(): SplashAdView {
        if (splashAdView == null) {
            adLog("$TAG, create ImageSplashAdView")
            splashAdView =
                ImageSplashAdView(activity.applicationContext, detectorListener, config, advertisementInfo)
        }
        return splashAdView!!
    }

    private fun onShowError(e: Throwable) {
        adLog("$TAG, onShowError isAdRenderFail:$isAdRenderFail")
        // Render failure is reported once, but the close callback runs on every show error.
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(advertisementInfo, 7, "stars onShowError: ${e.message}")
        }
        loaderListener?.onSplashAdClose()
    }

    fun requestAd() {
        try {
            val reqId = advertisementInfo.reqId
            // A missing or non-numeric adId becomes slot id 0.
            val adSlotBuilder = AdSlot.Builder().slotId(advertisementInfo.adId?.toLongOrNull() ?: 0L)
            if (!reqId.isNullOrEmpty()) {
                adSlotBuilder.reqId(reqId)
            }
            val adSlot = adSlotBuilder.build()
            val starsAdManage = StarsAdsSDK.getAdManager()
            // This branch only logs, so it reports no load result by itself.
            if (rtbLevelTimeout) {
                adLog("RTB_STARS, 触发全局超时，不再执行后续广告请求")
            } else {
                starsAdManage.loadSplashAd(
                    adSlot,
                    activity,
                    object : StarsAdManage.StarsSplashListener {
                        override fun onSplashLoadSuccess(ad: StarsSplashAd) {
                            adLog("$TAG, onSplashLoadSuccess")
                            // onAdSdkLoaded fires once even when the load already ended (for
                            // example by an earlier failure), but the success result below is
                            // still suppressed by loadOut, and the late ad is destroyed.
                            if (!isLoadSuccess) {
                                isLoadSuccess = true
                                loaderListener?.onAdSdkLoaded(advertisementInfo)
                            }
                            if (loadOut) {
                                try {
                                    ad.destroy()
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                return
                            }
                            loadOut = true
                            splashAd = ad
                            // 2: client bidding
                            if (advertisementInfo.defaultAdv == 2) {
                                try {
                                    val price = ad.ecpm
                                    // A zero or negative ecpm leaves salePrice unchanged. For
                                    // example, an ecpm of 500 with a bid ratio of 0.8 gives a
                                    // salePrice of 500.0 and a thirdMediaBidPrice of 400.0.
                                    if (price > 0) {
                                        advertisementInfo.salePrice = price.toDouble()
                                        advertisementInfo.thirdMediaBidPrice =
                                            advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                adLog("$TAG, onSplashLoadSuccess: clientBidding ${advertisementInfo.salePrice}")
                            }
                            loaderListener?.onRtbAdLoadSuccess(splashAdView?.adSdkContainer, advertisementInfo)
                        }

                        override fun onSplashLoadFail(error: StarsAdError) {
                            adLog("$TAG, onSplashLoadFail code:${error.code} msg:${error.msg}")
                            // A load failure is also sent as a bidding loss with reason 3, before
                            // the failure closes the load. onBiddingAdLoss ignores it if a loss
                            // was already recorded.
                            onBiddingAdLoss(3)
                            // The SDK code is offset by 200000: code "1001" becomes 201001, and a
                            // null or non-numeric code becomes 200007.
                            adLoadFail((error.code?.toIntOrNull() ?: 7) + 200000,
                                "stars onSplashLoadFail code:${error.code} msg:${error.msg}")
                        }
                    }
                )
            }

        } catch (e: Throwable) {
            // Any exception while building the slot or calling the SDK ends the load with code 7.
            adLoadFail(7,"stars requestAd error: ${e.message}")
        }
    }

    override fun clear() {
        if(!valid){
            return
        }
        adLog("$TAG, clear loadIn:$loadIn loadOut:$loadOut")
        // A load still pending when cleared is failed first, because adLoadFail ignores calls once
        // loadOut is set below.
        if (loadIn && !loadOut) {
            adLoadFail(2,"广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        countDownDisposable?.dispose()
        tickDisposable?.dispose()
        // destroy may throw; the exception is caught so the view release and the base release
        // still run.
        try {
            splashAd?.destroy();splashAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        splashAdView?.release()
        release()
    }

    override fun closeAd() {
        adLog("$TAG, closeAd")
        // Only detaches views; the SDK ad and the timers stay until clear.
        adContainer?.removeAllViews()
    }

    override fun isAdReady(): Boolean {
        return try {
            // Writing the result into advertisementInfo.valid is a side effect; a null ad or an
            // exception counts as not ready.
            val isValid = splashAd?.isValid == true
            advertisementInfo.valid = isValid
            isValid
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun loadAd() {
        adLog("$TAG, loadAd loadIn:$loadIn valid:$valid")
        // Only the first call proceeds, and only while valid is true.
        if (!loadIn && valid) {
            loadIn = true
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
            // onRtbAdLoadStart has already fired, so the listener sees a start followed by this
            // failure.
            if (advertisementInfo.appId.isNullOrEmpty() || advertisementInfo.adId.isNullOrEmpty()) {
                adLoadFail(5,"adId is empty")
                return
            }
            val timeOut = advertisementInfo.fetchTimeout
            // defer starts SDK init at subscription, and never() keeps the stream open. The
            // timeout therefore errors after getAdLoadTimeOut(timeOut) ms unless the subscription
            // is disposed first. The resulting adLoadFail is ignored if a result has already set
            // loadOut.
            Observable.defer {
                SdkClientManager.initStarsSdk(
                    advertisementInfo.appId!!,
                    object : AdSdkInitializer.InitCallback {
                        override fun onFail(code: Int, msg: String?) {
                            // The init code is offset the same way as load errors, so an init code
                            // of 3 is reported as 200003.
                            adLoadFail(code + 200000,"stars sdk init fail: $msg")
                        }

                        override fun onSuccess() {
                            requestAd()
                        }
                    }
                )
                Observable.never<Boolean>()
            }.timeout(AdUtils.getAdLoadTimeOut(timeOut), TimeUnit.MILLISECONDS).subscribeAsync ({

            },{
                adLoadFail(7,"stars loadAd error: ${it.message}")
            }
        )
        }
    }

    override fun onRtbAdShow(activity: Activity?) {
        adLog("$TAG, onRtbAdShow isStartShow:$isStartShow")
        if (isStartShow) {
            return
        }
        // Calling isAdReady here also refreshes advertisementInfo.valid.
        adLog("$TAG onRtbAdShow isReady:${isAdReady()}")
        isStartShow = true
        // The view is attached before showAd so that adSdkContainer is already inside the
        // container, and the listener is set before showAd so that show events reach it.
        try {
            addAdView()
            splashAd?.setSplashAdListener(splashAdListener)
            splashAd?.showAd(activity ?: this.activity, splashAdView?.adSdkContainer)
        } catch (e: Throwable) {
            onShowError(e)
            return
        }
        splashAdView?.onAdLoaded(
            false,
            false,
            false,
            0,
            0,
            0,
            0,
            advertisementInfo.clickAreaLimitFlag
        )

        // If no exposure arrives within 5 s, render failure 19 is reported once; onSplashAdShow
        // cancels this timer by disposing it.
        Observable.timer(5, TimeUnit.SECONDS).subscribeAsync {
            if (!isAdExpose && !isAdRenderFail && valid) {
                isAdRenderFail = true
                loaderListener?.onAdRenderFail(advertisementInfo, 19, "广告曝光超时")
            }
        }.let {
            countDownDisposable = it
        }
    }

    override fun onRtbLevelTimeout() {
        adLog("$TAG, onRtbLevelTimeout")
        rtbLevelTimeout = true
        // Reason 2 is recorded only if no show has started, a load had begun and no loss was
        // recorded before.
        onBiddingAdLoss(2)
    }

    override fun showRtbAd(activity: Activity?, container: ViewGroup) {
        // The container is replaced before showing, so addAdView puts the ad into it.
        this.adContainer = container
        onRtbAdShow(activity)
    }

    override fun stopCountDown() {
        adLog("$TAG, stopCountDown")
        // Disposing both timers means neither the countdown finish nor isTickFinish can follow;
        // the template tick stops too.
        countDownDisposable?.dispose()
        tickDisposable?.dispose()
        splashAdView?.stopTick()
    }

    private val splashAdListener = object : StarsSplashAd.SplashAdListener {
        override fun onSplashAdShow() {
            adLog("$TAG, onSplashAdShow")
            if (isAdExpose) {
                return
            }
            isAdExpose = true
            loaderListener?.onRtbLoadDetectExposed(splashAdView?.adSdkContainer, advertisementInfo)
            // A close after this fires counts as a countdown finish rather than a skip.
            Observable.timer(4700, TimeUnit.MILLISECONDS).subscribeAsync {
                isTickFinish = true
            }.let {
                tickDisposable = it
            }
            // Six seconds after exposure the countdown finish is reported, unless a click, skip or
            // close already set isAdStop.
            Observable.timer(6, TimeUnit.SECONDS).subscribeAsync {
                if (!isAdStop && valid) {
                    isAdStop = true
                    loaderListener?.onRtbAdCountDownFinish(advertisementInfo)
                }
            }.let {
                // Disposes the 5 s exposure-timeout timer stored in onRtbAdShow.
                countDownDisposable?.dispose()
                countDownDisposable = it
            }
        }

        override fun onSplashAdShowError(error: StarsAdError) {
            adLog("$TAG, onSplashAdShowError code:${error.code} msg:${error.msg}")
            if (!isAdRenderFail) {
                isAdRenderFail = true
                loaderListener?.onAdRenderFail(
                    advertisementInfo,
                    (error.code?.toIntOrNull() ?: 7) + 200000,
                    error.msg
                )
            }
        }

        override fun onSplashAdClick() {
            adLog("$TAG, onSplashAdClick")
            // A click ends the show outcome, so no later skip, close or timer is reported as
            // another outcome.
            if (isAdStop) {
                return
            }
            isAdStop = true
            loaderListener?.onRtbAdClick(advertisementInfo)
        }

        override fun onSplashAdClose() {
            adLog("$TAG, onSplashAdClose isAdStop:$isAdStop isTickFinish:$isTickFinish")
            // When the outcome is already decided, only the close itself is forwarded.
            if (isAdStop) {
                loaderListener?.onSplashAdClose()
                return
            }
            isAdStop = true
            // For example, a close 5 s after exposure reports a countdown finish, a close at 2 s
            // reports a skip, and a close before exposure reports only a close.
            if (isTickFinish) {
                loaderListener?.onRtbAdCountDownFinish(advertisementInfo)
            } else if (isAdExpose) {
                loaderListener?.onRtbAdSkip(advertisementInfo)
            } else {
                loaderListener?.onSplashAdClose()
            }

        }

        override fun onSplashAdSkip() {
            adLog("$TAG, onSplashAdSkip")
            if (isAdStop) {
                return
            }
            isAdStop = true
            loaderListener?.onRtbAdSkip(advertisementInfo)
        }

    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // Losses are ignored once a show has started or if loading never began, and only the first
        // loss is kept.
        if (isStartShow || !loadIn) {
            return
        }
        if (biddingLossReason != 0) {
            return
        }

        adLog("$TAG, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
        biddingLossReason = reason
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        val extParams: MutableMap<String, Any> = mutableMapOf()
        extParams["WIN_PRICE"] = winPrice
        extParams["LOSS_REASON"] = reason
        extParams["WIN_BIDDER"] = biddingWinAdType
        // The win price, the reason and the winner's ad type are sent as one JSON string.
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extParams))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is recorded once, whatever its loss price.
        if (isBiddingWinReported) {
            return
        }
        isBiddingWinReported = true
        adLog("$TAG, onBiddingAdWin")
        // Clearing the loss reason means a loss arriving after a win still passes the first-loss
        // guard.
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        val extParams: MutableMap<String, Any> = mutableMapOf()
        // Prices are truncated to Int, so 123.9 is sent as 123.
        extParams["COST_PRICE"] = advertisementInfo.salePrice.toInt()
        extParams["HIGHEST_LOSS_PRICE"] = biddingLossPrice.toInt()
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extParams))
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingFailed reason:$biddingLossReason")
        // The loss reason is copied onto adInfo before it is forwarded.
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        try {
            if (advertisementInfo.defaultAdv == 2) {
                // Reason 1 maps to "0" and any other reason to "1"; the win price goes as a
                // decimal string such as "350.0", and only for client bidding with a loaded ad.
                splashAd?.biddingLoss(if (biddingLossReason == 1) "0" else "1", biddingWinPrice.toString())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingSuccess")
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        try {
            if (advertisementInfo.defaultAdv == 2) {
                // The SDK receives adInfo's salePrice as a string, and only for client bidding.
                splashAd?.biddingWin(adInfo.salePrice.toString())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
