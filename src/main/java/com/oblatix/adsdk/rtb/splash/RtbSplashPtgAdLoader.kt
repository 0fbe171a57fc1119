/*
 * Loads one splash ad from the Ptg SDK as a bidder in a real-time bidding round, then shows it in
 * a host container and forwards its lifecycle to the loader, detector and bidding listeners.
 * loadAd initializes the SDK under a timeout and calls requestAd, whose callbacks end in either
 * adLoadFail or a stored PtgSplashAd. Both outcomes set loadOut, so at most one load result
 * reaches loaderListener. Bidding results enter through onBiddingAdLoss and onBiddingAdWin and
 * leave through the two report methods, which also notify the ad itself when defaultAdv is 2.
 * Showing attaches a lazily built ImageSplashAdView, registers splashListener and starts timers
 * that share the isAdStop, isAdExpose and isAdRenderFail flags, while clear disposes everything.
 */
package com.oblatix.adsdk.rtb.splash

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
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
import com.oblatix.adsdk.constant.PtgAdConstans
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lib.PtgAdSdk
import com.oblatix.adsdk.lib.interf.PtgSplashAd
import com.oblatix.adsdk.lib.model.VelmeRaLossReason
import com.oblatix.adsdk.lib.model.AdError
import com.oblatix.adsdk.lib.model.AdSlot
import com.oblatix.adsdk.lib.provider.PtgAdNative
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 *  ptg 开屏广告的 RTB 加载器
 */
