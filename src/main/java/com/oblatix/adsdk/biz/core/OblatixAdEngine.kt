package com.oblatix.adsdk.biz.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.oblatix.adsdk.biz.OblatixAdInfo
import com.oblatix.adsdk.biz.OblatixExpressAdInfo
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.detector.AdViewDetector
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.loader.VideoAdListener
import com.oblatix.adsdk.biz.logger.CommonAdLogger
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.manager.AdLoaderManager
import com.oblatix.adsdk.biz.manager.AdRequestManager
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.biz.request.AdRequestListener
import com.oblatix.adsdk.biz.request.OblatixAdRequest
import com.oblatix.adsdk.callback.AdSdkCallBack
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.RtbInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lifecycle.AdLifeCycleManager
import com.oblatix.adsdk.res.AdVideoDownloadListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils

/**
 * Runs one ad of a public ad object (splash, reward, full screen, native): sends the request,
 * builds the loader for the first ad of the answer, loads it and hands the loader's events to the
 * ad object's callback. An answer without ads reaches the callback as onAdEmpty.
 */
class OblatixAdEngine(private val context: Context) : OblatixAdManager {

    private var adCallback: AdSdkCallBack? = null
    private var rewardAdListener: RewardAdListener? = null
    private var videoListener: VideoAdListener? = null
    val videoAdListener: VideoAdListener?
        get() = videoListener
    private val adLogger: OblatixAdLogger = CommonAdLogger()

    private var request: OblatixAdRequest? = null
    private var adType = OblatixAdType.AD_TYPE_SPLASH
    private var param: OblatixAdParam? = null
    private var container: ViewGroup? = null
    private var loadOnly = true
    private var adLoader: OblatixAdLoader? = null
    private var adLoaded = false
    private var sdkInfo: String? = null
    private var rewardManager: OblatixRewardAdManager? = null
    /** The loaded API ad's view (splash, full screen) and the detector that takes its clicks once shown. */
    private var adView: View? = null
    private var detector: AdViewDetector? = null

    var requestId: String = ""
        private set
    var advertisementInfo: AdvertisementInfo? = null
        private set
    var isAdExpose = false
        private set
    var isAdClose = false
        private set
    var isAdStop = false
        private set
    var valid = true
        private set

    /** The loaded ad as the public listeners see it. */
    val adInfo: OblatixAdInfo
        get() = OblatixExpressAdInfo(adLoader, advertisementInfo ?: AdvertisementInfo(), loaderListener)

    fun setAdCallback(callback: AdSdkCallBack?) {
        adCallback = callback
    }

    fun setVideoAdListener(listener: VideoAdListener?) {
        videoListener = listener
    }

    fun setRewardAdListener(listener: RewardAdListener?) {
        rewardAdListener = listener
    }

    fun isAdLoaded(): Boolean = adLoaded

    fun isAdReady(): Boolean = adLoaded && adLoader?.isAdReady() == true

    fun getNativeAdInfo(): OblatixNativeAdInfo? = adLoader?.getNativeAdInfo()

    fun getSdkInfo(param: OblatixAdParam): String = sdkInfo ?: ""

    fun loadSplashAd(param: OblatixAdParam) = load(OblatixAdType.AD_TYPE_SPLASH, param, null, true)

    fun loadSplashAd(container: ViewGroup, param: OblatixAdParam) =
        load(OblatixAdType.AD_TYPE_SPLASH, param, container, false)

    fun loadRewardAd(param: OblatixAdParam, preload: Boolean = true) =
        load(OblatixAdType.AD_TYPE_REWARD, param, null, preload)

    fun loadFullScreenVideoAd(param: OblatixAdParam, preload: Boolean = true) =
        load(OblatixAdType.AD_TYPE_SCREEN, param, null, preload)

    fun loadNativeBannerAd(param: OblatixAdParam) = load(OblatixAdType.AD_TYPE_NATIVE, param, null, true) {
        AdRequestManager.requestNativeBannerAd(context, param, adLogger, requestListener)
    }

    fun loadNativeFeedAd(param: OblatixAdParam) = load(OblatixAdType.AD_TYPE_NATIVE, param, null, true) {
        AdRequestManager.requestNativeFeedAd(context, param, adLogger, requestListener)
    }

