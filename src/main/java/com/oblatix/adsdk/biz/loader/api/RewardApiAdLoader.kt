/*
 * Loads one reward video from the ad record's video URL into a RewardVideoAdView, then shows it
 * full-screen in a non-cancelable dialog with a one-second countdown that grants the reward once
 * forceDuration seconds have run. loadAd starts the load, and the player listener's onPlayerReady
 * marks the ad ready. It then shows the ad at once when it is not preloaded and the constructor
 * context is an Activity; otherwise it waits for showAd. Outcomes go to AdLoaderListener (RTB or
 * plain callbacks, chosen by isRTB), to RewardAdListener and, on the RTB path, to the preload
 * state listener. Bidding callbacks record a loss or a win and forward a JSON summary to
 * biddingListener. hostPause, hostResume and the skip dialog stop and restart the same countdown,
 * and clear tears everything down.
 */
package com.oblatix.adsdk.biz.loader.api

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import com.oblatix.AdLogger2
import com.oblatix.BooleanLogger
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.loader.view.PlayerListener
import com.oblatix.adsdk.biz.loader.view.RewardAdView
import com.oblatix.adsdk.biz.loader.view.template.reward.RewardVideoAdView
import com.oblatix.adsdk.biz.manager.PreLoadAdLoader
import com.oblatix.adsdk.biz.manager.PreLoadState
import com.oblatix.adsdk.biz.manager.PreLoadStateListener
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.dialog.FullScreenDialog
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.mainThread
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdViewUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The activity parameter may be any Context; the dialog is shown only when it is an Activity, or
 * when showAd is given one.
 */
