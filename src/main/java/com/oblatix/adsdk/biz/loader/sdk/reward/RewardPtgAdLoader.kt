/*
 * Loads and shows a rewarded video ad through PtgAdSdk and passes its lifecycle events to an
 * AdLoaderListener and a RewardAdListener. Each event goes to the RTB or the plain callback
 * variant, depending on isRTB. loadAd marks the load as started and initialises the SDK inside a
 * stream bounded by a timeout; requestAd, run from the init success callback, asks for the ad.
 * onRewardVideoCached stores the ad and either shows it at once or waits for showAd when
 * preloading. One-shot boolean flags shared by the callbacks keep most events from being reported
 * twice. In RTB mode the bidding methods report a win or loss to biddingListener and, when
 * defaultAdv is 2, also to the ad itself.
 */
package com.oblatix.adsdk.biz.loader.sdk.reward

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.oblatix.AdLogger2
import com.oblatix.StringBuilderFactory2
import com.oblatix.StringLogger
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.constant.PtgAdConstans
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lib.PtgAdSdk
import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd
import com.oblatix.adsdk.lib.model.VelmeRaLossReason
import com.oblatix.adsdk.lib.model.AdError
import com.oblatix.adsdk.lib.model.AdSlot
import com.oblatix.adsdk.lib.provider.PtgAdNative
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * activity may be any Context, but the ad is shown automatically after caching only when it is an
 * Activity and preload is false. bid is passed back unchanged on close and on reward.
 */