    fun loadNativeExpressAd(param: OblatixAdParam) = load(OblatixAdType.AD_TYPE_NATIVE, param, null, true) {
        AdRequestManager.requestFeedAd(context, param, adLogger, requestListener)
    }

    fun loadNativeExpressAd(container: ViewGroup, param: OblatixAdParam) =
        load(OblatixAdType.AD_TYPE_NATIVE, param, container, false) {
            AdRequestManager.requestFeedAd(context, param, adLogger, requestListener)
        }

    /** Fetches only the bidding info (sdkInfo) of a splash placement. */
    fun loadSplashAdInfo(param: OblatixAdParam) {
        request = AdRequestManager.requestSplashAdInfo(context, param, adLogger, requestListener, param.fetchTimeout)
    }

    fun loadFullScreenVideoAdInfo(param: OblatixAdParam) {
        request = AdRequestManager.requestScreenAdInfo(context, param, adLogger, requestListener)
    }

    fun loadRewardAdInfo(param: OblatixAdParam) {
        request = AdRequestManager.requestRewardAdInfo(context, param, adLogger, requestListener)
    }

    fun loadNativeAdInfo(param: OblatixAdParam) {
        request = AdRequestManager.requestNativeTypeAdInfo(context, param, adLogger, requestListener)
    }

    /** Shows a loaded splash or native ad in the container. */
    fun showAd(container: ViewGroup) {
        adLog("OblatixAdEngine, showAd(container) loaded:$adLoaded")
        this.container = container
        (container.context as? Activity)?.let { AdLifeCycleManager.registerAdManger(it, container, this) }
        // Splash ads loaded without a container come from the RTB splash loader, which shows through showRtbAd.
        if (adType == OblatixAdType.AD_TYPE_SPLASH && loadOnly) {
            adLoader?.showRtbAd(container.context as? Activity, container)
        } else {
            adLoader?.showAd(container.context as? Activity, container)
        }
    }

    /** Shows a loaded reward or full-screen ad. */
    fun showAd(activity: Activity?) {
        adLog("OblatixAdEngine, showAd(activity) loaded:$adLoaded")
        loadOnly = false
        // The host's pause and resume reach the loader (a reward's countdown stands still while the app is away).
        activity?.let { AdLifeCycleManager.registerAdManger(it, this) }
        // The reward manager holds back the loader's events while preloading; showing lets them through.
        rewardManager?.showAd()
        adLoader?.showAd(activity)
    }

    fun destroy() {
        valid = false
        request?.clear()
        rewardManager?.clear()
        detector?.clear()
        adLoader?.clear()
        adLoader = null
        // Unlinks only: unregistering releases, which comes back here.
        AdLifeCycleManager.removeAdManager(this)
    }

    fun onAdRenderFail(info: AdvertisementInfo, errorCode: Int, errorMsg: String) {
        loaderListener.onAdRenderFail(info, errorCode, errorMsg)
    }

    fun onSplashAdClose(jumpToMain: Boolean) {
        loaderListener.onSplashAdClose(jumpToMain)
    }

    private fun load(
        type: OblatixAdType, param: OblatixAdParam, container: ViewGroup?, loadOnly: Boolean,
        send: (() -> OblatixAdRequest)? = null
    ) {
        adLog("OblatixAdEngine, load type:$type slot:${param.slotId} loadOnly:$loadOnly")
        this.adType = type
        this.param = param
        this.container = container
        this.loadOnly = loadOnly
        adLoaded = false
        isAdExpose = false
        isAdClose = false
        isAdStop = false
        valid = true
        request?.clear()
        rewardManager?.clear()
        rewardManager = null
        adLoader?.clear()
        adLoader = null
        detector?.clear()
        detector = null
        requestId = AdUtils.getBid(adLogger)
        adLogger.setAdSlot(param.slotId)
        if (container != null && container.context is Activity) {
            AdLifeCycleManager.registerAdManger(container.context as Activity, container, this)
        }
        request = send?.invoke() ?: when (type) {
            OblatixAdType.AD_TYPE_REWARD -> AdRequestManager.requestRewardAd(context, param, adLogger, requestListener)
            OblatixAdType.AD_TYPE_SCREEN -> AdRequestManager.requestScreenAd(context, param, adLogger, requestListener)
            else -> AdRequestManager.requestSplashAd(context, param, adLogger, requestListener, param.fetchTimeout)
        }
    }