@SuppressLint("CheckResult")
class RewardApiAdLoader(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private val bid: String,
    private var loaderListener: AdLoaderListener?,
    private var rewardAdListener: RewardAdListener? = null,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false,
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener, PreLoadAdLoader, PreLoadStateListener {
    companion object {
        private const val TAG = "RewardApiAdLoader"
    }

    /**
     * loadIn blocks a second loadAd. loadOut marks that a load outcome was reported, so adLoadFail
     * fires at most once and clear reports failure only for a load still in flight.
     */
    private var loadIn = false
    private var loadOut = false
    private var isReady = false
    private var isReward = false
    /**
     * isSkip is true while the skip confirmation is open, so hostResume does not restart playback
     * underneath it.
     */
    private var isSkip = false
    private var isShow = false
    /**
     * isPause is set only by hostPause on a non-preloaded ad, and hostResume acts only when it is
     * set.
     */
    private var isPause = false
    private var dialog: Dialog? = null

    /**
     * Seconds left until the reward. It is never reset when the countdown restarts, so after a
     * pause the count continues from where it stopped.
     */
    private var rewardRemainder = advertisementInfo.forceDuration
    private var rewardAdView: RewardAdView? = null
    /**
     * A non-null value means a countdown is running; stopCountDown disposes of it and sets it back
     * to null.
     */
    private var rewardCountDown: Disposable? = null
    /**
     * Ensures completion is reported once per ready cycle; onPlayerReady resets it.
     */
    private var hasPlayEnd = false
    //-------------------------竞价相关------------------------
    private var biddingLossReason: Int = 0       //竞价竞败原因
    private var biddingLossPrice: Double = 0.0   //竞价最高竞败方出价
    /**
     * Zero in biddingLossReason means no loss is recorded yet, and onBiddingAdLoss records only
     * the first loss.
     */
    private var isBiddingWinReported = false
    private var biddingWinAdType: Int = 0        //竞价胜利方广告类型
    private var biddingWinPrice: Double = 0.0    //竞价胜利方出价
    //-------------------------竞价end------------------------
    //-------------------------预加载状态------------------------
    override val preLoadAd: AdvertisementInfo
        get() = advertisementInfo
    /**
     * Changes from DEFAULT only through onPreLoadSuccess or onPreLoadFail, and this loader calls
     * those only on the RTB path.
     */
    override var preLoadState: PreLoadState = PreLoadState.DEFAULT
        private set
    override var preLoadCode = 0          //预加载失败，错误码
        private set
    override var preLoadMsg: String? = null  //预加载失败，错误信息
        private set
    //-------------------------end------------------------
    private var preLoadStateListener: PreLoadStateListener? = null

    /**
     * Reports only while valid (from BaseTaskManager) and before any other outcome. The RTB path
     * also records a preload failure, and rewardAdListener.onError is called on both paths.
     */
    private fun adLoadFail(errorCode: Int, errorMsg: String) {
        if (valid && !loadOut) {
            loadOut = true
            if (isRTB) {
                loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
                onPreLoadFail(errorCode, errorMsg)
            } else {
                this.loaderListener?.onAdLoadFail(errorCode, errorMsg)
            }
            this.rewardAdListener?.onError(errorCode, errorMsg)
        }
    }

    /**
     * Sends the fixed code 7 to both listeners. Used when showAd gets no Activity.
     */
    private fun onShowError(msg: String) {
        AdLogger2.log("$TAG onShowError msg:", msg)
        loaderListener?.onAdRenderFail(
            advertisementInfo,
            7,
            "api广告渲染失败:$msg"
        )
        rewardAdListener?.onVideoFailed(7, "api广告渲染失败:$msg")
    }

    /**
     * Playback failures after loading are reported as render failures, so they leave loadOut and
     * the preload state untouched.
     */
    private fun onVideoFailed(errorCode: Int, errorMsg: String) {
        adLog("$TAG onVideoFailed $errorCode $errorMsg")
        this.loaderListener?.onAdRenderFail(advertisementInfo, errorCode, errorMsg)
        this.rewardAdListener?.onVideoFailed(errorCode, errorMsg)
    }

    /**
     * The root view and the shop button report the same click event. Skip pauses and asks for
     * confirmation: confirming reports the skip and releases the view, while cancelling resumes
     * playback and restarts the countdown. Close reports the close with bid and releases the view.
     */
    private fun showRewardDialog(activity: Activity, rewardVideoAdView: RewardAdView) {
        adLog("$TAG, showRewardDialog")
        rewardVideoAdView.rootView.setOnClickListener {
            adLog("$TAG, onAdSdkClick")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
        }
        rewardVideoAdView.voiceSwitchView.setOnClickListener {
            adLog("$TAG, switchVoice")
            rewardVideoAdView.switchVoice()
        }
        rewardVideoAdView.rewardShopView.setOnClickListener {
            adLog("$TAG, onAdShop")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
        }
        rewardVideoAdView.rewardSkipView.setOnClickListener {
            adLog("$TAG, onAdSkip showCloseDialog")
            stopCountDown()
            AdViewUtils.showCloseDialog(
                activity, { dialog, which ->
                    adLog("$TAG, onAdSkip")
                    isSkip = false
                    rewardAdListener?.onVideoSkip()
                    loaderListener?.onAdSkip()
                    rewardVideoAdView.release()
                }, { dialog, which ->
                    adLog("$TAG, onAdDismiss")
                    isSkip = false
                    dialog?.dismiss()
                    rewardAdView?.resume()
                    startCountdown()
                }
            )
            // Set after the confirmation is requested, so a hostResume while it is open leaves the
            // ad paused.
            isSkip = true
        }
        rewardVideoAdView.rewardCloseView.setOnClickListener {
            adLog("$TAG, onAdClose")
            rewardAdListener?.onADClose(bid)
            loaderListener?.onAdClose(rewardVideoAdView.rewardCloseView)
            rewardVideoAdView.release()
        }
        // Kept in a field so closeAd can dismiss it. It is not cancelable, so it closes only
        // through the paths wired above.
        dialog = FullScreenDialog(activity, rewardVideoAdView.rootView).apply {
            setCancelable(false)
        }
        dialog?.show()
    }

    /**
     * Reads the remaining video time from the view. It returns when none is left or a countdown is
     * already active, so repeated resume calls do not stack timers.
     */
    private fun startCountdown() {
        val videoRemainder = rewardAdView?.videoRemainder ?: 0L
        adLog("$TAG, startCountdown videoRemainder:$videoRemainder, rewardRemainder:$rewardRemainder")
        if (videoRemainder <= 0 || rewardCountDown != null) return
        // This emits videoRemainder + 1 ticks one second apart, and the first tick comes after one second.
        // With forceDuration 5, the ticks at 1, 2, 3, 4 and 5 seconds bring rewardRemainder to 0,
        // so the reward fires about 5 seconds after the countdown starts.
        rewardCountDown = Observable.intervalRange(
            0,
            videoRemainder + 1,
            1,
            1,
            TimeUnit.SECONDS,
            mainThread()
        ).subscribe {
            // With forceDuration 0 this branch never runs, so no reward is reported from here.
            // After reaching 0 the value stays there, and later ticks only report progress.
            if (rewardRemainder > 0L) {
                rewardRemainder -= 1
                rewardAdView?.updateCountDown(rewardRemainder)
                if (rewardRemainder == 0L) {
                    if (!isReward) {
                        adLog("$TAG, onAdReward")
                        loaderListener?.onAdSdkReward()
                        rewardAdListener?.onReward(bid)
                        // isReward keeps a restarted countdown from granting the reward twice.
                        isReward = true
                    }
                }
            }
            // Progress is sent on every tick, but only once the player reports a positive duration
            // and position.
            val videoDuration = rewardAdView?.videoDuration ?: 0L
            val videoCurrentPosition = rewardAdView?.videoCurrentPosition ?: 0L
            if (videoDuration > 0 && videoCurrentPosition > 0) {
                loaderListener?.onAdSdkPlayProgress(
                    videoDuration,
                    videoCurrentPosition
                )
                rewardAdListener?.onVideoProgress(videoDuration, videoCurrentPosition)
            }
        }
    }

    /**
     * Reports exposure right away at show time. The RTB variant also passes the root view.
     */
    private fun startExposeTimer() {
        adLog("$TAG, exposeTimer timeout")
        if (isRTB) {
            loaderListener?.onRtbLoadDetectExposed(rewardAdView?.rootView, advertisementInfo)
        } else {
            loaderListener?.onAdSdkExpose()
        }
        rewardAdListener?.onADExpose()
    }

    /**
     * adLoadFail must run before the listeners are nulled, or the failure with code 2 would reach
     * no one. After this no callbacks are delivered.
     */
    override fun clear() {
        adLog(
            "$TAG, clear, loadIn: $loadIn, loadOut: $loadOut, valid: $valid"
        )
        closeAd()
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        rewardAdView?.release()
        loaderListener = null
        rewardAdListener = null
        release()
    }

    /**
     * Stops playback and the countdown and dismisses the dialog without notifying any listener.
     */
    override fun closeAd() {
        adLog("$TAG, closeAd")
        stopCountDown()
        isSkip = false
        dialog?.dismiss()
        dialog = null
    }

    /**
     * A preloaded ad that has not been shown is not paused; showAd clears preload, so a shown ad
     * is.
     */
    override fun hostPause() {
        BooleanLogger.appendBoolean(StringBuilder("$TAG, hostPause preload:"), preload)
        if (!preload) {
            isPause = true
            stopCountDown()
        }
    }

    override fun hostResume() {
        BooleanLogger.appendBoolean(
            StringBuilder("$TAG, hostResume, preload: ").append(preload).append(", isSkip:").append(isSkip)
                .append(", isPause: "), isPause
        )
        // Resumes only what hostPause paused, and only when no skip confirmation is open.
        if (!preload && !isSkip && isPause) {
            isPause = false
            rewardAdView?.resume()
            startCountdown()
        }
    }

    override fun loadAd() {
        adLog(
            "$TAG, loadAd, loadIn: $loadIn, loadOut: $loadOut, valid: $valid"
        )
        // Runs once per loader; an invalid loader ignores the call.
        if (loadIn || !valid) return
        loadIn = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }
        // Built with the application context; the dialog later supplies the Activity window.
        val rewardVideoAdView = RewardVideoAdView(activity.applicationContext, preload)
        val url = advertisementInfo.adVideoUrl_2
        // An empty URL records bidding loss reason 5 and fails with code 12. rewardAdView stays
        // null, so showAd will not show anything.
        if (url.isNullOrEmpty()) {
            adLog("$TAG, url is empty")
            onBiddingAdLoss(5)
            adLoadFail(
                12,
                "url is empty"
            )
            return
        }
        rewardVideoAdView.updateRemark(
            advertisementInfo.adTitle,
            advertisementInfo.adContent,
            advertisementInfo.adTip,
            advertisementInfo.iconCopywriting,
            advertisementInfo.icon
        )
        // The first countdown text shows the full forceDuration.
        rewardVideoAdView.updateCountDown(rewardRemainder)
        adLog("$TAG, onAdLoaded")
        rewardVideoAdView.onAdLoaded(url, object : PlayerListener {
            override fun onPlayerStart() {
                adLog("$TAG, onPlayerStart")
                // Play start is forwarded only after the ad is shown, so playback during preload
                // is not reported.
                if (isShow) {
                    loaderListener?.onAdSdkPlayStart()
                    rewardAdListener?.onVideoStart()
                }
            }

            override fun onPlayerReady() {
                adLog("$TAG, onPlayerReady, isReady: $isReady")
                // onPlayerReady can fire more than once; only the first call reports a load
                // success and can trigger the auto-show.
                if (!isReady) {
                    isReady = true
                    hasPlayEnd = false
                    loadOut = true
                    if (isRTB) {
                        loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                        onPreLoadSuccess(null)
                    } else {
                        loaderListener?.onAdLoadSuccess(null)
                    }
                    rewardAdListener?.onADLoad()
                    // Auto-show happens only for a non-preloaded load whose constructor context is
                    // an Activity. Otherwise the ad waits for showAd.
                    if (!preload && !isShow && activity is Activity) {
                        isShow = true
                        rewardAdView?.play()
                        showRewardDialog(activity, rewardVideoAdView)
                        startCountdown()
                        startExposeTimer()
                    }
                }
            }

            override fun onPlayerEnded() {
                adLog("$TAG, onPlayerEnded, hasPlayEnd: $hasPlayEnd")
                if (!hasPlayEnd) {
                    hasPlayEnd = true
                    loaderListener?.onAdSdkPlayComplete()
                    rewardAdListener?.onVideoComplete()
                }
            }

            // Playback errors go out as render failures and load errors as load failures. Both
            // record bidding loss reason 5 and release the view.
            override fun onPlayerError(code: Int, msg: String?) {
                adLog("$TAG, onPlayerError, code: $code, msg: $msg")
                onBiddingAdLoss(5)
                onVideoFailed(code, msg ?: "广告播放异常")
                rewardVideoAdView.release()
            }

            override fun onLoadError(code: Int, msg: String?) {
                adLog("$TAG, onLoadError, code: $code, msg: $msg")
                onBiddingAdLoss(5)
                adLoadFail(code, msg ?: "广告加载失败")
                rewardVideoAdView.release()
            }
        })
        // showAd, the countdown and the pause paths all read the view through this field.
        rewardAdView = rewardVideoAdView
    }

    //---------------竞价相关----------------
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        // Copies the recorded loss reason onto the ad record before forwarding.
        adLog("$TAG, reportBiddingFailed reason:$biddingLossReason")
        advertisementInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingSuccess")
        // A win clears any loss reason on the ad record.
        advertisementInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // A loss is recorded only for a preloaded ad whose load has started, and only the first
        // time. A missing winner gives WIN_BIDDER 0.
        if (preload && loadIn && biddingLossReason == 0) {//预加载
            adLog("$TAG, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
            biddingLossReason = reason
            biddingWinPrice = winPrice
            biddingWinAdType = winAdInfo?.adType ?: 0
            val extMap = mutableMapOf<String, Any>()
            extMap["WIN_PRICE"] = biddingWinPrice
            extMap["LOSS_REASON"] = biddingLossReason
            extMap["WIN_BIDDER"] = biddingWinAdType
            reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extMap))
        }
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, so repeat calls are ignored, whatever the loss price.
        if (isBiddingWinReported) return
        isBiddingWinReported = true
        adLog("$TAG, onBiddingAdWin")
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        // Both prices are truncated to Int, so a sale price of 12.9 is sent as 12.
        val extMap = mutableMapOf<String, Any>()
        extMap["COST_PRICE"] = advertisementInfo.salePrice.toInt()
        extMap["HIGHEST_LOSS_PRICE"] = biddingLossPrice.toInt()
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extMap))
    }

    override fun onRtbLevelTimeout() {
        adLog("$TAG, onRtbLevelTimeout")
        // A level timeout counts as loss reason 2.
        onBiddingAdLoss(2)
    }

    //---------------end----------------
    //---------------预加载回调----------------
    override fun onPreLoadFail(errorCode: Int, errorMsg: String) {
        // Stores the code and message so later reads of the preload fields see them, then
        // forwards.
        preLoadState = PreLoadState.LOAD_FAIL
        preLoadCode = errorCode
        preLoadMsg = errorMsg
        preLoadStateListener?.onPreLoadFail(errorCode, errorMsg)
    }

    override fun onPreLoadSuccess(adView: View?) {
        preLoadState = PreLoadState.LOAD_SUCCESS
        preLoadStateListener?.onPreLoadSuccess(adView)
    }

    override fun setPreInitListener(onPreLoadStateListener: PreLoadStateListener?) {
        // Holds a single listener, and each call replaces the previous one.
        preLoadStateListener = onPreLoadStateListener
    }

    //---------------end----------------

    override fun stopCountDown() {
        // Pausing the view here means every path that stops the countdown also stops the video,
        // while rewardRemainder is kept.
        adLog("$TAG, stopCountDown")
        rewardAdView?.pause()
        rewardCountDown?.dispose()
        rewardCountDown = null
    }

    //显示弹框
    override fun showAd(activity: Activity?) {
        // A null activity is reported as a show error with code 7.
        if (activity == null) {
            adLog("$TAG, showAd return, activity is null")
            onShowError("activity is null")
            return
        }
        val view = rewardAdView
        adLog("$TAG, showAd valid: $valid, isReady: $isReady, isShow: $isShow")
        // Shows at most once, and only after onPlayerReady. Clearing preload lets hostPause and
        // hostResume act on the shown ad.
        if (valid && isReady && !isShow && view != null) {
            preload = false
            isShow = true
            view.play()
            showRewardDialog(activity, view)
            startCountdown()
            startExposeTimer()
        }
    }
}
