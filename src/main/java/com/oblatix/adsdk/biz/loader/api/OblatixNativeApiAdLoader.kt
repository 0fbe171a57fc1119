/*
 * Loads, shows and tracks one API-delivered native ad, reporting each stage to an AdLoaderListener
 * through its RTB callbacks when isRTB is set and its plain callbacks otherwise. loadAd either
 * loads a video into a TextureView through OblatixAdResourceLoader, whose result comes back
 * through onVideoLoadSuccess or onVideoLoadFail, or reports success at once for non-video ads.
 * showAd builds the feed view from the lazily created native ad info, and registerViews wires up
 * clicks, dislike and a 500 ms visibility poll that reports exposure. Bidding outcomes are
 * forwarded to biddingListener, clear() tears everything down, and boolean flags keep most
 * callbacks from being reported twice.
 */
package com.oblatix.adsdk.biz.loader.api

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.nativead.ApiOblatixNativeAdInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lifecycle.AdLifeCycleManager
import com.oblatix.adsdk.res.AdResourceDisplay
import com.oblatix.adsdk.res.AdResourceDisplayParam
import com.oblatix.adsdk.res.AdVideoLoadListener
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdViewUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The loader is also its own RTBBiddingAdListener and AdVideoLoadListener, so bidding results and
 * video loading results come back into this instance. preload is passed on as playWhenReady =
 * !preload, so a preloaded video is loaded without starting playback.
 */
