/*
 * Loads and shows one interaction (express) ad through PtgAdSdk for a single AdvertisementInfo,
 * reporting each stage to an AdLoaderListener and, when isRTB is set, through the RTB variants of
 * those callbacks. loadAd starts an init-then-request chain under a timeout. The SDK load callback
 * stores the ad, attaches interactionListener and shows the ad at once unless preload is set or
 * the context is not an Activity. Boolean flags shared by all the callbacks keep load results,
 * exposure, render failure and close each reported at most once. Bidding results flow through
 * onBiddingAdWin and onBiddingAdLoss to biddingListener and, when defaultAdv is 2, back to the ad
 * itself.
 */
package com.oblatix.adsdk.biz.loader.sdk.screen

import android.app.Activity
import android.content.Context
import com.oblatix.AdLogger2
import com.oblatix.StringLogger
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.constant.PtgAdConstans
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lib.PtgAdSdk
import com.oblatix.adsdk.lib.interf.PtgAd
import com.oblatix.adsdk.lib.interf.PtgInteractionAd
import com.oblatix.adsdk.lib.model.VelmeRaLossReason
import com.oblatix.adsdk.lib.model.AdError
import com.oblatix.adsdk.lib.model.AdSlot
import com.oblatix.adsdk.lib.provider.PtgAdNative
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class InteractionPtgAdLoader constructor(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {
    companion object {
        private const val TAG = "InteractionPtgAdLoader"
    }

    /**
     * loadIn is set once in loadAd and is never reset, so a loader instance runs at most one load.
     */
    private var loadIn: Boolean = false
    /**
     * loadOut becomes true when the load ends by success, failure, timeout or clear. adLoadFail
     * and a late ad both check it, so only the first of these outcomes is reported.
     */
    private var loadOut: Boolean = false
    private var isShow: Boolean = false
    private var isLoadSuccess: Boolean = false
    private var isAdExpose: Boolean = false
    private var isAdRenderFail: Boolean = false
    private var isAdStop: Boolean = false
    /**
     * Set by onRtbLevelTimeout. requestAd checks it only before issuing the request, so an ad
     * already in flight is still handled.
     */
    private var rtbLevelTimeout: Boolean = false
    private var biddingWinPrice: Double = 0.0
    private var biddingLossPrice: Double = 0.0
    private var isBiddingWinReported = false
    /**
     * Zero means no loss has been recorded. onBiddingAdLoss accepts a reason only while this is 0,
     * so the first loss reason stands until onBiddingAdWin resets it.
     */
    private var biddingLossReason: Int = 0
    private var biddingWinAdType: Int = 0
    private var ptgInteractionAd: PtgInteractionAd? = null


    /**
     * One listener instance is attached to the stored ad, so its callbacks read and set this
     * loader's flags.
     */
    private val interactionListener: PtgInteractionAd.AdInteractionListener =
        object : PtgInteractionAd.AdInteractionListener {
            override fun onAdShow() {
                adLog("InteractionPtgAdLoader, onAdShow")

                // Exposure counts once, and not after a render failure. RTB loaders report it as a
                // detected exposure and others as a plain SDK exposure; both then signal play
                // start.
                if (!isAdExpose && !isAdRenderFail && valid) {
                    isAdExpose = true
                    if (isRTB) {
                        loaderListener?.onRtbLoadDetectExposed(
                            null,
                            advertisementInfo
                        )
                    } else {
                        loaderListener?.onAdSdkExpose()
                    }
                    loaderListener?.onAdSdkPlayStart()
                }
            }

            override fun onRenderError(adError: AdError?) {
                StringLogger.appendString(
                    StringBuilder("InteractionPtgAdLoader, onRenderError code:")
                        .append(adError?.errorCode)
                        .append(" msg:"),
                    adError?.message
                )
                if (!isAdRenderFail) {
                    isAdRenderFail = true
                    // SDK error codes are offset by 200000 to keep them apart from the loader's
                    // own codes. SDK code 40 becomes 200040, and a null error becomes 200007.
                    loaderListener?.onAdRenderFail(
                        advertisementInfo,
                        200000 + (adError?.errorCode ?: 7),
                        "ptg广告渲染失败:${adError?.message}"
                    )
                }
            }

            override fun onAdClicked() {
                adLog("InteractionPtgAdLoader, onAdClicked")
                if (isRTB) {
                    loaderListener?.onRtbAdClick(advertisementInfo)
                } else {
                    loaderListener?.onAdSdkClick()
                }
            }

            override fun onAdDismiss() {
                adLog("InteractionPtgAdLoader, onAdDismiss")
                //防止多次回调
                if (isAdStop) {
                    return
                } else {
                    isAdStop = true
                }
                // Close passes null and is also suppressed after clear, because clear sets
                // isAdStop.
                loaderListener?.onAdClose(null)
            }
        }

    override fun closeAd() {
        adLog("InteractionPtgAdLoader, closeAd")
        destroyAd()
    }

    override fun isAdReady(): Boolean {
        return try {
            val ready = ptgInteractionAd?.isReady ?: false
            // The readiness is written back to advertisementInfo.valid, so readers of that field
            // see the last check. A thrown exception returns false without updating the field.
            advertisementInfo.valid = ready
            ready
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }


    override fun loadAd() {
        adLog("InteractionPtgAdLoader, loadAd loadIn:$loadIn valid:$valid")
        // A second call, or a call while valid is false, does nothing.
        if (!loadIn && valid) {
            loadIn = true
            if (isRTB) {
                loaderListener?.onRtbAdLoadStart(advertisementInfo)
            } else {
                loaderListener?.onAdLoadStart()
            }
            // A missing appId or adId fails with code 5 before any SDK work. loadIn is already
            // set, so adLoadFail does not drop this failure.
            if (advertisementInfo.appId.isNullOrEmpty() || advertisementInfo.adId.isNullOrEmpty()) {
                adLoadFail(5, "广告ID为空")
                return
            }
            // The deferred observable starts SDK init and then never emits. Its only terminal
            // event is the timeout error, which the subscribeAsync error handler turns into code
            // 7. adLoadFail ignores that error if the load has already ended.
            val ob = Observable.defer {
                //先初始化
                SdkClientManager.initPtgSdk(
                    advertisementInfo.appId,
                    object : AdSdkInitializer.InitCallback {
                        override fun onFail(code: Int, msg: String?) {
                            adLoadFail(200000 + code, "ptg sdk init fail: $msg")
                        }

                        override fun onSuccess() {
                            requestAd()
                        }
                    }
                )
                Observable.never<Boolean>()
            }.timeout(AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout), TimeUnit.MILLISECONDS)
            subscribeAsync(ob, null, {
                adLoadFail(7, "ptg interaction loadAd error: ${it.message}")
            })
        }
    }


    private fun requestAd() {
        try {
            if (rtbLevelTimeout) {
                adLog("InteractionPtgAdLoader, 触发全局超时，不再执行后续广告请求")
                return
            }
            // A null adId would become an empty slot id here, but loadAd already rejects null or
            // empty ids.
            val adSlot = AdSlot.Builder().setPtgSlotId(advertisementInfo.adId ?: "")
                .build()
            PtgAdSdk.get().loadInteractionExpressAd(
                activity.applicationContext, adSlot,
                object :
                    PtgAdNative.InteractionExpressAdListener {
                    override fun onError(adError: AdError?) {
                        StringLogger.appendString(
                            StringBuilder("InteractionPtgAdLoader, onError code:")
                                .append(adError?.errorCode)
                                .append(" msg:"),
                            adError?.message
                        )
                        // This loss report passes through the guards in onBiddingAdLoss, so it is
                        // sent only for an RTB preload that has not shown. The failure below is
                        // reported either way.
                        onBiddingAdLoss(3)
                        adLoadFail(
                            200000 + (adError?.errorCode ?: 7),
                            "ptg onInteractionError code:${adError?.errorCode} msg:${adError?.message}"
                        )
                    }

                    override fun onInteractionAdLoad(ad: PtgInteractionAd?) {
                        adLog("InteractionPtgAdLoader, onInteractionAdLoad")
                        if (ad == null) {
                            onBiddingAdLoss(3)
                            adLoadFail(7, "ptg interaction ad is null")
                            return
                        }
                        // onAdSdkLoaded fires on the first delivered ad even when loadOut is
                        // already set, so it can follow a failure or timeout that was already
                        // reported.
                        if (!isLoadSuccess) {
                            isLoadSuccess = true
                            loaderListener?.onAdSdkLoaded(advertisementInfo)
                        }
                        // A late ad after the load ended is neither kept nor given a listener:
                        // it is destroyed.
                        if (loadOut) {
                            try {
                                ad.destroy()
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                            return
                        }
                        loadOut = true
                        ptgInteractionAd = ad
                        ad.setAdInteractionListener(interactionListener)
                        if (isRTB) {
                            // Client bidding (defaultAdv 2) takes the price from the ad's ecpm.
                            // With an ecpm of 100 and a bid ratio of 0.9, salePrice becomes 100
                            // and thirdMediaBidPrice 90. A non-positive ecpm or a thrown exception
                            // leaves both unchanged.
                            if (advertisementInfo.defaultAdv == 2) {
                                try {
                                    val ptgEcpm = ad.ecpm
                                    if (ptgEcpm > 0) {
                                        advertisementInfo.salePrice = ptgEcpm
                                        advertisementInfo.thirdMediaBidPrice =
                                            advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                adLog("InteractionPtgAdLoader, onInteractionAdLoad: clientBidding ${advertisementInfo.salePrice}")
                            }
                            loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                        } else {
                            loaderListener?.onAdLoadSuccess(null)
                        }
                        // Without preload the ad shows immediately, but only when the constructor
                        // context is an Activity; otherwise the caller must call showAd.
                        if (!preload && activity is Activity) {
                            showAd(activity)
                        }
                    }
                })
        } catch (e: Throwable) {
            // Errors thrown synchronously while issuing the request become code 7.
            adLoadFail(7, "ptg interaction requestAd error: ${e.message}")
        }
    }

    override fun clear() {
        if (!valid) {
            return
        }
        // Code 2 is reported only for a load that is still in flight. Setting loadOut and isAdStop
        // afterwards makes later SDK load and dismiss callbacks report nothing before the ad is
        // destroyed and the base is released.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        destroyAd()
        release()
    }

    /**
     * ptgInteractionAd is set to null only when destroy does not throw.
     */
    private fun destroyAd() {
        try {
            ptgInteractionAd?.destroy()
            ptgInteractionAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun adLoadFail(errorCode: Int, errorMsg: String) {
        adLog("InteractionPtgAdLoader, adLoadFail code:$errorCode msg:$errorMsg")
        // Failures are dropped unless a load has started and not yet ended; the first failure
        // accepted sets loadOut.
        if (!valid || (!loadIn || loadOut)) {
            return
        }
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
    }

    //RTB接口********************************************************************************************

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // A loss is reported only for an RTB preload that has started loading, has not shown and
        // has no earlier loss reason.
        if (!isRTB || !preload || isShow || !loadIn || biddingLossReason != 0) return
        biddingLossReason = reason
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        val extra = mutableMapOf<String, Any>()
        extra["WIN_PRICE"] = winPrice
        extra["LOSS_REASON"] = reason
        extra["WIN_BIDDER"] = biddingWinAdType
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extra))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, whatever its loss price.
        if (!isRTB || isBiddingWinReported) return
        isBiddingWinReported = true
        // A win clears any earlier loss reason, so a later onBiddingAdLoss can report again if its
        // other guards pass.
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        val extra = mutableMapOf<String, Any>()
        // Prices are truncated to Int in the report, so 12.9 becomes 12.
        extra["COST_PRICE"] = advertisementInfo.salePrice.toInt()
        extra["HIGHEST_LOSS_PRICE"] = biddingLossPrice.toInt()
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extra))
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        // The ad itself hears of the loss only under client bidding. The loss code and winner id
        // are mapped by PtgAdConstans from the recorded reason and winner ad type, and the notify
        // is skipped while no ad is stored.
        if (advertisementInfo.defaultAdv == 2) {
            try {
                val reason = VelmeRaLossReason()
                reason.lossCode = PtgAdConstans.getLossCode(biddingLossReason)
                reason.winPrice = biddingWinPrice
                reason.winAdnId = PtgAdConstans.getWinAdnId(biddingWinAdType)
                ptgInteractionAd?.notifyBidLoss(reason)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                // The ad receives its own salePrice and the highest loss price recorded by
                // onBiddingAdWin.
                ptgInteractionAd?.notifyBidWin(advertisementInfo.salePrice, biddingLossPrice)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onRtbLevelTimeout() {
        adLog("InteractionPtgAdLoader, onRtbLevelTimeout")
        // The flag stops a requestAd that has not yet issued its request. A loss with reason 2 is
        // then reported through the same guards as any other loss.
        rtbLevelTimeout = true
        onBiddingAdLoss(2)
    }

    private fun onShowError(msg: String?) {
        AdLogger2.log(
            "InteractionPtgAdLoader, onShowError msg:",
            msg
        )
        // This shares isAdRenderFail with onRenderError, so a show error and a render error
        // together produce a single onAdRenderFail, here with code 7.
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(
                advertisementInfo,
                7,
                "ptg interaction onShowError: $msg"
            )
        }
    }

    override fun showAd(activity: Activity?) {
        // A null activity or a missing ad reports a render failure before the valid and loadOut
        // checks are made.
        if (activity == null) {
            onShowError("activity is null")
            return
        }
        if (ptgInteractionAd == null) {
            onShowError("ad is null")
            return
        }
        adLog("InteractionPtgAdLoader, showAd loadIn:$loadIn loadOut:$loadOut valid:$valid")
        // The ad shows once, only after the load has ended with a stored ad. isShow also blocks
        // later bidding-loss reports.
        if (!valid || (!loadOut || isShow)) {
            return
        }
        isShow = true
        try {
            ptgInteractionAd?.showInteractionAd(activity)
        } catch (e: Throwable) {
            onShowError(e.message)
        }
    }
}