class RtbSplashPtgAdLoader(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private var adContainer: ViewGroup?,
    private val config: SplashAdLoadConfig,
    private val adWidth: Int,
    private val adHeight: Int,
    private val loaderListener: AdLoaderListener?,
    private val detectorListener: AdDetectorListener?,
    private val biddingListener: RTBBiddingAdListener?
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {
    companion object {
        private const val TAG = "RtbSplashPtgAdLoader"
    }

    /**
     * Shared by the show-error path, onRenderError and the exposure timeout, so at most one render
     * failure is sent to loaderListener.
     */
    private var isAdRenderFail = false  //渲染失败标记
    private var isStartShow = false
    /**
     * Set once by loadAd. adLoadFail and onBiddingAdLoss do nothing until it is true.
     */
    private var loadIn = false  //广告开始加载
    /**
     * Becomes true on the first failure, on success, or in clear. After that, further failures are
     * dropped and late ads are destroyed.
     */
    private var loadOut = false //广告加载流程结束
    /**
     * Set by onRtbLevelTimeout and checked by requestAd, so an SDK init that finishes after the
     * round's deadline sends no request.
     */
    private var rtbLevelTimeout = false //全局超时标记
    private var isLoadSuccess = false

    private var splashAdView: SplashAdView? = null
    private var countDownDisposable: Disposable? = null
    private var tickDisposable: Disposable? = null
    private var ptgSplashAd: PtgSplashAd? = null

    /**
     * Reports a load failure only while a load is running (loadIn true, loadOut false). Closing
     * the flow first means a later timeout or SDK callback cannot report a second result.
     */
    internal fun adLoadFail(errorCode: Int, errorMsg: String) {
        adLog("$TAG, adLoadFail code:$errorCode msg:$errorMsg")
        if (!getValid() || !loadIn || loadOut) return
        loadOut = true
        loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
    }

    /**
     * Only empties the host container. The PtgSplashAd and the timers stay alive until clear.
     */
    override fun closeAd() {
        adLog("$TAG, closeAd")
        adContainer?.removeAllViews()
    }

    /**
     * A load still in progress is first reported as failed with code 2. Setting loadOut afterwards
     * makes any ad that arrives later be destroyed in onSplashAdLoad.
     */
    override fun clear() {
        if (!getValid()) return
        adLog("$TAG, clear loadIn:$loadIn loadOut:$loadOut")
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        // Marks the countdown as stopped, so the click, skip and time-over callbacks and the
        // 6-second timer forward nothing after teardown.
        isAdStop = true
        countDownDisposable?.dispose()
        tickDisposable?.dispose()
        try {
            ptgSplashAd?.destroy()
            ptgSplashAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        splashAdView?.release()
        release()
    }

    /**
     * Writes the readiness result into advertisementInfo.valid as a side effect. Any exception
     * from the SDK counts as not ready.
     */
    override fun isAdReady(): Boolean {
        return try {
            val isReady = ptgSplashAd?.isReady == true
            advertisementInfo.valid = isReady
            isReady
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun loadAd() {
        adLog("$TAG, loadAd loadIn:$loadIn valid:${getValid()}")
        // A second call on the same instance is ignored, because loadIn never goes back to false.
        if (!loadIn && getValid()) {
            loadIn = true
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
            // loadIn is already true at this point, so adLoadFail does forward this code-5
            // failure.
            if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
                adLoadFail(
                    5,
                    "adId is empty"
                )
                return
            }
            // The init callback drives the real work. The Rx stream only supplies the timeout,
            // because Observable.never emits nothing.
            Observable.defer {
                SdkClientManager.initPtgSdk(advertisementInfo.appId, object : AdSdkInitializer.InitCallback {
                    override fun onFail(code: Int, msg: String?) {
                        // SDK codes are shifted by 200000. For example, init code 3 becomes
                        // 200003.
                        adLoadFail((code + 200000), "ptg sdk init fail: $msg")
                    }

                    override fun onSuccess() {
                        requestAd()
                    }
                })
                Observable.never<Boolean>()
            }.timeout(AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout), TimeUnit.MILLISECONDS)
                .subscribeAsync({
                }, {
                    // Because the stream never completes, this timeout error fires on every load.
                    // When the ad has already loaded or failed, loadOut is true and adLoadFail
                    // ignores it.
                    adLoadFail(7, "ptg loadAd error: ${it.message}")
                })
        }
    }

    /**
     * Runs after a successful SDK init. Exactly one of the three listener callbacks below ends the
     * flow, and any exception thrown while starting the request is turned into code 7.
     */
    internal fun requestAd() {
        try {
            if (rtbLevelTimeout) {
                adLog("$TAG, 触发全局超时，不再执行后续广告请求")
                return
            }
            val adSlot = AdSlot.Builder().setPtgSlotId(advertisementInfo.adId ?: "").build()
            // The application context is used for loading. The activity-scoped container is only
            // needed when showing.
            PtgAdSdk.get().loadSplashAd(activity.applicationContext, adSlot, object : PtgAdNative.SplashAdListener {
                override fun onError(adError: AdError?) {
                    adLog("$TAG, onError code:${adError?.errorCode} msg:${adError?.message}")
                    // Recording a bidding loss with reason 3 before the load failure keeps the
                    // reported loss reason consistent with the failed load.
                    onBiddingAdLoss(3)
                    adLoadFail(
                        (adError?.errorCode ?: 7) + 200000,
                        "ptg onSplashError code:${adError?.errorCode} msg:${adError?.message}"
                    )
                }

                override fun onSplashAdLoad(ad: PtgSplashAd?) {
                    adLog("$TAG, onSplashAdLoad")
                    if (ad == null) {
                        onBiddingAdLoss(3)
                        adLoadFail(7, "ptg splash ad is null")
                        return
                    }
                    if (!isLoadSuccess) {
                        isLoadSuccess = true
                        loaderListener?.onAdSdkLoaded(advertisementInfo)
                    }
                    // The SDK-loaded event above fires once even when the flow has already ended
                    // by failure, timeout or clear; the ad is then destroyed and not kept.
                    if (loadOut) {
                        try {
                            ad.destroy()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        return
                    }
                    // From here on, the timeout and any later SDK error are ignored by adLoadFail.
                    loadOut = true
                    ptgSplashAd = ad
                    //客户端竞价的广告使用 eCPM 作为成交价
                    if (advertisementInfo.defaultAdv == 2) {
                        try {
                            // The eCPM is applied only when positive, and thirdMediaBidPrice is
                            // then salePrice times the configured ratio. For example, an eCPM of
                            // 500 with a ratio of 0.8 gives 400. Otherwise the existing salePrice
                            // is kept.
                            val eCpm = ad.ecpm
                            if (eCpm > 0) {
                                advertisementInfo.salePrice = eCpm
                                advertisementInfo.thirdMediaBidPrice = advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        adLog("$TAG, onSplashAdLoad: clientBidding ${advertisementInfo.salePrice}")
                    }
                    // splashAdView is built lazily in addAdView, so before a show this passes
                    // whatever container that view has, or null if none was built yet.
                    loaderListener?.onRtbAdLoadSuccess(splashAdView?.adSdkContainer, advertisementInfo)
                }

                override fun onTimeout() {
                    adLog("$TAG, onTimeout")
                    onBiddingAdLoss(3)
                    adLoadFail(200026, "ptg splash onTimeout")
                }
            })
        } catch (e: Throwable) {
            adLoadFail(7, "ptg requestAd error: ${e.message}")
        }
    }

    /**
     * The recorded loss reason is copied onto adInfo and forwarded. For client bidding, the ad is
     * also told the loss code, the winning price and the winner's mapped id.
     */
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingFailed reason:$biddingLossReason")
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                val velmeRaLossReason = VelmeRaLossReason()
                velmeRaLossReason.lossCode = PtgAdConstans.getLossCode(biddingLossReason)
                velmeRaLossReason.winPrice = biddingWinPrice
                velmeRaLossReason.winAdnId = PtgAdConstans.getWinAdnId(biddingWinAdType)
                ptgSplashAd?.notifyBidLoss(velmeRaLossReason)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the loss reason on adInfo. For client bidding, the ad receives its own sale price and
     * the highest losing price saved by onBiddingAdWin.
     */
    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingSuccess")
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                ptgSplashAd?.notifyBidWin(advertisementInfo.salePrice, biddingLossPrice)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Interaction callbacks from the shown ad. Click, skip, time-over and the 6-second timer share
     * isAdStop, so only the first of them reaches loaderListener.
     */
    private val splashListener = object : PtgSplashAd.AdInteractionListener {
        override fun onAdClicked() {
            adLog("$TAG, onAdClicked")
            if (isAdStop) return
            isAdStop = true
            //触发点击事件
            loaderListener?.onRtbAdClick(advertisementInfo)
        }

        override fun onAdShow() {
            adLog("$TAG, onAdShow")
            // Exposure is reported once even if the SDK calls onAdShow again.
            if (isAdExpose) return
            isAdExpose = true
            //触发上报事件
            loaderListener?.onRtbLoadDetectExposed(splashAdView?.adSdkContainer, advertisementInfo)
            //触发展示计时
            tickDisposable = Observable.timer(4700L, TimeUnit.MILLISECONDS)
                .subscribeAsync({
                    isTickFinish = true
                })
            // Replaces the 5-second exposure timer started in onRtbAdShow. That timer is no longer
            // needed, since exposure has now happened.
            countDownDisposable?.dispose()
            countDownDisposable = Observable.timer(6L, TimeUnit.SECONDS)
                .subscribeAsync({
                    // Ends the ad after 6 seconds only if no click, skip or time-over has stopped
                    // it and the task is still valid.
                    if (isAdStop || !getValid()) return@subscribeAsync
                    isAdStop = true
                    loaderListener?.onRtbAdCountDownFinish(advertisementInfo)
                })
        }

        override fun onAdSkip() {
            adLog("$TAG, onAdSkip")
            if (isAdStop) return
            isAdStop = true
            loaderListener?.onRtbAdSkip(advertisementInfo)
        }

        override fun onAdTimeOver() {
            adLog("$TAG, onAdTimeOver")
            if (isAdStop) return
            isAdStop = true
            loaderListener?.onRtbAdCountDownFinish(advertisementInfo)
        }

        // Forwarded on every dismiss, without a guard.
        override fun onDismiss(closeType: Int) {
            adLog("$TAG, onDismiss closeType:$closeType")
            loaderListener?.onSplashAdClose()
        }

        // Only the first render error is reported, using the same 200000 offset as load errors.
        override fun onRenderError(adError: AdError?) {
            adLog("$TAG, onRenderError code:${adError?.errorCode} msg:${adError?.message}")
            if (!isAdRenderFail) {
                isAdRenderFail = true
                loaderListener?.onAdRenderFail(
                    advertisementInfo,
                    (adError?.errorCode ?: 7) + 200000,
                    "ptg广告渲染失败:${adError?.message}"
                )
            }
        }

        override fun onRenderSuccess() {
            adLog("$TAG, onRenderSuccess")
        }
    }

    /**
     * isStartShow is set before the show attempt, so a show that throws is not retried on a later
     * call. Once it is true, onBiddingAdLoss also stops recording losses.
     */
    override fun onRtbAdShow(activity: Activity?) {
        adLog("$TAG, onRtbAdShow isStartShow:$isStartShow")
        if (isStartShow) return
        adLog("$TAG onRtbAdShow isReady:${isAdReady()}")
        isStartShow = true
        try {
            addAdView()
            ptgSplashAd?.setSplashInteractionListener(splashListener)
            // The view's own ad container is preferred, with the host container as the fallback.
            ptgSplashAd?.showAd(this.splashAdView?.adSdkContainer ?: adContainer!!)
        } catch (e: Throwable) {
            // A failed show reports a render failure with code 7, if none was sent yet, and then
            // closes the splash.
            onShowError(e)
            return
        }

        splashAdView?.onAdLoaded(false, false, false, 0, 0, 0, 0, advertisementInfo.clickAreaLimitFlag)
        // Exposure watchdog: if onAdShow has not marked exposure within 5 seconds and no render
        // failure was sent, code 19 is reported.
        countDownDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeAsync({
                if (isAdExpose || isAdRenderFail || !getValid()) return@subscribeAsync
                isAdRenderFail = true
                loaderListener?.onAdRenderFail(
                    advertisementInfo,
                    19,
                    "广告曝光超时"
                )
            })
    }

    /**
     * Stores the container before showing, because addAdView and the fallback in onRtbAdShow read
     * adContainer.
     */
    override fun showRtbAd(activity: Activity?, container: ViewGroup) {
        adContainer = container
        onRtbAdShow(activity)
    }

    private fun onShowError(e: Throwable) {
        adLog("$TAG, onShowError isAdRenderFail:${isAdRenderFail}")
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(
                advertisementInfo,
                7,
                "ptg onShowError: ${e.message}"
            )
        }
        loaderListener?.onSplashAdClose()
    }

    /**
     * Records loss reason 2 unless another reason was already stored, and blocks any request that
     * has not started yet.
     */
    override fun onRtbLevelTimeout() {
        adLog("$TAG, onRtbLevelTimeout")
        rtbLevelTimeout = true
        //竞败上报
        onBiddingAdLoss(2)
    }

    /**
     * Cancels both timers, so neither the exposure timeout nor the 6-second countdown fires, and
     * stops the view's own tick.
     */
    override fun stopCountDown() {
        adLog("$TAG, stopCountDown")
        countDownDisposable?.dispose()
        tickDisposable?.dispose()
        splashAdView?.stopTick()
    }

    /**
     * Written by splashListener and the timers and checked by the 5-second watchdog, the 6-second
     * countdown and clear.
     */
    private var isAdExpose = false //是否曝光
    private var isTickFinish = false //计时有效
    private var isAdStop = false   //是否停止倒计时

    /**
     * Bidding state. biddingLossReason being 0 means no loss is recorded yet, and biddingLossPrice
     * is set only by onBiddingAdWin.
     */
    private var biddingLossPrice: Double = 0.0
    private var isBiddingWinReported = false
    private var biddingLossReason: Int = 0
    private var biddingWinPrice: Double = 0.0
    private var biddingWinAdType: Int = 0

    /**
     * Records only the first loss, and only after loading began and before showing. The reason,
     * the winning price and the winner's adType are sent as JSON through reportBiddingFailed.
     */
    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        if (isStartShow) return
        if (!loadIn) return
        if (biddingLossReason != 0) return
        adLog("$TAG, onBiddingAdLoss reason:${reason} winType:${winAdInfo?.adType}")
        biddingLossReason = reason
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        val property = mutableMapOf<String, Any>()
        property["WIN_PRICE"] = winPrice
        property["LOSS_REASON"] = reason
        property["WIN_BIDDER"] = biddingWinAdType
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(property))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is recorded once, whatever its loss price. Clearing the loss reason lets a later
        // loss be reported too.
        if (isBiddingWinReported) return
        isBiddingWinReported = true
        adLog("$TAG, onBiddingAdWin")
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        val property = mutableMapOf<String, Any>()
        // Both prices are truncated to whole numbers in the JSON. For example, 512.9 becomes 512.
        property["COST_PRICE"] = advertisementInfo.salePrice.toInt()
        property["HIGHEST_LOSS_PRICE"] = biddingLossPrice.toInt()
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(property))
    }

    /**
     * Replaces anything already in the host container with the splash view's root. With no
     * container set, nothing is attached.
     */
    private fun addAdView() {
        val adView = getSplashAdView().rootView
        adContainer?.removeAllViews()
        adContainer?.addView(adView)
    }

    /**
     * Builds the ImageSplashAdView on first use with the application context and caches it for
     * later shows and for release in clear.
     */
    private fun getSplashAdView(): SplashAdView {
        return splashAdView ?: run {
            adLog("$TAG, create ImageSplashAdView")
            ImageSplashAdView(
                activity.applicationContext,
                detectorListener,
                config,
                advertisementInfo
            ).also {
                splashAdView = it
            }
        }
    }

}
