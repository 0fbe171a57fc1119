/*
 * Loads a self-rendered native express ad through PtgAdSdk, shows it, and reports each stage to an
 * AdLoaderListener, an optional NativeAdLoadCallback and a TTNativeAdCallBack. load() leads to
 * loadAd(), which reports the start, checks the IDs and initializes the SDK under a fetch timeout.
 * The init callback then calls requestAd(), whose result either stores the ad and shows it (unless
 * preloading) or goes to adLoadFail(). Once-only flags guard each event, and loadOut settles the
 * load so that the first of success, failure, timeout or clear() decides it. In RTB mode, bid wins
 * and losses go to biddingListener and, for client bidding, back to the ad.
 */
package com.oblatix.adsdk.biz.loader.sdk.native_

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.NativeAdLoadCallback
import com.oblatix.adsdk.biz.TTNativeAdCallBack
import com.oblatix.adsdk.biz.TTNativeAdPlayerState
import com.oblatix.adsdk.biz.TTNativeNativeAdLoader
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.constant.PtgAdConstans
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.nativead.PtgOblatixNativeAdInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lib.PtgAdSdk
import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd
import com.oblatix.adsdk.lib.interf.PtgVideoAdListener
import com.oblatix.adsdk.lib.model.VelmeRaLossReason
import com.oblatix.adsdk.lib.model.AdError
import com.oblatix.adsdk.lib.model.AdSlot
import com.oblatix.adsdk.lib.provider.PtgAdNative
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils

import io.reactivex.Observable

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class FeedNativePtgAdLoader(
    private val activity: Context,
    private val advertisementInfo: AdvertisementInfo,
    private var loaderListener: AdLoaderListener?,
    private var loadCallback: NativeAdLoadCallback?,
    private val bid: String,
    private val width: Int,
    private val height: Int,
    private val adCount: Int,
    private val biddingListener: RTBBiddingAdListener? = null,
    private var preload: Boolean = false,
    private val isRTB: Boolean = false
) : BaseTaskManager(),
    OblatixAdLoader, RTBBiddingAdListener, TTNativeNativeAdLoader {

    /**
     * Set by the first load(). After that, load() shows the ad instead of loading again, unless
     * preload is still true.
     */
    private var loadFlag = false
    /**
     * Zero means no bidding loss is recorded. onBiddingAdLoss keeps only the first nonzero reason,
     * and onBiddingAdWin resets it to zero.
     */
    private var biddingLossReason: Int = 0
    private var biddingLossPrice: Double = 0.0
    private var isBiddingWinReported = false
    private var biddingWinPrice = 0.0
    private var biddingWinAdType = 0

    //ptg信息流广告
    private var ptgNativeExpressAd: PtgNativeExpressAd? = null

    //自建广告信息
    private var oblatixNativeAd: OblatixNativeAdInfo? = null

    /**
     * 是否开始load
     */
    private var loadIn = false

    /**
     * 是否load完成
     */
    private var loadOut = false

    /**
     * 是否停止展示
     */
    private var isAdStop = false

    /**
     * 是否加载成功
     */
    private var isLoadSuccess = false

    /**
     * 是否曝光
     */
    private var isAdExpose = false

    /**
     * 是否渲染成功
     */
    private var isAdRenderSuccess = false

    /**
     * 是否渲染失败
     */
    private var isAdRenderFail = false

    private var isStartShow = false

    /**
     * Set by onRtbLevelTimeout so that a requestAd() that has not run yet stops before asking the
     * SDK for an ad.
     */
    private var rtbLevelTimeout = false

    private var callback: TTNativeAdCallBack? = null

    companion object {
        private const val TAG = "FeedNativePtgAdLoader"
    }

    /**
     * Forwards SDK interaction events to loaderListener (RTB or plain variant) and to callback.
     * Exposure, render failure and dismiss are each reported at most once through their flags.
     */
    private val nativeAdListener = object : PtgNativeExpressAd.AdInteractionListener {
        override fun onAdClicked() {
            adLog("$TAG, onAdClicked")
            if (isRTB) {
                loaderListener?.onRtbAdClick(advertisementInfo)
            } else {
                loaderListener?.onAdSdkClick()
            }
            callback?.onAdClicked()
        }

        override fun onAdShow() {
            adLog("$TAG, onAdShow isAdExpose:$isAdExpose")
            if (isAdExpose) {
                return
            }
            isAdExpose = true
            if (isRTB) {
                loaderListener?.onRtbLoadDetectExposed(null, advertisementInfo)
            } else {
                loaderListener?.onAdSdkExpose()
            }
            callback?.onAdShow(null)
        }

        // Only logged, because render success is reported from show() through onAdRenderSuccess.
        override fun onRenderSuccess(view: View?) {
            adLog("$TAG, onRenderSuccess")
        }

        override fun onRenderFail(adError: AdError?) {
            adLog("$TAG, onRenderFail code:${adError?.errorCode} msg:${adError?.message}")
            if (isAdRenderFail) {
                return
            }
            isAdRenderFail = true
            // The error code is offset by 200000, using 7 when the SDK gives none: an errorCode of
            // 40001 becomes 240001, and a null error gives 200007. This shares isAdRenderFail with
            // onShowError, so only the first of the two reports.
            loaderListener?.onAdRenderFail(advertisementInfo, 200000 + (adError?.errorCode ?: 7), "ptg onRenderFail: ${adError?.message}")
            callback?.onRenderFailed()
        }

        override fun onAdDismiss() {
            adLog("$TAG, onAdDismiss")
            // clear() also sets isAdStop, so a dismiss that arrives after clearing is ignored.
            if (isAdStop) {
                return
            }
            isAdStop = true
            callback?.onAdRemove()
            loaderListener?.onAdClose(null)
        }
    }

    /**
     * Maps SDK video events onto TTNativeAdPlayerState values for callback, and start, completion
     * and progress onto loaderListener. registerViews binds it only for video ads.
     */
    private fun bindAdVideo(ad: PtgNativeExpressAd) {
        adLog("$TAG, bindAdVideo isVideo:${ad.isVideo}")
        ad.setVideoAdListener(object : PtgVideoAdListener {
            override fun onVideoStart() {
                adLog("$TAG, onVideoStart")
                loaderListener?.onAdSdkPlayStart()
                callback?.onPlayerStateChange(TTNativeAdPlayerState.PLAYING.value)
            }

            override fun onVideoPause() {
                adLog("$TAG, onVideoPause")
                callback?.onPlayerStateChange(TTNativeAdPlayerState.PAUSE.value)
            }

            override fun onVideoResume() {
                adLog("$TAG, onVideoResume")
                callback?.onPlayerStateChange(TTNativeAdPlayerState.PLAYING.value)
            }

            override fun onVideoComplete() {
                adLog("$TAG, onVideoComplete")
                loaderListener?.onAdSdkPlayComplete()
                callback?.onPlayerStateChange(TTNativeAdPlayerState.STOPPED.value)
            }

            override fun onVideoError(code: Int, msg: String?) {
                adLog("$TAG, onVideoError code:$code msg:$msg")
                loaderListener?.onAdRenderFail(advertisementInfo, 11, "ptg onVideoError:$code-$msg")
                callback?.onPlayerStateChange(TTNativeAdPlayerState.FAILED.value)
            }

            override fun onVideoProgressUpdate(duration: Long, position: Long) {
                loaderListener?.onAdSdkPlayProgress(duration, position)
            }
        })
    }

    /**
     * Exceptions from the SDK's destroy are swallowed. The reference is dropped only when destroy
     * returns normally.
     */
    private fun destroyAd() {
        try {
            ptgNativeExpressAd?.destroy()
            ptgNativeExpressAd = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onAdRenderSuccess(view: View) {
        if (isAdRenderSuccess) {
            return
        }
        isAdRenderSuccess = true

        // The view's current size is reported, so a view that is not yet laid out, such as the
        // empty fallback from show(), gives 0 by 0.
        loaderListener?.onAdRenderSuccess(advertisementInfo, view, view.width, view.height)
        callback?.onRenderSuccess(view)
    }

    private fun onShowError(msg: String) {
        adLog("$TAG, onShowError msg:$msg")
        if (isAdRenderFail) {
            return
        }
        isAdRenderFail = true
        loaderListener?.onAdRenderFail(advertisementInfo, 7, "ptg native onShowError: $msg")
    }

    override fun getAdView(): View? {
        return ptgNativeExpressAd?.mediaView
    }

    /**
     * Wraps the loaded ad once and reuses the wrapper. It returns null until an ad has loaded.
     */
    override fun getNativeAdInfo(): OblatixNativeAdInfo? {
        if (oblatixNativeAd == null && ptgNativeExpressAd != null) {
            oblatixNativeAd = PtgOblatixNativeAdInfo(this, advertisementInfo, ptgNativeExpressAd!!, loaderListener)
        }
        return oblatixNativeAd
    }

    override fun isAdReady(): Boolean {
        return super.isAdReady()
    }

    override fun load() {
        adLog("$TAG, load loadFlag:$loadFlag")
        // preload keeps load() on the loading path, so a preloading loader re-enters loadAd(),
        // where loadIn blocks a second request once one has started.
        if (!loadFlag || preload) {
            loadFlag = true
            loadAd()
        } else {
            show(activity as? Activity)
        }
    }

    override fun loadAd() {
        if (loadIn || !valid) {
            return
        }
        // loadFlag is false here only when loadAd() is called directly rather than through load().
        // With a loadCallback present, the request goes to onAdLoad instead of starting here.
        if (!loadFlag && loadCallback != null) {
            loadCallback?.onAdLoad(this, advertisementInfo.appId, advertisementInfo.adId, bid, "ptg", width, height)
        } else {
            loadIn = true
            if (isRTB) {
                loaderListener?.onRtbAdLoadStart(advertisementInfo)
            } else {
                loaderListener?.onAdLoadStart()
            }
            if (TextUtils.isEmpty(advertisementInfo.appId) || TextUtils.isEmpty(advertisementInfo.adId)) {
                adLoadFail(5, "广告ID为空")
                return
            }
            // The never-emitting stream ends only with the timeout error after the fetch timeout,
            // which becomes adLoadFail(7). If the load has already settled, loadOut makes that
            // call a no-op. The init result arrives through FeedNativePtgAdLoaderInitCallback.
            subscribeAsync(Observable.defer {
                //初始化通用广告SDK
                SdkClientManager.initPtgSdk(advertisementInfo.appId, FeedNativePtgAdLoaderInitCallback(this))
                Observable.never<Boolean>()
            }.timeout(AdUtils.getAdLoadTimeOut(advertisementInfo.fetchTimeout), TimeUnit.MILLISECONDS), doOnError = {
                adLoadFail(7, "ptg native loadAd error: ${it.message}")
            })
        }
    }

    internal fun requestAd() {
        try {
            if (rtbLevelTimeout) {
                adLog("$TAG, 触发全局超时，不再执行后续广告请求")
                return
            }
            val slotConfig = AdSlot.Builder().setPtgSlotId(advertisementInfo.adId ?: "").setSelfRender(true).build()
            PtgAdSdk.get().loadNativeExpressAd(activity.applicationContext, slotConfig, object : PtgAdNative.NativeExpressAdListener {
                override fun onError(adError: AdError?) {
                    adLog("$TAG, onError code:${adError?.errorCode} msg:${adError?.message}")
                    // A load error is recorded as bidding loss reason 3 before the load fails.
                    // onBiddingAdLoss ignores it outside an RTB preload.
                    onBiddingAdLoss(3)
                    adLoadFail((adError?.errorCode ?: 7) + 200000, "ptg onNativeError code:${adError?.errorCode} msg:${adError?.message}")
                }

                override fun onNativeExpressAdLoad(ad: PtgNativeExpressAd?) {
                    adLog("$TAG, onNativeExpressAdLoad")
                    if (ad == null) {
                        onBiddingAdLoss(3)
                        adLoadFail(7, "ptg native ad is null")
                        return
                    }

                    // SDK-loaded is reported for the first delivered ad even if the load has
                    // already settled by timeout or failure.
                    if (!isLoadSuccess) {
                        isLoadSuccess = true
                        loaderListener?.onAdSdkLoaded(advertisementInfo)
                    }

                    // An ad that arrives after the load has settled is destroyed and not kept, so
                    // the earlier outcome stands.
                    if (loadOut) {
                        try {
                            ad.destroy()
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        return
                    }
                    loadOut = true
                    ptgNativeExpressAd = ad
                    ad.setExpressInteractionListener(nativeAdListener)
                    // For client bidding, the ad's eCPM becomes the sale price, and the bid is
                    // that price times the configured ratio: an eCPM of 100 with a ratio of 0.8
                    // gives 80. A zero or negative eCPM leaves the prices unchanged.
                    if (isRTB && advertisementInfo.defaultAdv == 2) {
                        try {
                            val ecpm = ad.ecpm
                            if (ecpm > 0) {
                                advertisementInfo.salePrice = ecpm
                                advertisementInfo.thirdMediaBidPrice = advertisementInfo.salePrice.times(OblatixAdConfigManager.getBidRatio())
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        adLog("$TAG, onNativeExpressAdLoad: clientBidding ${advertisementInfo.salePrice}")
                    }
                    if (isRTB) {
                        loaderListener?.onRtbAdLoadSuccess(null, advertisementInfo)
                    } else {
                        loaderListener?.onAdLoadSuccess(null)
                    }
                    loadCallback?.onAdLoaded(this@FeedNativePtgAdLoader)
                    // When preloading, showing waits for showAd(), onRtbAdShow() or a later
                    // load().
                    if (!preload) {
                        show(activity as? Activity)
                    }
                }
            })
        } catch (t: Throwable) {
            adLoadFail(7, "ptg native requestAd error: ${t.message}")
        }
    }

    internal fun adLoadFail(errorCode: Int, errorMsg: String) {
        // loadOut is set by whichever of success, failure, timeout or clear() comes first, so each
        // load reports at most one outcome.
        if (!valid || loadOut) {
            return
        }
        loadOut = true
        if (isRTB) {
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, advertisementInfo)
        } else {
            loaderListener?.onAdLoadFail(errorCode, errorMsg)
        }
        loadCallback?.onError(errorCode, errorMsg)
    }

    override fun clear() {
        // This must run before loadOut is set, because adLoadFail returns early once loadOut is
        // true. A load that started but never settled therefore reports code 2.
        if (loadIn && !loadOut) {
            adLoadFail(2, "广告异常销毁")
        }
        loadOut = true
        isAdStop = true
        // From here on, SDK events no longer reach loaderListener or callback.
        callback = null
        loaderListener = null
        destroyAd()
        super.release()
    }

    /**
     * Only releases the SDK ad. Flags and listeners stay as they are, and getAdView() returns null
     * afterwards.
     */
    override fun closeAd() {
        adLog("$TAG, closeAd")
        destroyAd()
    }

    override fun destroy() {
        adLog("$TAG, destroy")
        clear()
    }

    override fun onRtbAdShow(activity: Activity?) {
        adLog("$TAG, onRtbAdShow")
        show(activity)
    }

    /**
     * Also records loss reason 2, which onBiddingAdLoss reports only during an RTB preload that
     * has started loading and not begun showing.
     */
    override fun onRtbLevelTimeout() {
        adLog("$TAG, onRtbLevelTimeout")
        rtbLevelTimeout = true
        onBiddingAdLoss(2)
    }

    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        // Only the first loss of an RTB preload that started loading and has not begun showing is
        // reported. The JSON carries the win price, the reason and the winner's adType, which is 0
        // when unknown.
        if (!isRTB || !preload || isStartShow || !loadIn || biddingLossReason != 0) {
            return
        }
        biddingLossReason = reason
        biddingWinPrice = winPrice
        biddingWinAdType = winAdInfo?.adType ?: 0
        val map = LinkedHashMap<String, Any>()
        map.put("WIN_PRICE", winPrice)
        map.put("LOSS_REASON", reason)
        map.put("WIN_BIDDER", biddingWinAdType)
        reportBiddingFailed(advertisementInfo, JsonUtils.toJson(map))
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is reported once, whatever its loss price.
        if (!isRTB || isBiddingWinReported) {
            return
        }
        isBiddingWinReported = true
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        val map = LinkedHashMap<String, Any>()
        // Prices are truncated to Int for the report: a sale price of 12.9 is sent as 12.
        map.put("COST_PRICE", advertisementInfo.salePrice.toInt())
        map.put("HIGHEST_LOSS_PRICE", biddingLossPrice.toInt())
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(map))
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        // The stored reason is stamped onto adInfo before forwarding. For client bidding, the
        // reason and winner type are mapped through PtgAdConstans and sent to the ad, and the
        // notice is skipped when no ad is loaded.
        adInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                val reason = VelmeRaLossReason()
                reason.lossCode = PtgAdConstans.getLossCode(biddingLossReason)
                reason.winPrice = biddingWinPrice
                reason.winAdnId = PtgAdConstans.getWinAdnId(biddingWinAdType)
                ptgNativeExpressAd?.notifyBidLoss(reason)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        // For client bidding, the ad is told the sale price and the highest losing price recorded
        // by onBiddingAdWin.
        adInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
        if (advertisementInfo.defaultAdv == 2) {
            try {
                ptgNativeExpressAd?.notifyBidWin(advertisementInfo.salePrice, biddingLossPrice)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun setAdCallback(callback: TTNativeAdCallBack) {
        this.callback = callback
    }

    override fun show(showActivity: Activity?) {
        adLog("$TAG, show loadIn:$loadIn loadOut:$loadOut isStartShow:$isStartShow valid:$valid")
        // isStartShow is set before the null check, so a show that fails for lack of an ad is not
        // retried. After any show attempt, onBiddingAdLoss stops reporting.
        if (isStartShow) {
            return
        }
        isStartShow = true
        if (ptgNativeExpressAd == null) {
            onShowError("ad is null")
            return
        }
        // When the ad has no media view, a new empty View is reported as rendered.
        onAdRenderSuccess(getAdView() ?: View(activity))
    }

    override fun showAd(activity: Activity?) {
        adLog("$TAG, showAd")
        // Clearing preload makes later load() calls show the ad and stops bidding-loss reports.
        preload = false
        show(activity)
    }

    override fun registerViews(activity: Activity?, container: ViewGroup?, imageViews: List<View>?, clickViews: List<View>?, creativeViews: List<View>?, dislikeView: View?) {
        if (ptgNativeExpressAd == null) {
            onShowError("ad is null")
            return
        }
        try {
            // The click and creative lists are copied into ArrayLists. A registration error is
            // only logged, and video binding still follows.
            ptgNativeExpressAd?.registerAdvertViews(container, if (clickViews != null) ArrayList(clickViews) else null, if (creativeViews != null) ArrayList(creativeViews) else null, dislikeView)
        } catch (t: Throwable) {
            adLog("$TAG, registerViews error: ${t.message}")
            t.printStackTrace()
        }
        ptgNativeExpressAd?.let {
            if (it.isVideo) {
                bindAdVideo(it)
            }
        }
    }
}
