/*
 * Loads a reward video ad for one slot from an ordered list of candidate ads, trying them one at a
 * time. processReward takes the first candidate off the caller's list. A non-SDK ad is cached for
 * the slot and loaded through an API loader. An SDK ad is loaded through an SDK loader, and when
 * it reports onError the next candidate is tried until the list runs out. Both loaders report
 * through two intercepting listeners that log events and, while preload is true, drop playback,
 * click, render and notification callbacks, so mostly load-related events reach the caller until
 * showAd clears the flag. startCountDown arms a load timeout that reports failure code 2 unless
 * onAdLoadSuccess or processEmptyAd stops it first, and showLoading and dismissLoading manage an
 * optional wait dialog.
 */
package com.oblatix.adsdk.biz.core

import android.app.Activity
import android.content.Context
import android.view.View

import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.manager.AdLoaderManager
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.dialog.WaitDialog
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.AdViewUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The context is treated as an Activity only where it is one. Within this class preload is only
 * ever written by showAd, which sets it to false, so it never turns back on.
 */
class OblatixRewardAdManager(private val activity: Context,
                           private val param: OblatixAdParam,
                           private val logTracker: OblatixAdLogger?,
                           internal var loadListener: AdLoaderListener?,
                           private var rewardAdListener: RewardAdListener?,
                           private var resourceLoadListener: AdResourceLoadListener?,
                           private var preload: Boolean) : BaseTaskManager(), RewardAdManager {

    companion object {
        const val TAG = "OblatixRewardAdManager"
        /**
         * Title given to the placeholder ad that createDefaultAdInfo builds.
         */
        const val AD_DEFAULT_TITLE = "激励视频"
        const val DEFAULT_AD_VIDEO =
            "https://media.example/default_ad_video.mp4"

        /**
         * Each call builds a new placeholder ad with defaultAdv set to 1. Its redirect URL is read
         * from OblatixAdVariable at the moment of the call.
         */
        fun createDefaultAdInfo(): AdvertisementInfo {
            val info = AdvertisementInfo()
            info.adTitle = AD_DEFAULT_TITLE
            info.adVideoUrl = DEFAULT_AD_VIDEO
            info.redirectUrl = OblatixAdVariable.AD_DEFAULT_VIDEO_REDIRECT_URL.get()
            info.defaultAdv = 1

            return info
        }
    }

    /**
     * The SDK candidate currently being tried. onError checks whether this is non-null to decide
     * between retrying and failing, so the API path and processEmptyAd reset it to null.
     */
    private var advertisementInfo: AdvertisementInfo? = null
    /**
     * This is the same list object the caller passed in, with tried candidates removed, so every
     * removal and clear here is visible to the caller.
     */
    private var advertisementInfoList: MutableList<AdvertisementInfo>? = null
    /**
     * Overwritten on each processReward call, including the retries that onError triggers. It is
     * handed each loader before that loader's loadAd runs.
     */
    private var onRewardListener: RewardAdManager.OnRewardLoaderListener? = null
    /**
     * Handle of the pending timeout; null when no timeout is armed or after stopCountDown.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Built lazily by showLoading and dropped by dismissLoading, so the next showLoading creates a
     * fresh dialog.
     */
    private var loadingView: WaitDialog? = null

    /**
     * Passed to every loader in place of loadListener. Load start, load success and load failure
     * are not gated by preload, so a preloading caller still learns whether the ad is ready. Every
     * other event is dropped while preload is true and is not replayed after showAd.
     */
    private val adLoaderInterceptListener = object : AdLoaderListener {
        override fun onAdClose(closeView: View?) {
            adLog(
                "$TAG, onAdClose"
            )
            if (preload) {
                return
            }
            loadListener?.onAdClose(closeView)
        }

        override fun onAdCountDownFinish() {
            adLog(
                "$TAG, onAdCountDownFinish"
            )
            if (preload) {
                return
            }
            loadListener?.onAdCountDownFinish()
        }

        override fun onAdItemChecked(position: Int) {
            if (preload) {
                return
            }
            loadListener?.onAdItemChecked(position)
        }

        override fun onAdLoadFail(msgCode: Int, msg: String?) {
            adLog(
                "$TAG, onAdLoadFail $msgCode $msg"
            )
            // Load failures go to resourceLoadListener together with the current SDK candidate,
            // rather than to loadListener. On the API path advertisementInfo is already null here.
            resourceLoadListener?.onResourceLoadFail(msgCode, msg ?: "", advertisementInfo)
        }

        override fun onAdLoadStart() {
            adLog(
                "$TAG, onAdLoadStart"
            )
            loadListener?.onAdLoadStart()
        }

        override fun onAdLoadSuccess(view: View?) {
            adLog(
                "$TAG, onAdLoadSuccess"
            )
            // Cancelling the timeout here keeps startCountDown from reporting a timeout failure
            // after the ad has already loaded.
            stopCountDown()
            loadListener?.onAdLoadSuccess(view)
        }

        override fun onAdRenderFail(
            errorAdInfo: AdvertisementInfo?,
            msgCode: Int,
            msg: String
        ) {
            adLog(
                "$TAG, onAdRenderFail, code: $msgCode, msg: $msg"
            )
            if (preload) {
                return
            }
            loadListener?.onAdRenderFail(errorAdInfo, msgCode, msg)
        }

        override fun onAdRenderSuccess(
            adInfo: AdvertisementInfo?,
            adView: View?,
            width: Float,
            height: Float
        ) {
            adLog(
                "$TAG, onAdRenderSuccess width: $width, height: $height"
            )
            if (preload) {
                return
            }
            loadListener?.onAdRenderSuccess(adInfo, adView, width, height)
        }

        override fun onAdSdkClick() {
            adLog(
                "$TAG, onAdSdkClick"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkClick()
        }

        override fun onAdSdkExpose() {
            adLog(
                "$TAG, onAdSdkExpose"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkExpose()
        }

        override fun onAdSdkPlayComplete() {
            adLog(
                "$TAG, onAdSdkPlayComplete"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkPlayComplete()
        }

        override fun onAdSdkPlayProgress(duration: Long, progress: Long) {
            adLog(
                "$TAG, onAdSdkPlayProgress"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkPlayProgress(duration, progress)
        }

        override fun onAdSdkPlayStart() {
            adLog(
                "$TAG, onAdSdkPlayStart"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkPlayStart()
        }

        override fun onAdSdkReward() {
            adLog(
                "$TAG, onAdSdkReward"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSdkReward()
        }

        override fun onAdSkip() {
            adLog(
                "$TAG, onAdSkip"
            )
            if (preload) {
                return
            }
            loadListener?.onAdSkip()
        }

        override fun sendDisplayNotification(useInfo: Map<String, Any?>?) {
            adLog(
                "$TAG, sendDisplayNotification"
            )
            if (preload) {
                return
            }
            loadListener?.sendDisplayNotification(useInfo)
        }

        override fun sendLossNotification(extInfo: Map<String, Any?>?) {
            adLog(
                "$TAG, sendLossNotification"
            )
            if (preload) {
                return
            }
            loadListener?.sendLossNotification(extInfo)
        }

        override fun sendWinNotification(useInfo: Map<String, Any?>?) {
            adLog(
                "$TAG, sendWinNotification"
            )
            if (preload) {
                return
            }
            loadListener?.sendWinNotification(useInfo)
        }
    }

    /**
     * Uses the same preload gating as adLoaderInterceptListener for reward callbacks. Only
     * onADLoad and onError pass through while preloading.
     */
    private val rewardAdInterceptListener = object : RewardAdListener {
        override fun onADClick() {
            adLog(
                "$TAG, onADClick"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onADClick()
        }

        override fun onADClose(showId: String?) {
            adLog(
                "$TAG, onADClose"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onADClose(showId)
        }

        override fun onADExpose() {
            adLog(
                "$TAG, onADExpose"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onADExpose()
        }

        override fun onADLoad() {
            adLog(
                "$TAG, onADLoad"
            )
            rewardAdListener?.onADLoad()
        }

        override fun onDeeplinkCallback(isSuccess: Boolean) {
            adLog(
                "$TAG, onDeeplinkCallback $isSuccess"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onDeeplinkCallback(isSuccess)
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            adLog(
                "$TAG, onError $errorCode $errorMessage"
            )
            // The outer listener hears every error first, even during preload. The manager then
            // chooses between failing and retrying.
            rewardAdListener?.onError(errorCode, errorMessage)
            // Example: for candidates [A, B], both SDK ads, A errors while advertisementInfo is A,
            // so processReward takes B. If B errors too, the list is empty and processEmptyAd
            // reports code 5. An API candidate leaves advertisementInfo null, so its error is
            // reported at once.
            if (advertisementInfo == null) {
                loadListener?.onAdLoadFail(errorCode, errorMessage)
            } else {
                // Fall back to the next ad left in the list
                processReward(advertisementInfoList, onRewardListener)
            }
        }

        override fun onReward(showId: String?) {
            adLog(
                "$TAG, onReward"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onReward(showId)
        }

        override fun onVideoComplete() {
            adLog(
                "$TAG, onVideoComplete"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onVideoComplete()
        }

        override fun onVideoFailed(errorCode: Int, errorMessage: String) {
            adLog(
                "$TAG, onVideoFailed"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onVideoFailed(errorCode, errorMessage)
        }

        override fun onVideoProgress(duration: Long, progress: Long) {
            if (preload) {
                return
            }
            rewardAdListener?.onVideoProgress(duration, progress)
        }

        override fun onVideoSkip() {
            adLog(
                "$TAG, onVideoSkip"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onVideoSkip()
        }

        override fun onVideoStart() {
            adLog(
                "$TAG, onVideoStart"
            )
            if (preload) {
                return
            }
            rewardAdListener?.onVideoStart()
        }
    }

    private var defaultAdInfo: AdvertisementInfo? = null
    /**
     * Built once per manager and then reused, so its redirect URL is the value read from
     * OblatixAdVariable on first use.
     */
    private fun getDefaultAdInfo(): AdvertisementInfo {
        if (defaultAdInfo == null) {
            defaultAdInfo = createDefaultAdInfo()
        }
        return defaultAdInfo!!
    }

    override fun clear() {
        release()
    }

    /**
     * Does nothing when no dialog exists. Nulling the field lets a later showLoading build a new
     * dialog.
     */
    override fun dismissLoading() {
        if (null == loadingView) {
            return
        }
        adLog(
            "$TAG, dismissLoading"
        )
        loadingView?.dismiss()
        loadingView = null
    }

    /**
     * Tries one candidate per call and mutates adInfoList, removing the first item and keeping the
     * rest for fallback. Null or empty input fails with code 5, and an SDK ad for which
     * AdLoaderManager returns no loader fails with code 9.
     */
    override fun processReward(
        adInfoList: MutableList<AdvertisementInfo>?,
        listener: RewardAdManager.OnRewardLoaderListener?
    ) {
        adLog("$TAG, processReward preload:$preload")
        this.onRewardListener = listener
        if (adInfoList.isNullOrEmpty()) {
            processEmptyAd(5, "广告信息为空")
            return
        }
        val adInfo = adInfoList[0]
        this.advertisementInfo = adInfo
        adInfoList.removeAt(0)
        this.advertisementInfoList = adInfoList
        // A non-SDK ad ends the fallback chain. It is cached under the slot, advertisementInfo is
        // cleared so a later onError reports failure instead of retrying, and the remaining
        // candidates are discarded.
        if (!adInfo.isSdkAd()) {
            AdUtils.cacheAd(param.slotId, adInfo)
            this.advertisementInfo = null
            adInfoList.clear()
            showRewardApiAd(adInfo)
        } else {
            val loader = AdLoaderManager.getSdkRewardLoader(
                activity, adInfo, AdUtils.getBid(logTracker), param, adLoaderInterceptListener,
                rewardAdInterceptListener, preload
            )
            if (null != loader) {
                // The caller receives the loader before loadAd is called, so it already holds the
                // loader if callbacks arrive during loading.
                onRewardListener?.onRewardLoader(loader, adInfo)
                loader.loadAd()
            } else {
                // Also clears the remaining candidates, so an unsupported SDK ad stops the chain
                // rather than moving on to the next one.
                processEmptyAd(
                    9,
                    "广告类型不支持"
                )
            }
        }
    }

    /**
     * Uses the cached placeholder from getDefaultAdInfo when item is null. When no loader is
     * available it reports code 9 straight to loadListener; unlike processEmptyAd, it leaves the
     * timeout and candidate state untouched.
     */
    private fun showRewardApiAd(item: AdvertisementInfo?) {
        adLog("$TAG, showRewardApiAd $item")
        val adInfo = item ?: getDefaultAdInfo()
        val loader = AdLoaderManager.getRewardApiAdLoader(
            activity, adInfo, param,
            AdUtils.getBid(logTracker), adLoaderInterceptListener,
            rewardAdInterceptListener, null, preload, false
        )
        if (loader != null) {
            onRewardListener?.onRewardLoader(loader, adInfo)
            loader.loadAd()
        } else {
            loadListener?.onAdLoadFail(
                9,
                "广告类型不支持"
            )
        }
    }

    /**
     * Final failure path. Resetting advertisementInfo means a late onError reports failure instead
     * of retrying. Stopping the timeout means it cannot report a second failure after this one.
     */
    private fun processEmptyAd(code: Int, msg: String) {
        adLog(
            "$TAG, processEmptyAd code:$code, msg:$msg"
        )
        advertisementInfo = null
        advertisementInfoList?.clear()
        stopCountDown()
        loadListener?.onAdLoadFail(code, msg)
    }

    /**
     * Only switches preload off, which lets the intercepting listeners forward every later event.
     * It does not start loading or replay events that were dropped earlier.
     */
    override fun showAd() {
        adLog("$TAG, showAd preload:$preload")
        preload = false
    }

    /**
     * An existing dialog is reused. When the context is not an Activity no dialog is created, and
     * the null-safe show call does nothing.
     */
    override fun showLoading() {
        adLog(
            "$TAG, showLoading"
        )
        if (null == loadingView) {
            if (activity is Activity) {
                loadingView = AdViewUtils.createRewardWaitDialog(activity as Activity)
            }
        }
        loadingView?.show()
    }

    /**
     * The timeout from OblatixAdConfigManager is in seconds, so a value of 10 fires once after 10 s.
     * If it fires first, onTimeOut runs and then onAdLoadFail with code 2. stopCountDown(), which
     * onAdLoadSuccess calls, cancels it.
     */
    override fun startCountDown(listener: RewardAdManager.OnLoadTimeOutListener?) {
        val timeout = OblatixAdConfigManager.getRewardAdLoadTimeout()
        adLog(
            "$TAG, startCountDown timeout:$timeout"
        )
        val observable = Observable.timer(timeout, TimeUnit.SECONDS)
        countDownDisposable = subscribeAsync(observable, {
            adLog(
                "$TAG, onTimeOut"
            )
            listener?.onTimeOut()
            // Code 2 marks a timeout, alongside code 5 for an empty candidate list and code 9 for
            // an unsupported ad type.
            loadListener?.onAdLoadFail(2, it.toString())
        })
    }

    /**
     * Repeated calls, such as from onAdLoadSuccess followed by processEmptyAd, have no further
     * effect because the handle is nulled after it is disposed.
     */
    override fun stopCountDown() {
        adLog(
            "$TAG, stopCountDown"
        )
        countDownDisposable?.dispose()
        countDownDisposable = null
    }
}
