/*
 * Loads and shows a rewarded video through the Stars ad SDK for one ad slot, and turns the SDK
 * callbacks into calls on the loader and reward listeners. loadAd initializes the SDK under a
 * timeout, requestAd fetches the ad, and a success either shows it at once or, when preloading,
 * waits for showAd. Private flags make sure each load outcome, exposure, close or skip and reward
 * is reported only once. For RTB loads it also reports bidding wins and losses, both to the
 * bidding listener and to the SDK ad when defaultAdv is 2.
 */
package com.oblatix.adsdk.biz.loader.sdk.reward

import android.app.Activity
import android.text.TextUtils
import com.oblatix.AdLogger2
import com.oblatix.BooleanLogger
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.StarsAdError
import com.oblatix.ads.open.api.StarsAdManage
import com.oblatix.ads.open.api.StarsAdsSDK
import com.oblatix.ads.open.api.reward.StarsRewardVideoAd
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.initializer.AdSdkInitializer
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * When isRTB is true, every load, click, skip and exposure event goes to the onRtb* listener
 * methods, which are given advertisementInfo. When preload is true, a successful load waits for
 * showAd instead of showing at once.
 */
class RewardStarsAdLoader(
    private val activity: Activity,
    private val advertisementInfo: AdvertisementInfo,
    private val bid: String,
    private var loaderListener: AdLoaderListener?,
    private var rewardAdListener: RewardAdListener? = null,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener {
    /**
     * Set once loadAd starts. No second load is started after that, and a failure is reported only
     * after it is set.
     */
    private var loadIn = false
    /**
     * Set by the first load outcome (success, failure or clear). Once set, later failures are
     * ignored and a late success is destroyed.
     */
    private var loadOut = false
    private var isAdExpose = false
    private var isAdRenderFail = false
    /**
     * Shared by onAdClose and onAdSkip, so only the first of the two is reported. clear also sets
     * it, which silences both callbacks afterwards.
     */
    private var isAdStop = false
    private var isRewarded = false
    private var isShow = false//是否已展示
    private var rtbLevelTimeout = false//是否触发全局超时
    private var starsRewardVideoAd: StarsRewardVideoAd? = null

    /**
     * Zero means no loss has been recorded. Any other value blocks further onBiddingAdLoss
     * reports, and onBiddingAdWin sets it back to 0.
     */
    private var biddingLossReason = 0
    private var biddingLossPrice = 0.0
    private var isBiddingWinReported = false
    private var biddingWinPrice = 0.0
    private var biddingWinAdType = 0

    /**
     * Attached to the ad only in onRewardVideoLoadSuccess, so these callbacks fire only for an ad
     * this loader kept.
     */
    private val rewardAdInteractionListener = object : StarsRewardVideoAd.RewardAdListener {
        override fun onAdClick() {
            adLog("RewardStarsAdLoader, onAdClick")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
        }

        override fun onAdShow() {
            adLog("RewardStarsAdLoader, onAdShow")
            // The SDK may call onAdShow more than once. Play start, exposure and onADExpose are
            // forwarded only the first time.
            if (isAdExpose) {
                return
            }
            isAdExpose = true
            loaderListener?.onAdSdkPlayStart()
            rewardAdListener?.onVideoStart()
            if (isRTB) {
                loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
            } else {
                loaderListener?.onAdSdkExpose()
            }
            rewardAdListener?.onADExpose()
        }

        override fun onVideoComplete() {
            adLog("RewardStarsAdLoader, onVideoComplete")
            loaderListener?.onAdSdkPlayComplete()
            rewardAdListener?.onVideoComplete()
        }

        override fun onVideoError(error: StarsAdError) {
            adLog("RewardStarsAdLoader, onVideoError code:${error.code} msg:${error.msg}")
            // A null or non-numeric SDK code falls back to 11. For example, "abc" becomes 11 and
            // "3" becomes 3.
            val code = error.code?.toIntOrNull() ?: 11
            loaderListener?.onAdRenderFail(
                advertisementInfo,
                code,
                "stars onVideoError: ${error.msg}"
            )
            rewardAdListener?.onVideoFailed(code, "stars onVideoError: ${error.msg}")
        }

        override fun onAdClose() {
            adLog("RewardStarsAdLoader, onAdClose")
            if (isAdStop) {
                return
            }
            isAdStop = true
            rewardAdListener?.onADClose(bid)
            loaderListener?.onAdClose(null)
        }

        override fun onAdSkip() {
            adLog("RewardStarsAdLoader, onAdSkip")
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

        override fun onRewardArrived(isRewardValid: Boolean) {
            adLog("RewardStarsAdLoader, onRewardArrived isRewardValid:$isRewardValid")
            // An invalid reward is ignored, and only the first valid one reaches the listeners.
            if (!isRewardValid) {
                return
            }
            if (isRewarded) {
                return
            }
            isRewarded = true
            loaderListener?.onAdSdkReward()
            rewardAdListener?.onReward(bid)
        }
    }

    private fun adLoadFail(errorCode: Int, errorMsg: String?) {
        adLog("RewardStarsAdLoader, adLoadFail code:$errorCode msg:$errorMsg")
        // Drops a failure that comes before loadAd, after the load already ended, or once valid is
        // false. This keeps a timeout that fires after a success from reporting a second outcome.
        if (!valid || !loadIn || loadOut) {
            return
        }
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg ?: "", advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        rewardAdListener?.onError(errorCode, errorMsg ?: "")
    }

    private fun destroyAd() {
        try {
            // Nulling the reference makes isAdReady return false and turns later showAd calls into
            // no-ops. Exceptions from the SDK destroy call are only printed.
            starsRewardVideoAd?.destroy()
            starsRewardVideoAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onShowError(msg: String?) {
        AdLogger2.log("RewardStarsAdLoader, onShowError msg:", msg)
        // Only the first show error is reported, always with code 7.
        if (isAdRenderFail) {
            return
        }
        isAdRenderFail = true
        loaderListener?.onAdRenderFail(advertisementInfo, 7, "stars reward onShowError: $msg")
        rewardAdListener?.onError(7, "stars reward onShowError: $msg")
    }

    private fun requestAd() {
        try {
            val reqId = this.advertisementInfo.reqId
            // A non-numeric or missing adId gives slot id 0. reqId is only passed to the builder
            // when it is non-empty.
            val adSlot = AdSlot.Builder()
                .slotId(advertisementInfo.adId?.toLongOrNull() ?: 0L)
                .apply { if (!reqId.isNullOrEmpty()) this.reqId(reqId) }
                .build()
            val adManager = StarsAdsSDK.getAdManager()
            // A level-wide timeout already fired, so no further request is made
            if (rtbLevelTimeout) {
                adLog("RewardStarsAdLoader, 触发全局超时，不再执行后续广告请求")
                return
            }
            adManager.loadRewardVideoAd(adSlot, activity,
                object : StarsAdManage.StarsRewardVideoListener {
                    override fun onRewardVideoCached(ad: StarsRewardVideoAd) {
                        adLog("RewardStarsAdLoader, onRewardVideoCached")
                    }

                    override fun onRewardVideoLoadFail(error: StarsAdError) {
                        adLog("RewardStarsAdLoader, onRewardVideoLoadFail code:${error.code} msg:${error.msg}")
                        // The bidding loss (reason 3) is reported before the failure. For example,
                        // SDK code "5" gives 200005, and a null or non-numeric code gives 200007.
                        onBiddingAdLoss(3)
                        adLoadFail(
                            (error.code?.toIntOrNull() ?: 7) + 200000,
                            "stars onRewardVideoLoadFail code:${error.code} msg:${error.msg}"
                        )
                    }

                    override fun onRewardVideoLoadSuccess(ad: StarsRewardVideoAd) {
                        adLog("RewardStarsAdLoader, onRewardVideoLoadSuccess")
                        // A success arriving after a failure, timeout or clear is dropped and the
                        // ad is not kept: it is destroyed.
                        if (loadOut) {
                            try {
                                ad.destroy()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            return
                        }
                        loadOut = true
                        starsRewardVideoAd = ad
                        ad.setRewardAdListener(rewardAdInteractionListener)
                        // Client-side bidding: the SDK's ecpm becomes the sale price, and the
                        // third-party bid price is derived from it. For example, ecpm 500 with a
                        // bid ratio of 0.8 gives salePrice 500.0 and thirdMediaBidPrice 400.0. An
                        // ecpm of 0 or less leaves both unchanged.
                        if (isRTB && advertisementInfo.defaultAdv == 2) {
                            try {
                                val ecpm = ad.ecpm
                                if (ecpm > 0) {
                                    advertisementInfo.salePrice = ecpm.toDouble()
                                    advertisementInfo.thirdMediaBidPrice =
                                        advertisementInfo.salePrice * OblatixAdConfigManager.getBidRatio()
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            adLog("RewardStarsAdLoader, onRewardVideoLoadSuccess: clientBidding ${advertisementInfo.salePrice}")
                        }
                        if (isRTB) {
                            loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                        } else {
                            loaderListener?.onAdLoadSuccess(null)
                        }
                        rewardAdListener?.onADLoad()
                        // With preload off, the ad is shown as soon as it loads. showAd also keeps
                        // preload false from then on.
                        if (!preload) {
                            showAd(activity)
                        }
                    }
                })
        } catch (e: Throwable) {
            // Any exception while building the slot or calling the SDK is reported as a load
            // failure with code 7.
            adLoadFail(7, "stars reward requestAd error: ${e.message}")
        }
    }

    private fun show(activity: Activity) {
        adLog("RewardStarsAdLoader, show loadIn:$loadIn loadOut:$loadOut valid:$valid")
        // Shows at most once, and only after the load ended. A failed load leaves
        // starsRewardVideoAd null, so nothing is displayed.
        if (!valid || !loadOut || isShow) {
            return
        }
        isShow = true
        try {
            starsRewardVideoAd?.showAd(activity)
        } catch (e: Throwable) {
            onShowError(e.message)
        }
    }

    override fun clear() {
        if (!valid) return
        BooleanLogger.appendBoolean(
            StringBuilder("RewardStarsAdLoader, clear loadIn:").append(loadIn).append(" loadOut:"),
            loadOut
        )
        // A clear during loading reports failure code 2 first. This has to happen while loadOut is
        // still false and the listeners are still attached, otherwise adLoadFail would drop it or
        // reach nobody.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        // Detaching the listeners makes every SDK callback that arrives after clear a no-op toward
        // callers.
        loaderListener = null
        rewardAdListener = null
        destroyAd()
        release()
    }

    override fun closeAd() {
        adLog("RewardStarsAdLoader, closeAd")
        // Only destroys the SDK ad. No close callback is sent to the listeners.
        destroyAd()
    }

    override fun isAdReady(): Boolean {
        return try {
            // Besides returning readiness, it writes the result into advertisementInfo.isValid. A
            // null ad or an SDK exception gives false.
            val adReady = starsRewardVideoAd?.isValid ?: false
            advertisementInfo.isValid = adReady
            adReady
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun loadAd() {
        adLog("RewardStarsAdLoader, loadAd loadIn:$loadIn valid:$valid")
        // loadAd runs once per loader. Repeat calls, and calls after the loader became invalid, do
        // nothing.
        if (loadIn || !this.valid) {
            return
        }
        loadIn = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }
        // An empty appId or adId fails at once with code 5, after the load-start callback has
        // already gone out.
        if (TextUtils.isEmpty(advertisementInfo.appId)
            || TextUtils.isEmpty(advertisementInfo.adId)
        ) {
            adLoadFail(5, "广告ID为空")
            return
        }
        // The SDK init runs on subscribe. The stream never emits, so the timeout covers the init
        // callback and requestAd too.
        val observable = Observable.defer {
            SdkClientManager.initStarsSdk(
                advertisementInfo.appId,
                object : AdSdkInitializer.InitCallback {
                    override fun onSuccess() {
                        requestAd()
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        // Init failure codes are shifted by 200000 the same way as request
                        // failures. For example, init code 12 becomes 200012.
                        adLoadFail(errCode + 200000, "stars sdk init fail: $errMsg")
                    }
                })
            Observable.never<Boolean>()
        }.timeout(
            AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout),
            TimeUnit.MILLISECONDS
        )
        // The timeout, or any other stream error, reports code 7. If the load already ended,
        // adLoadFail ignores it.
        subscribeAsync(
            observable,
            onError = {
                adLoadFail(7, "stars reward loadAd error: ${it.message}")
            }
        )
    }

    override fun onBiddingAdLoss(
        reason: Int,
        winPrice: Double,
        winAdInfo: AdvertisementInfo?
    ) {
        // A loss is reported only for an RTB preload that has started loading, has not been shown,
        // and has no loss recorded yet.
        if (!isRTB || !preload || isShow || !loadIn || biddingLossReason != 0) {
            return
        }
        adLog("RewardStarsAdLoader, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
        biddingLossReason = reason
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        // The extra JSON carries the win price, the loss reason and the winner's adType, which is
        // 0 when winAdInfo is null.
        this.reportBiddingFailed(
            this.advertisementInfo, JsonUtils.toJson(
                mapOf(
                    "WIN_PRICE" to winPrice,
                    "LOSS_REASON" to reason,
                    "WIN_BIDDER" to biddingWinAdType
                )
            )
        )
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A repeat win is ignored, whatever the first one's lossPrice.
        if (!isRTB || isBiddingWinReported) {
            return
        }
        // Clearing biddingLossReason here means the loss guard no longer counts a loss recorded
        // before the win. COST_PRICE and HIGHEST_LOSS_PRICE are truncated to Int, so 12.9 becomes
        // 12.
        isBiddingWinReported = true
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        this.reportBiddingSuccess(
            this.advertisementInfo, JsonUtils.toJson(
                mapOf(
                    "COST_PRICE" to this.advertisementInfo.salePrice.toInt(),
                    "HIGHEST_LOSS_PRICE" to biddingLossPrice.toInt()
                )
            )
        )
    }

    override fun onRtbLevelTimeout() {
        adLog("RewardStarsAdLoader, onRtbLevelTimeout")
        // The flag stops requestAd if the SDK init finishes later. The loss is reported with
        // reason 2, subject to onBiddingAdLoss's own guards.
        rtbLevelTimeout = true
        onBiddingAdLoss(2)
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("RewardStarsAdLoader, reportBiddingFailed reason:$biddingLossReason")
        // The recorded reason is copied onto the given info before it is forwarded, so the bidding
        // listener sees it.
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        if (this.advertisementInfo.defaultAdv == 2) {
            try {
                // Reason 1 is passed to the SDK as "0" and any other reason as "1", together with
                // the winning price as a string. This only happens for client-bidding ads
                // (defaultAdv 2) that have loaded.
                starsRewardVideoAd?.biddingLoss(
                    if (biddingLossReason == 1) "0" else "1",
                    biddingWinPrice.toString()
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        // A win always resets the loss reason on the given info before it is forwarded.
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        if (this.advertisementInfo.defaultAdv == 2) {
            try {
                // The SDK is told the win at the given info's salePrice, formatted as a Double
                // string such as "500.0".
                starsRewardVideoAd?.biddingWin(adInfo.salePrice.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun showAd(activity: Activity?) {
        // A null activity counts as a show error (code 7), and the ad is left untouched.
        if (activity == null) {
            onShowError("activity is null")
            return
        }
        preload = false
        show(activity)
    }

    companion object {
        private const val TAG = "RewardStarsAdLoader"
    }
}