    private fun createLoader(info: AdvertisementInfo, param: OblatixAdParam): OblatixAdLoader? {
        val bid = requestId
        return when (adType) {
            OblatixAdType.AD_TYPE_SCREEN -> if (info.isSdkAd()) {
                AdLoaderManager.getSdkScreenLoader(context, info, param, bid, loaderListener, loadOnly)
            } else {
                AdLoaderManager.getScreenApiAdLoader(context, info, param, bid, loaderListener, detectorListener, null, loadOnly, false)
            }
            OblatixAdType.AD_TYPE_NATIVE -> if (info.isSdkAd()) {
                AdLoaderManager.getSdkNativeLoader(context, info, param.nativeAdType, container, param, bid, loaderListener, loadOnly)
            } else {
                AdLoaderManager.getApiNativeLoader(context, info, param.nativeAdType, container, param, bid, loaderListener, loadOnly)
            }
            else -> if (info.isSdkAd()) {
                AdLoaderManager.getSdkSplashLoader(context, info, container, param, bid, loaderListener, detectorListener, loadOnly)
            } else {
                AdLoaderManager.getApiSplashLoader(context, info, container, param, bid, loaderListener, detectorListener, downloadListener, loadOnly)
            }
        }
    }

    /**
     * Reward ads go through OblatixRewardAdManager: it tries the ads in order, falls back to the
     * next one on error, and fails the load when its timeout passes first.
     */
    private fun loadReward(adInfoList: List<AdvertisementInfo>, param: OblatixAdParam) {
        val manager = OblatixRewardAdManager(context, param, adLogger, loaderListener, rewardForwarder, null, loadOnly)
        rewardManager = manager
        manager.startCountDown(null)
        manager.processReward(adInfoList.toMutableList(), object : RewardAdManager.OnRewardLoaderListener {
            override fun onRewardLoader(adLoader: OblatixAdLoader, adInfo: AdvertisementInfo) {
                this@OblatixAdEngine.adLoader = adLoader
                advertisementInfo = adInfo
            }
        })
    }

    private val requestListener = object : AdRequestListener {
        override fun onAdRequestStart(extra: String) {
            adLog("OblatixAdEngine, onAdRequestStart $extra")
            adLogger.adRequestStart(extra)
        }

        override fun onAdRequestSuccess(adInfoList: List<AdvertisementInfo>, defaultAdInfo: AdvertisementInfo?) {
            adLogger.adListRequestSuccess(adInfoList.toMutableList())
            val info = adInfoList.firstOrNull() ?: defaultAdInfo
            val param = this@OblatixAdEngine.param
            if (!valid || param == null) return
            if (info == null) {
                adCallback?.onAdEmpty()
                return
            }
            advertisementInfo = info
            if (adType == OblatixAdType.AD_TYPE_REWARD) {
                loadReward(adInfoList.ifEmpty { listOf(info) }, param)
                return
            }
            val loader = createLoader(info, param)
            if (loader == null) {
                adCallback?.onAdFail(9, "广告类型不支持")
                return
            }
            adLoader = loader
            loader.loadAd()
        }

        override fun onAdInfoRequestSuccess(rtbInfo: RtbInfo?, buyerId: String?, sdkInfo: String?) {
            this@OblatixAdEngine.sdkInfo = sdkInfo
            if (!buyerId.isNullOrEmpty()) requestId = buyerId
        }

        override fun onRtbInfoRequestSuccess(rtbInfo: RtbInfo) {}

        override fun onAdRequestEmpty(adInfo: AdvertisementInfo?) {
            adLogger.adRequestEmpty(adInfo)
            if (valid) adCallback?.onAdEmpty()
        }

        override fun onAdRequestFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo?) {
            adLogger.adRequestFail(adInfo, errorCode, errorMsg)
            if (valid) adCallback?.onAdFail(errorCode, errorMsg)
        }