internal class RewardPtgAdLoader(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private val bid: String,
    private val loaderListener: AdLoaderListener?,
    private val rewardAdListener: RewardAdListener?,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {

    companion object {
        private const val TAG = "RewardPtgAdLoader"
    }

    /**
     * loadIn is set once loadAd passes its guards, and loadOut once the load has ended in success
     * or failure. A load is in flight while loadIn is true and loadOut is false.
     */
    private var loadIn = false
    private var loadOut = false
    /**
     * None of these flags is ever reset, so each matching event is forwarded at most once per
     * loader.
     */
    private var isAdExpose = false
    private var isLoadSuccess = false
    private var isRewarded = false
    private var isAdStop = false
    private var isAdRenderFail = false
    private var isShow = false
    /**
     * Set by onRtbLevelTimeout. requestAd checks it so that an SDK init finishing after the RTB
     * level timed out does not start a request.
     */
    private var rtbLevelTimeout = false

    /**
     * A biddingLossReason of 0 means no loss is recorded. onBiddingAdLoss acts only while it is 0,
     * and a win sets it back to 0.
     */
    private var biddingLossReason = 0
    private var biddingWinAdType = 0
    private var biddingLossPrice = 0.0
    private var isBiddingWinReported = false
    private var biddingWinPrice = 0.0

    /**
     * Assigned only when onRewardVideoCached accepts an ad. destroyAd nulls it, after which showAd
     * reports "ad is null".
     */
    private var ptgRewardVideoAd: PtgRewardVideoAd? = null

    override fun closeAd() {
        adLog("RewardPtgAdLoader, closeAd")
        destroyAd()
    }

    /**
     * Writes the SDK's readiness into advertisementInfo.valid as a side effect. A missing ad
     * counts as not ready and sets valid to false; a throwing call returns false and leaves valid
     * unchanged.
     */
    override fun isAdReady(): Boolean {
        return try {
            val ready = ptgRewardVideoAd?.isReady ?: false
            advertisementInfo.valid = ready
            ready
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    internal fun adLoadFail(errorCode: Int, errorMsg: String?) {
        adLog("RewardPtgAdLoader, adLoadFail code:$errorCode msg:$errorMsg")
        // Only the first failure of an in-flight load is delivered. A failure is dropped before
        // loadAd has run, after a success or an earlier failure, or when getValid() is false.
        // Setting loadOut here also makes a later cached ad be destroyed instead of used.
        if (!getValid() || !loadIn || loadOut) {
            return
        }
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        // rewardAdListener hears the failure in both RTB and plain mode.
        rewardAdListener?.onError(errorCode, errorMsg)
    }

    override fun loadAd() {
        adLog("RewardPtgAdLoader, loadAd loadIn:$loadIn valid:$valid")
        // A second loadAd call is ignored, because loadIn never goes back to false.
        if (loadIn || !getValid()) {
            return
        }
        loadIn = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }
        // Missing IDs fail at once with code 5, before the SDK is touched. The start callback has
        // already fired, so listeners see a start followed by a failure.
        if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
            adLoadFail(5, "广告ID为空")
            return
        }
        // The stream never emits, so the timeout bounds the whole load. The ad request itself is
        // started from the init callback, which is why the success handler below is empty.
        val observable = Observable.defer {
            SdkClientManager.initPtgSdk(advertisementInfo.appId, object : AdSdkInitializer.InitCallback {
                override fun onSuccess() {
                    requestAd()
                }

                override fun onFail(code: Int, msg: String?) {
                    // SDK init codes are shifted by 200000, so init code 3 is reported as 200003.
                    adLoadFail(code + 200000, "ptg sdk init fail: $msg")
                }
            })
            Observable.never<Boolean>()
        }.timeout(AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout).toLong(), TimeUnit.MILLISECONDS)
        subscribeAsync(observable, {

        }, {
            adLoadFail(7, "ptg reward loadAd error: ${it.message}")
        }, null)
    }

    internal fun requestAd() {
        try {
            if (rtbLevelTimeout) {
                adLog("RewardPtgAdLoader, 触发全局超时，不再执行后续广告请求")
                return
            }
            // A null adId becomes an empty slot id, although loadAd has already rejected empty
            // ids.
            val adSlot = AdSlot.Builder().setPtgSlotId(advertisementInfo.adId ?: "").build()
            PtgAdSdk.get().loadRewardVideoAd(activity.applicationContext, adSlot, object : PtgAdNative.RewardVideoAdListener {

                override fun onError(adError: AdError?) {
                    StringLogger.appendString(StringBuilderFactory2.newBuilder("RewardPtgAdLoader, onError code:").append(adError?.errorCode).append(" msg:"), adError?.message)
                    // A load error first records a bidding loss with reason 3, which
                    // onBiddingAdLoss ignores unless its RTB preload checks pass. An error without
                    // a code falls back to 7, giving 200007.
                    onBiddingAdLoss(3)
                    adLoadFail((adError?.errorCode ?: 7)+ 200000, "ptg onRewardError code:${adError?.errorCode} msg:${adError?.message}")
                }

                override fun onRewardVideoAdLoad(ad: PtgRewardVideoAd?) {
                    adLog("RewardPtgAdLoader, onRewardVideoAdLoad")
                    // onAdSdkLoaded fires at most once. Success itself is declared later, in
                    // onRewardVideoCached.
                    if (isLoadSuccess) {
                        return
                    }
                    isLoadSuccess = true
                    loaderListener?.onAdSdkLoaded(advertisementInfo)
                }

                override fun onRewardVideoCached(ad: PtgRewardVideoAd?) {
                    adLog("RewardPtgAdLoader, onRewardVideoCached")
                    if (ad == null) {
                        onBiddingAdLoss(3)
                        adLoadFail(7, "ptg reward ad is null")
                        return
                    }
                    // An ad cached after the load has already ended, through timeout, clear or
                    // failure, is destroyed straight away instead of being stored.
                    if (loadOut) {
                        try {
                            ad.destroy()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        return
                    }
                    loadOut = true
                    this@RewardPtgAdLoader.ptgRewardVideoAd = ad
                    // For client bidding (defaultAdv 2) the SDK's eCPM replaces salePrice, and the
                    // bid price is salePrice times the configured ratio. For example, eCPM 100
                    // with ratio 0.8 gives 80. A non-positive eCPM keeps the existing prices.
                    if (isRTB && advertisementInfo.defaultAdv == 2) {
                        try {
                            val ecpm = ad.ecpm
                            if (ecpm > 0) {
                                advertisementInfo.salePrice = ecpm
                                advertisementInfo.thirdMediaBidPrice = advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        adLog("RewardPtgAdLoader, onRewardVideoCached: clientBidding ${advertisementInfo.salePrice}")
                    }
                    if (isRTB) {
                        loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                    } else {
                        loaderListener?.onAdLoadSuccess(null)
                    }
                    rewardAdListener?.onADLoad()
                    // With preload off and an Activity context the ad is shown at once. Otherwise
                    // the caller must call showAd.
                    if (!preload && activity is Activity) {
                        showAd(activity)
                    }
                }
            })
        } catch (e: Throwable) {
            adLoadFail(7, "ptg reward requestAd error: ${e.message}")
        }
    }

    /**
     * Show failures share isAdRenderFail with onRenderError, so only the first of them is reported
     * and onAdShow is suppressed afterwards.
     */
    private fun onShowError(msg: String?) {
        AdLogger2.log("RewardPtgAdLoader, onShowError msg:", msg)
        if (!isAdRenderFail) {
            isAdRenderFail = true
            loaderListener?.onAdRenderFail(advertisementInfo, 7, "ptg reward onShowError: $msg")
            rewardAdListener?.onError(7, "ptg reward onShowError: $msg")
        }
    }

    /**
     * Registered on the ad in showAd, just before the ad is shown.
     */
    private val rewardListener = object : PtgRewardVideoAd.RewardAdInteractionListener {

        override fun onAdShow() {
            adLog("RewardPtgAdLoader, onAdShow")
            // Exposure is dropped after a render failure, so a failed ad is not counted as seen.
            if (isAdExpose || isAdRenderFail || !getValid()) {
                return
            }
            isAdExpose = true
            if (isRTB) {
                loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
            } else {
                loaderListener?.onAdSdkExpose()
            }
            rewardAdListener?.onADExpose()
        }

        override fun onAdClose() {
            adLog("RewardPtgAdLoader, onAdClose")
            // Close and skip share isAdStop: whichever comes first is reported and the other is
            // ignored. clear also sets the flag.
            if (isAdStop) {
                return
            }
            isAdStop = true
            rewardAdListener?.onADClose(bid)
            loaderListener?.onAdClose(null)
        }

        override fun onAdVideoBarClick() {
            adLog("RewardPtgAdLoader, onAdVideoBarClick")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
        }

        override fun onVideoStart() {
            adLog("RewardPtgAdLoader, onVideoStart")
            loaderListener?.onAdSdkPlayStart()
            rewardAdListener?.onVideoStart()
        }

        override fun onVideoResume() {
            adLog("RewardPtgAdLoader, onVideoResume")
        }

        override fun onVideoPause() {
            adLog("RewardPtgAdLoader, onVideoPause")
        }

        // The two listeners take the same values in opposite order: position first for
        // loaderListener, duration first for rewardAdListener.
        override fun onVideoProgressUpdate(duration: Long, position: Long) {
            loaderListener?.onAdSdkPlayProgress(position, duration)
            rewardAdListener?.onVideoProgress(duration, position)
        }

        override fun onVideoComplete() {
            adLog("RewardPtgAdLoader, onVideoComplete")
            loaderListener?.onAdSdkPlayComplete()
            rewardAdListener?.onVideoComplete()
        }

        // Unlike render errors, video errors are not guarded by isAdRenderFail. They are reported
        // with the fixed code 11 each time they occur.
        override fun onVideoError(code: Int, msg: String?) {
            adLog("RewardPtgAdLoader, onVideoError code:$code msg:$msg")
            loaderListener?.onAdRenderFail(advertisementInfo, 11, "ptg onVideoError")
            rewardAdListener?.onVideoFailed(11, "ptg onVideoError")
        }

        override fun onSkippedVideo() {
            adLog("RewardPtgAdLoader, onSkippedVideo")
            if (isAdStop) {
                return
            }
            isAdStop = true
            if (isRTB) {
                loaderListener?.onRtbAdSkip(advertisementInfo)
            } else {
                loaderListener?.onAdSkip()
            }
            rewardAdListener?.onVideoSkip()
        }

        override fun onRewardVerify(verify: Boolean, extra: Bundle?) {
            // The bundle values are only logged. Missing keys read as the Bundle defaults, 0 for
            // ints and null for strings, and a null bundle gives nulls throughout.
            val serverCode = extra?.getInt("server_code")
            val serverMsg = extra?.getString("server_msg")
            val rewardName = extra?.getString("reward_name")
            val rewardAmount = extra?.getInt("reward_amount")
            adLog("RewardPtgAdLoader, onRewardVerify verify:$verify serverCode:$serverCode serverMsg:$serverMsg rewardName:$rewardName rewardAmount:$rewardAmount")
            // The reward is granted once, and only for a verified callback.
            if (verify && !isRewarded) {
                isRewarded = true
                loaderListener?.onAdSdkReward()
                rewardAdListener?.onReward(bid)
            }
        }

        override fun onRenderError(adError: AdError?) {
            StringLogger.appendString(StringBuilderFactory2.newBuilder("RewardPtgAdLoader, onRenderError code:").append(adError?.errorCode).append(" msg:"), adError?.message)
            if (!isAdRenderFail) {
                isAdRenderFail = true
                // Render error codes get the same 200000 offset as load errors, so a missing code
                // becomes 200007.
                val errorCode = (adError?.errorCode ?: 7) + 200000
                loaderListener?.onAdRenderFail(advertisementInfo, errorCode, "ptg广告渲染失败:${adError?.message}")
                rewardAdListener?.onError(errorCode, "ptg广告渲染失败:${adError?.message}")
            }
        }
    }

    /**
     * Does nothing when getValid() is false. Otherwise it fails an in-flight load with code 2
     * first, then sets loadOut and isAdStop so later load, close and skip events are dropped, and
     * destroys the ad.
     */
    override fun clear() {
        if (!getValid()) {
            return
        }
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        destroyAd()
        release()
    }

    private fun destroyAd() {
        try {
            ptgRewardVideoAd?.destroy()
            ptgRewardVideoAd = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The checks run in order. A null activity or a missing ad is reported as a show error; an
     * invalid loader or an unfinished load returns silently; a second call is ignored through
     * isShow.
     */
    override fun showAd(activity: Activity?) {
        if (activity == null) {
            onShowError("activity is null")
            return
        }
        if (ptgRewardVideoAd == null) {
            onShowError("ad is null")
            return
        }
        adLog("RewardPtgAdLoader, showAd loadIn:$loadIn loadOut:$loadOut valid:$valid")
        if (!getValid() || !loadOut) {
            return
        }
        if (isShow) {
            return
        }
        // isShow is set before the SDK call, so a show that throws still blocks retries and also
        // stops later bidding-loss reports.
        isShow = true
        try {
            ptgRewardVideoAd?.setRewardAdInteractionListener(rewardListener)
            ptgRewardVideoAd?.showRewardVideoAd(activity)
        } catch (t: Throwable) {
            onShowError(t.message)
        }
    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // A loss is recorded only for an RTB preloaded ad that has started loading and has not
        // been shown, and only while biddingLossReason is 0. For example, onRtbLevelTimeout after
        // showAd records nothing.
        if (!isRTB || !preload || isShow || !loadIn || biddingLossReason != 0) {
            return
        }
        this.biddingLossReason = reason
        this.biddingWinPrice = winPrice
        // Missing winner info is reported as WIN_BIDDER 0.
        this.biddingWinAdType = winAdInfo?.adType ?: 0
        val extra = mutableMapOf<String, Any>()
        extra["WIN_PRICE"] = winPrice
        extra["LOSS_REASON"] = reason
        extra["WIN_BIDDER"] = biddingWinAdType
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extra))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, whatever its loss price. Prices are sent truncated to Int, so
        // 12.9 becomes 12.
        if (!isRTB || isBiddingWinReported) {
            return
        }
        isBiddingWinReported = true
        this.biddingLossReason = 0
        this.biddingLossPrice = lossPrice
        val extra = mutableMapOf<String, Any>()
        extra["COST_PRICE"] = advertisementInfo.salePrice.toInt()
        extra["HIGHEST_LOSS_PRICE"] = biddingLossPrice.toInt()
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extra))
    }

    /**
     * Blocks any later ad request and records a loss with reason 2, subject to the checks in
     * onBiddingAdLoss.
     */
    override fun onRtbLevelTimeout() {
        rtbLevelTimeout = true
        onBiddingAdLoss(2)
    }

    /**
     * Writes the stored loss reason into adInfo and forwards extra to biddingListener. For client
     * bidding the ad is also told, with the loss code and winner id mapped by PtgAdConstans; when
     * no ad is cached, nothing is notified.
     */
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String) {
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                val reason = VelmeRaLossReason()
                reason.lossCode = PtgAdConstans.getLossCode(biddingLossReason)
                reason.winPrice = biddingWinPrice.toDouble()
                reason.winAdnId = PtgAdConstans.getWinAdnId(biddingWinAdType)
                ptgRewardVideoAd?.notifyBidLoss(reason)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Clears the loss reason on adInfo and forwards the result. For client bidding it also gives
     * the ad the sale price and the highest losing price, not truncated.
     */
    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String) {
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                ptgRewardVideoAd?.notifyBidWin(advertisementInfo.salePrice, biddingLossPrice)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