class OblatixNativeApiAdLoader(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?,
    private val width: Int,
    private val height: Int,
    private val adCount: Int,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(), OblatixAdLoader, RTBBiddingAdListener, AdVideoLoadListener {
    companion object {
        private const val TAG = "OblatixNativeApiAdLoader"
    }

    /**
     * This is set on the first registerViews call, even when that call fails its null check, so
     * views can be registered only once.
     */
    private var registerViews = false
    /**
     * This becomes true after the first dislike click or after clear(), and from then on further
     * dislike clicks do not call onAdClose.
     */
    private var isAdStop = false

    private var detectorDisposable: Disposable? = null

    /**
     * loadIn marks that loadAd has started, and loadOut marks that a load result has been
     * delivered. Together they keep a failure from being reported after a success or a second
     * failure, and they let clear() tell whether a load is still pending.
     */
    private var loadIn = false
    private var loadOut = false

    /**
     * This is set at the start of showAd, so a show that fails cannot be retried, and bidding
     * losses are ignored from then on.
     */
    private var isStartShow = false
    private var isAdExpose = false
    private var isAdRenderSuccess = false
    private var isAdRenderFail = false

    private var adResourceDisplay: AdResourceDisplay? = null

    private var adContainer: ViewGroup? = null

    private var oblatixNativeAd: OblatixNativeAdInfo? = null

    /**
     * A biddingLossReason of 0 means no loss has been recorded. onBiddingAdWin resets it to 0, and
     * reportBiddingFailed copies it onto the AdvertisementInfo.
     */
    private var biddingLossReason = 0
    private var biddingWinPrice: Double = 0.0
    private var biddingWinAdType = 0
    private var biddingLossPrice: Double = 0.0
    private var isBiddingWinReported = false

    private var rtbLevelTimeout = false

    /**
     * This is set only by hostPause, so hostResume restarts playback only for a pause that this
     * loader caused and does not start a preloaded video.
     */
    private var isPause = false

    override fun getNativeAdInfo(): OblatixNativeAdInfo? {
            // The info object is built on the first call with the display and listener held at
            // that moment, and the same object is returned after that.
            if (oblatixNativeAd == null) {
                oblatixNativeAd = ApiOblatixNativeAdInfo(this, advertisementInfo, adResourceDisplay, loaderListener)
            }
            return oblatixNativeAd
        }

    private fun adLoadFail(errorCode: Int, errorMsg: String) {
        // The failure is dropped once the loader is no longer valid or a result has already been
        // delivered. For example, a playback failure after onVideoLoadSuccess set loadOut is not
        // reported.
        if (valid && !loadOut) {
            loadOut = true
            if (isRTB) {
                loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
            } else {
                loaderListener?.onAdLoadFail(errorCode, errorMsg)
            }
        }
    }

    override fun onAdVideoPlayEnd(player: AdResourceDisplay) {
        adLog("${TAG}, onAdVideoPlayEnd")
    }

    override fun onAdVideoPlayFail(errorCode: Int, errorMsg: String) {
        adLog("${TAG}, onAdVideoPlayFail, errorCode: $errorCode, errorMsg: $errorMsg")
        // A playback error is reported as a load failure, but the loadOut guard keeps it silent
        // once loading has already succeeded.
        adLoadFail(errorCode, errorMsg)
    }

    override fun onAdVideoPlayStart(player: AdResourceDisplay) {
        adLog("${TAG}, onAdVideoPlayStart")
    }

    override fun onBiddingAdLoss(
        reason: Int,
        winPrice: Double,
        winAdInfo: AdvertisementInfo?
    ) {
        // A loss is accepted only for RTB ads whose load has started, that have not begun showing,
        // and that have no recorded loss yet. The reason, the winning price and the winner's
        // adType (0 when winAdInfo is null) go into the extra JSON.
        if (isRTB && loadIn && !isStartShow && biddingLossReason == 0) {
            adLog("${TAG}, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
            biddingLossReason = reason
            biddingWinPrice = winPrice
            biddingWinAdType = winAdInfo?.adType ?: 0
            val lossExtra = mapOf(
                "WIN_PRICE" to winPrice,
                "LOSS_REASON" to reason,
                "WIN_BIDDER" to biddingWinAdType
            )
            reportBiddingFailed(advertisementInfo, JsonUtils.toJson(lossExtra))
        }
    }

    override fun onBiddingAdWin(
        lossPrice: Double,
        lossAdInfo: AdvertisementInfo?
    ) {
        // isBiddingWinReported marks the win as reported, so only the first win is sent.
        if (isRTB && !isBiddingWinReported) {
            isBiddingWinReported = true
            adLog("${TAG}, onBiddingAdWin")
            biddingLossReason = 0
            biddingLossPrice = lossPrice
            val winExtra = mapOf(
                "COST_PRICE" to advertisementInfo.salePrice.toInt(),
                "HIGHEST_LOSS_PRICE" to biddingLossPrice.toInt()
            )
            reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(winExtra))
        }
    }

    private fun onAdRenderSuccess(view: View) {
        // Later calls return here, so the listener sees at most one render success.
        if (isAdRenderSuccess) {
            return
        }
        isAdRenderSuccess = true
        loaderListener?.onAdRenderSuccess(advertisementInfo, view, width.toFloat(), height.toFloat())
    }

    private fun onShowError(msg: String?) {
        adLog("${TAG} onShowError, isAdRenderFail:$isAdRenderFail, msg:$msg")
        if (isAdRenderFail) {
            return
        }
        // After the first call, later errors are ignored. Render failures reach the listener with
        // code 7.
        isAdRenderFail = true
        loaderListener?.onAdRenderFail(
            advertisementInfo,
            7,
            "api广告渲染失败:$msg"
        )
    }

    override fun clear() {
        // The pending-load failure must be sent before loadOut is set and release() runs, because
        // adLoadFail checks both valid and loadOut. A load that was started but has not finished
        // is reported as failing with code 2.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        detectorDisposable?.dispose()
        adResourceDisplay?.release()
        adResourceDisplay = null
        loaderListener = null
        release()
    }

    override fun closeAd() {
        adLog("${TAG}, closeAd")
        // This stops exposure polling and empties the container, but the video display is kept;
        // clear() is what releases it.
        detectorDisposable?.dispose()
        adContainer?.removeAllViews()
    }

    override fun hostPause() {
        adLog("${TAG}, hostPause")
        isPause = true
        adResourceDisplay?.pause()
    }

    override fun hostResume() {
        adLog("${TAG}, hostResume isPause:$isPause")
        if (isPause) {
            isPause = false
            adResourceDisplay?.play()
        }
    }

    override fun hostStop() {
        adLog("${TAG}, hostStop")
        detectorDisposable?.dispose()
    }

    override fun loadAd() {
        adLog("${TAG}, loadAd loadIn:$loadIn, valid:$valid, isRTB:$isRTB")
        if (loadIn) {
            return
        }
        if (!valid) {
            return
        }
        loadIn = true
        // RTB ads use the listener's RTB variants, which also receive the AdvertisementInfo.
        if (isRTB) {
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
        } else {
            loaderListener?.onAdLoadStart()
        }

        // An ad counts as video when hasVideo is 1 or adTemplateType is 3. Any other ad has no
        // resource to fetch, so it succeeds immediately with a null view.
        if (advertisementInfo.hasVideo == 1 || advertisementInfo.adTemplateType == 3) {
            val textureView = TextureView(activity)
            textureView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            OblatixAdResourceLoader.loadVideo(textureView, advertisementInfo.adVideoUrl_2, this, AdResourceDisplayParam(
                touchPause = true,
                touchMute = true,
                playWhenReady = !preload
            ))
        } else {
            loadOut = true
            if (isRTB) {
                loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
            } else {
                loaderListener?.onAdLoadSuccess(null)
            }
        }
    }

    override fun onVideoLoadFail(errorCode: Int, errorMsg: String) {
        adLog("${TAG}, onVideoLoadFail, errorCode: $errorCode, errorMsg: $errorMsg")
        adLoadFail(errorCode, errorMsg)
    }

    override fun onVideoLoadSuccess(player: AdResourceDisplay, width: Int, height: Int) {
        adLog("${TAG}, onVideoLoadSuccess, width: $width, height: $height")
        // clear() ends with release(), which sets valid to false.
        if (!valid) {
            player.release()
            return
        }
        // Any earlier display is released before it is replaced, so that only one player is held
        // at a time.
        adResourceDisplay?.release()
        adResourceDisplay = player

        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
        } else {
            loaderListener?.onAdLoadSuccess(null)
        }
    }

    override fun onRtbLevelTimeout() {
        adLog("${TAG}, onRtbLevelTimeout")
        rtbLevelTimeout = true
        // The timeout is reported as a loss with reason 2, which goes through the same guards as
        // any other loss.
        onBiddingAdLoss(2)
    }

    override fun registerViews(
        activity: Activity?,
        container: ViewGroup?,
        imageViews: List<View>?,
        clickViews: List<View>?,
        creativeViews: List<View>?,
        dislikeView: View?
    ) {
        if (registerViews) {
            return
        }
        registerViews = true
        // A null container or null click list is reported as a render failure, and the
        // registration flag stays set.
        if (container == null || clickViews == null) return onShowError("view is null")

        loaderListener?.onRegisterViews(activity, container)

        adContainer = container
        adLog("${TAG}, registerViews image size:${imageViews?.size} click size:${clickViews.size}")

        clickViews.forEach { view ->
            view.setOnClickListener {
                adLog("${TAG}, onAdClicked ${advertisementInfo.adTitle}")
                if (isRTB) {
                    loaderListener?.onRtbAdClick(advertisementInfo)
                } else {
                    loaderListener?.onAdSdkClick()
                }
            }
        }

        // 广告展示检测
        val isActivityVisible = if (activity == null) true else AdLifeCycleManager.isActivityVisible(activity)
        adLog("${TAG}, onDetector isActivityVisible:$isActivityVisible")
        detectorDisposable?.dispose()
        // Every 500 ms the container and the first image view are checked. The tick passes on true
        // only when both are visible, the container has children and its global visible rectangle
        // has a non-zero area. For example, a 300x0 rectangle gives an area of 0 and is skipped.
        // An empty or null image list counts as visible.
        detectorDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).flatMap {
            val childCount = container.childCount
            val globalVisibleRect = Rect()
            val containerVisibility = (container.visibility == View.VISIBLE)
                    && (container.isShown && container.getGlobalVisibleRect(globalVisibleRect))
            val imageVisibility = if (imageViews.isNullOrEmpty()) true else {
                imageViews[0].visibility == View.VISIBLE && imageViews[0].isShown
            }
            adLog("${TAG}, onDetector childCount:$childCount, containerVisibility:$containerVisibility, imageVisibility:$imageVisibility")

            // 容器与图片可见且可视面积大于0时视为曝光
            if (imageVisibility && containerVisibility
                && childCount > 0 && globalVisibleRect.width() * globalVisibleRect.height() > 0) {
                Observable.just(true)
            } else {
                Observable.empty<Boolean>()
            }
        }.subscribeAsync {
            // The poll disposes itself on the first visible tick, and isAdExpose makes sure
            // exposure is reported only once.
            detectorDisposable?.dispose()
            adLog("${TAG}, onAdShow isAdExpose:$isAdExpose, isAdRenderFail:$isAdRenderFail")
            if (!isAdExpose) {
                isAdExpose = true
                if (isRTB) {
                    loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
                } else {
                    loaderListener?.onAdSdkExpose()
                }
            }
        }

        dislikeView?.setOnClickListener {
            adLog("${TAG}, 广告${advertisementInfo.adTitle}不喜欢点击")
            if (!isAdStop) {
                isAdStop = true
                loaderListener?.onAdClose(dislikeView)
            }
        }
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("${TAG}, reportBiddingFailed reason:${biddingLossReason}")
        // The recorded loss reason is written onto the ad info before forwarding, and 0 means no
        // loss was recorded.
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("${TAG}, reportBiddingSuccess")
        // On a win, the ad info's loss reason is cleared to 0 before the listener is notified.
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
    }

    override fun showAd(showActivity: Activity?, container: ViewGroup) {
        adLog("${TAG}, showAd, loadIn: $loadIn, loadOut: $loadOut, isStartShow:$isStartShow, valid: $valid")

        if (isStartShow) { // 不允许重复展示
            return
        }
        isStartShow = true

        // Both a missing ad and an exception thrown while building the view end in onShowError, so
        // the listener gets onAdRenderFail instead of a crash.
        val ad = getNativeAdInfo() ?: return onShowError("ad is null")
        try {
            val view = AdViewUtils.createNativeFeed(activity, showActivity, this, ad)

            // The container's earlier children are removed first, so it holds only this ad's view.
            container.removeAllViews()
            container.addView(view)
            onAdRenderSuccess(view)
        } catch (e: Exception) {
            adLog("${TAG}, showAd, e:${e.message}")
            return onShowError(e.message)
        }
    }
}