        override fun onAdInfoRequestFail(errorCode: Int, errorMsg: String) {
            adLog("OblatixAdEngine, onAdInfoRequestFail $errorCode $errorMsg")
        }
    }

    /**
     * Exposure is reported by the loaders. An API splash or full-screen ad's view takes no click by itself: the
     * detector started on it once shown reports the click here.
     */
    private val detectorListener = object : AdDetectorListener {
        override fun onAdExposeDetect() {
            adLog("OblatixAdEngine, onAdExposeDetect")
        }

        override fun onAdClickDetect(downXY: IntArray, upXY: IntArray, width: Int, height: Int, clickType: Int) {
            adLog("OblatixAdEngine, onAdClickDetect")
            onClick(downXY, upXY, width, height, clickType)
        }

        override fun onAdVibrateDetect(downXY: IntArray, upXY: IntArray) {}

        override fun onAdSensorChanged(speed: FloatArray, angle: FloatArray, extra: String) {}
    }

    /** A click is logged and reaches the ad object; an API ad's click opens the ad, an SDK's ad opens itself. */
    private fun onClick(downXY: IntArray, upXY: IntArray, width: Int, height: Int, clickType: Int) {
        val info = advertisementInfo ?: return
        adLogger.adClick(info, downXY, upXY, width, height, clickType)
        adCallback?.onAdClick()
        if (!info.isSdkAd()) adCallback?.onDeeplinkCallback(AdUtils.handleAdClickDirect(adLogger, info))
    }

    private val downloadListener = object : AdVideoDownloadListener {
        override fun downloadStart(adInfo: AdvertisementInfo) {}

        override fun downloadSuccess(adInfo: AdvertisementInfo) {}

        override fun downloadFailed(adInfo: AdvertisementInfo, errorMsg: String) {
            adLog("OblatixAdEngine, video download failed: $errorMsg")
        }
    }

    private val rewardForwarder = object : RewardAdListener {
        override fun onReward(adRequestId: String?) {
            rewardAdListener?.onReward(adRequestId)
        }

        override fun onADClose(adRequestId: String?) {
            rewardAdListener?.onADClose(adRequestId)
        }

        override fun onVideoStart() {
            rewardAdListener?.onVideoStart()
        }

        override fun onVideoComplete() {
            rewardAdListener?.onVideoComplete()
        }

        override fun onVideoSkip() {
            rewardAdListener?.onVideoSkip()
        }

        override fun onVideoFailed(errorCode: Int, errorMsg: String) {
            rewardAdListener?.onVideoFailed(errorCode, errorMsg)
        }
    }

    private val loaderListener: AdLoaderListener = object : AdLoaderListener {
        override fun onAdLoadStart() {
            advertisementInfo?.let { if (it.isSdkAd()) adLogger.sdkAdLoadStart(it) else adLogger.apiAdLoadStart(it) }
        }

        override fun onRtbAdLoadStart(adInfo: AdvertisementInfo) {
            adLogger.adLoadRtbStart(adInfo)
        }

        override fun onAdLoadSuccess(adView: View?) {
            adLoaded = true
            this@OblatixAdEngine.adView = adView
            advertisementInfo?.let { if (it.isSdkAd()) adLogger.sdkAdLoadSuccess(it) else adLogger.apiAdLoadSuccess(it) }
            adCallback?.onAdLoaded()
        }

        override fun onAdLoadFail(errorCode: Int, errorMsg: String?) {
            advertisementInfo?.let {
                if (it.isSdkAd()) adLogger.sdkAdLoadFail(it, errorCode, errorMsg ?: "") else adLogger.apiAdLoadFail(it, errorCode, errorMsg ?: "")
            }
            adCallback?.onAdFail(errorCode, errorMsg ?: "")
        }

        override fun onAdSdkExpose() {
            isAdExpose = true
            adLogger.adExposed(advertisementInfo, adView?.width ?: 0, adView?.height ?: 0)
            val view = adView
            val activity = (container?.context ?: context) as? Activity
            if (detector == null && view != null && activity != null && advertisementInfo?.isSdkAd() == false) {
                detector = AdViewDetector(adType, activity, view, detectorListener).also { it.startDetect() }
            }
            adCallback?.onAdExposed()
        }

        override fun onAdSdkPlayStart() {
            adLogger.adPlayStart(advertisementInfo)
            videoListener?.onVideoStart()
        }

        override fun onAdSdkPlayProgress(duration: Long, currentPosition: Long) {
            adLogger.adPlayProgress(advertisementInfo, duration, currentPosition)
            videoListener?.onVideoProgress(duration, currentPosition)
        }

        override fun onAdSdkPlayComplete() {
            adLogger.adPlayComplete(advertisementInfo)
            videoListener?.onVideoComplete()
        }

        override fun onAdSdkClick() {
            onClick(IntArray(2), IntArray(2), adView?.width ?: 0, adView?.height ?: 0, 0)
        }

        override fun onAdSdkReward() {
            // The loaders report the reward on their RewardAdListener too; it reaches the app from there. Here it is
            // logged, with the ad's reward callback URL when it has one.
            adLog("OblatixAdEngine, onAdSdkReward")
            adLogger.adReward(advertisementInfo)
        }

        override fun onAdClose(view: View?) {
            isAdClose = true
            adLogger.adClose(advertisementInfo)
            adCallback?.onAdClose(view)
        }

        override fun onAdSkip() {
            adLogger.adSkip(advertisementInfo)
            adCallback?.onAdSkip()
        }

        override fun onAdCountDownFinish() {
            adLogger.adCountDownFinish(advertisementInfo)
            adCallback?.onAdCountDownFinish()
        }

        override fun onAdItemChecked(position: Int) {}

        override fun onDeeplinkCallback(result: Boolean) {
            adCallback?.onDeeplinkCallback(result)
        }

        override fun onSplashAdClose(jumpToMain: Boolean) {
            isAdClose = true
            adLogger.adClose(advertisementInfo)
            adCallback?.onSplashAdClose(jumpToMain)
        }

        override fun onRtbAdLoadSuccess(adView: View?, adInfo: AdvertisementInfo) {
            onAdLoadSuccess(adView)
        }

        override fun onRtbAdLoadFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo) {
            onAdLoadFail(errorCode, errorMsg)
        }

        override fun onRtbLoadDetectExposed(adView: View?, adInfo: AdvertisementInfo) {
            onAdSdkExpose()
        }

        override fun onRtbAdClick(adInfo: AdvertisementInfo) {
            onAdSdkClick()
        }

        override fun onRtbAdSkip(adInfo: AdvertisementInfo) {
            onAdSkip()
        }

        override fun onRtbAdCountDownFinish(adInfo: AdvertisementInfo) {
            onAdCountDownFinish()
        }

        override fun onAdRenderSuccess(adInfo: AdvertisementInfo?, view: View?, width: Float, height: Float) {
            adLogger.sdkAdRenderSuccess(adInfo, width, height)
            adCallback?.onAdRendered(view, width, height)
        }

        override fun onAdRenderFail(adInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
            adLogger.sdkAdRenderFail(adInfo, errorCode, errorMsg)
            adCallback?.onAdFail(errorCode, errorMsg)
        }

        /** The media's bidding result for the loaded ad (OblatixClientBidding.notifyWin/notifyLoss) goes to the event log. */
        override fun sendWinNotification(extra: Map<String, Any?>?) {
            adLogger.adBiddingWin(advertisementInfo, JsonUtils.toJson(extra))
        }

        override fun sendLossNotification(extra: Map<String, Any?>?) {
            adLogger.adBiddingLoss(advertisementInfo, JsonUtils.toJson(extra))
        }
    }

    override fun closeAd() {
        adLoader?.closeAd()
    }

    override fun onHostPause() {
        adLoader?.hostPause()
    }

    override fun onHostResume() {
        adLoader?.hostResume()
    }

    override fun onHostStart() {
        adLoader?.hostStart()
    }

    override fun onHostStop() {
        isAdStop = true
        adLoader?.hostStop()
    }

    override fun onHostDestroy() {
        adLoader?.hostDestroy()
        destroy()
    }

    override fun release() {
        destroy()
    }
}
