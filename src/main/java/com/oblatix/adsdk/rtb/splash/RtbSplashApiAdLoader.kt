/*
 * Loads one splash ad's image or video, reports the load and bidding outcome, and later shows the
 * ad in a container with a countdown and a skip button. loadAd starts either a video or an image
 * load, and each resource callback ends in loadSuccess or loadFail. Those two notify the loader
 * listener and the preload-state listener once, guarded by loadOut. showRtbAd attaches the view,
 * wires the skip and volume clicks and starts an Rx timer; the shared isAdStop flag makes the
 * first stop event (skip or timer end) stop the ad and a later one close it. Bidding callbacks
 * record the outcome and forward reports to biddingListener, except for the fallback ad
 * (defaultAdv == 1).
 */
package com.oblatix.adsdk.rtb.splash

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.config.SplashAdLoadConfig
import com.oblatix.adsdk.biz.loader.view.SplashAdView
import com.oblatix.adsdk.biz.loader.view.template.splash.ImageSplashAdView
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.PreLoadAdLoader
import com.oblatix.adsdk.biz.manager.PreLoadState
import com.oblatix.adsdk.biz.manager.PreLoadStateListener
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceDisplay
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.res.AdResourceTarget
import com.oblatix.adsdk.res.AdVideoDownloadListener
import com.oblatix.adsdk.res.AdVideoLoadListener
import com.oblatix.adsdk.res.OblatixAdResourceLoader
import com.oblatix.adsdk.rtb.RTBBiddingAdListener
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.ezvizlog.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * RTB和API开屏统一处理
 */
internal class RtbSplashApiAdLoader(
    private val activity: Context,
    private val advertisementInfo:AdvertisementInfo,
    private var adContainer:ViewGroup?,
    private val config: SplashAdLoadConfig,
    private val adWidth:Int,
    private val adHeight:Int,
    private val isColdSplash:Boolean,
    private var loaderListener:AdLoaderListener?,
    private val detectorListener:AdDetectorListener?,
    private val adVideoDownloadListener:AdVideoDownloadListener?,
    private val biddingListener: RTBBiddingAdListener?,
    private val isRTB:Boolean = true
):BaseTaskManager(),OblatixAdLoader,AdResourceLoadListener,AdVideoLoadListener,
    RTBBiddingAdListener,PreLoadAdLoader,PreLoadStateListener{

    //日志tag
    private val TAG = if (isRTB) {
        // The tag marks the fallback ad (defaultAdv == 1) so RTB and fallback logs can be told
        // apart.
        if (advertisementInfo.defaultAdv == 1) "RTB_API(兜底)" else "RTB_API"
    } else "API(兜底)"

    /**
     * Built lazily by getSplashAdView and attached to the container only in onRtbAdShow.
     */
    private var splashAdView: SplashAdView? = null
    private var imageTarget: AdResourceTarget<ImageView, Drawable>? = null
    private var adResourceDisplay: AdResourceDisplay? = null

    /**
     * isAdStop is set by the first skip or timer end, so the next such event or a resume closes
     * the ad instead; isStopCountDown is set only by stopCountDown and changes what hostResume
     * does.
     */
    private var countDownDisposable: Disposable? = null
    private var isAdStop = false
    private var isStopCountDown = false

    /**
     * isStartShow makes onRtbAdShow run once and stops onBiddingAdLoss from reporting after the ad
     * is shown.
     */
    private var isStartShow = false
    private var isVideo = false

    /**
     * Set in loadAd and used only to log how long each load callback took.
     */
    private var startTime: Long = 0

    /**
     * Saved by loadSuccess and passed to the splash view's onAdLoaded when the ad is shown.
     */
    private var width = 0
    private var height = 0
    private var isFullScreen = false
    private var skipListener: View.OnClickListener? = null

    /**
     * A nonzero biddingLossReason means a loss was already reported, so further losses are
     * ignored; onBiddingAdWin resets it to 0.
     */
    private var biddingLossReason:Int = 0
    private var biddingWinPrice:Double = 0.0
    private var biddingWinAdType:Int = 0
    private var biddingLossPrice:Double = 0.0
    private var isBiddingWinReported = false

    /**
     * These keep the last preload result so a listener set later can still read it.
     */
    override var preLoadState = PreLoadState.DEFAULT
        private set
    override var preLoadCode = 0
        private set
    override var preLoadMsg:String? = null
        private set
    private var preLoadStateListener:PreLoadStateListener? = null

    private var isLoadSuccess = false

    /**
     * loadIn is set once by loadAd and loadOut once a result is delivered; loadIn && !loadOut
     * means a load is still pending.
     */
    private var loadIn = false
    private var loadOut = false
    private var isAdClose 			= false

    /**
     * Notifies only while valid and a load is pending. Unlike loadFail, it does not release the
     * view or tasks. It always drops the listener.
     */
    private fun adLoadFail(errorCode:Int,errorMsg:String){
        adLog("$TAG, adLoadFail, code: $errorCode, msg: $errorMsg")
        if (valid && loadIn && !loadOut){
            loadOut = true
            loaderListener?.onRtbAdLoadFail(errorCode,errorMsg,advertisementInfo)
            onPreLoadFail(errorCode,errorMsg)
        }
        loaderListener = null
    }

    /**
     * Clears the container first so that it holds only this ad's root view.
     */
    private fun addAdView(){
        splashAdView?.rootView?.let {
            adContainer?.removeAllViews()
            adContainer?.addView(it)
        }
    }

    /**
     * Cancels pending loads on the video view, the image view and the image target, then releases
     * the player.
     */
    private fun clearTask(){
        splashAdView?.adVideoView?.let { OblatixAdResourceLoader.clearTask(it) }
        splashAdView?.adImageView?.let { OblatixAdResourceLoader.clearTask(it) }
        imageTarget?.let { OblatixAdResourceLoader.clearTask(it) }
        imageTarget = null
        adResourceDisplay?.release()
        adResourceDisplay = null
    }

    /**
     * Uses the application context so the view does not hold the constructor's context.
     */
    private fun getSplashAdView():SplashAdView{
        if (null == splashAdView) {
            adLog("${TAG}, create ImageSplashAdView")
            splashAdView = ImageSplashAdView(activity.applicationContext,detectorListener,config,advertisementInfo)
        }
        return splashAdView!!
    }

    /**
     * Runs once. It reports the failure, then releases the view, the resource tasks and the base
     * manager, so this loader cannot be loaded again.
     */
    private fun loadFail(errorCode: Int, errorMsg: String){
        if (loadOut){
            return
        }
        loadOut = true
        splashAdView?.onAdLoadFail()
        loaderListener?.onRtbAdLoadFail(errorCode, errorMsg,advertisementInfo)
        onPreLoadFail(errorCode,errorMsg)
        loaderListener = null

        splashAdView?.release()
        clearTask()
        release()
    }

    /**
     * Only records the result and notifies listeners; nothing is added to the container until
     * onRtbAdShow.
     */
    private fun loadSuccess(width:Int, height:Int, isFullScreen:Boolean, skipListener: View.OnClickListener? = null){
        if (loadOut){
            return
        }
        loadOut = true
        this.isFullScreen = isFullScreen
        this.width = width
        this.height = height
        this.skipListener = skipListener
        isLoadSuccess = true
        loaderListener?.onRtbAdLoadSuccess(splashAdView?.adSdkContainer,advertisementInfo)
        onPreLoadSuccess(splashAdView?.adSdkContainer)
    }

    /**
     * isAdClose makes the close callback fire at most once, whatever mix of skip, timer and resume
     * leads here.
     */
    private fun onSplashAdClose(){
        if (isAdClose == false) {
            loaderListener?.onSplashAdClose()
            isAdClose = true
        }
    }

    /**
     * Returns at once if valid is already false. Otherwise a pending load is reported as failed
     * with code 2 before everything is released.
     */
    override fun clear() {
        if (!valid){
            return
        }
        adLog("$TAG, clear, loadIn: $loadIn, loadOut: $loadOut")
        if (loadIn && !loadOut){
            adLoadFail(2, "广告异常销毁")
        }
        loaderListener = null

        splashAdView?.release()
        clearTask()
        release()
    }

    /**
     * Only empties the container; the view and the player stay alive until clear.
     */
    override fun closeAd() {
        adLog("$TAG, closeAd")
        adContainer?.removeAllViews()
    }

    override val preLoadAd: AdvertisementInfo
        get() = advertisementInfo

    override fun hostPause() {
        adLog("${TAG}, hostPause")
        // Pausing the player does not pause the countdown timer.
        adResourceDisplay?.pause()
    }

    /**
     * After stopCountDown, every resume closes the ad; the first one also sets isAdStop. Otherwise
     * it resumes video playback.
     */
    override fun hostResume() {
        adLog("${TAG}, hostResume, isStopCountDown: $isStopCountDown, isAdStop: $isAdStop")
        if (isStopCountDown){
            if (isAdStop){
                onSplashAdClose()
            } else {
                isAdStop = true
                onSplashAdClose()
            }
        } else {
            adResourceDisplay?.play()
        }
    }

    /**
     * Runs at most once per instance, and only while valid. hasVideo == 1 chooses the video path;
     * any other value loads the image.
     */
    override fun loadAd() {
        adLog("$TAG, load ad, loadIn: $loadIn, loadOut: $loadOut, valid: $valid, adInfo: $advertisementInfo")
        if (!loadIn && valid){
            loadIn = true
            loaderListener?.onRtbAdLoadStart(advertisementInfo)
            try {
                startTime = System.currentTimeMillis()
                if (advertisementInfo.hasVideo == 1){
                    OblatixAdResourceLoader.loadSplashVideo(getSplashAdView().adVideoView,advertisementInfo,this,adVideoDownloadListener)
                } else {
                    // A size of zero or less falls back to the container's size; for example,
                    // adWidth 0 uses AdUtils.getSplashWidth(adContainer).
                    val adWidth = if (adWidth > 0) adWidth else AdUtils.getSplashWidth(adContainer)
                    val adHeight = if (adHeight > 0) adHeight else AdUtils.getSplashHeight(adContainer)
                    adLog("$TAG, loadSplashImage containerWidth:$adWidth containerHeight:$adHeight")
                    // The target keeps the decoded drawable, which onResourceLoadSuccess reads,
                    // and is the target for the budget-image retry.
                    imageTarget = AdResourceTarget(null,
                        advertisementInfo.adImageUrl,
                        adWidth,
                        adHeight,advertisementInfo)
                    OblatixAdResourceLoader.loadSplashImage(activity.applicationContext,imageTarget!!,this)
                }

                adLog("$TAG, loadSplash")
            } catch (e: Throwable){
                e.printStackTrace()
                // Any exception thrown while starting the load is reported as code 7 without
                // releasing resources.
                adLoadFail(7,"api广告加载失败:"+e.message)
            }

        }
    }

    override fun onAdVideoPlayEnd(player: AdResourceDisplay) {
    }

    /**
     * Playback failure counts as bidding loss reason 4 and then as a load failure.
     */
    override fun onAdVideoPlayFail(errorCode: Int, errorMsg: String) {
        adLog("$TAG, onAdVideoPlayFail, code: $errorCode, msg: $errorMsg")
        onBiddingAdLoss(4)
        loadFail(errorCode, errorMsg)
    }

    override fun onAdVideoPlayStart(player: AdResourceDisplay) {
    }

    /**
     * Reports at most one loss, and only after loading started, before showing, and for a
     * non-fallback ad.
     */
    override fun onBiddingAdLoss(reason: Int, winPrice: Double, winAdInfo: AdvertisementInfo?) {
        if (!isStartShow&&loadIn&&advertisementInfo.defaultAdv!=1&&biddingLossReason == 0){
            adLog("$TAG, onBiddingAdLoss reason:$reason winType:${winAdInfo?.adType}")
            biddingLossReason = reason
            biddingWinPrice = winPrice
            // A missing winner is reported with ad type 0.
            biddingWinAdType = winAdInfo?.adType ?: 0
            val extraMap = linkedMapOf<String,Any>().apply {
                put("WIN_PRICE", biddingWinPrice)
                put("LOSS_REASON", reason)
                put("WIN_BIDDER",biddingWinAdType)
            }
            reportBiddingFailed(advertisementInfo, JsonUtils.toJson(extraMap))
        }
    }

    override fun onBiddingAdWin(lossPrice: Double, lossAdInfo: AdvertisementInfo?) {
        // A win is recorded once, whatever its loss price.
        if (isBiddingWinReported){
            return
        }
        // The loss reason is cleared even for the fallback ad, which sends no success report.
        isBiddingWinReported = true
        adLog("$TAG, onBiddingAdWin defaultAdv:${advertisementInfo.defaultAdv}")
        biddingLossReason = 0
        biddingLossPrice = lossPrice
        if (advertisementInfo.defaultAdv==1){
            return
        }
        val extraMap = linkedMapOf<String,Any>().apply {
            // The prices are cut to whole numbers, so 12.9 is reported as 12.
            put("COST_PRICE", advertisementInfo.salePrice.toInt())
            put("HIGHEST_LOSS_PRICE", biddingLossPrice.toInt())
        }
        reportBiddingSuccess(advertisementInfo, JsonUtils.toJson(extraMap))
    }

    /**
     * The state is stored before the listener is called, so the properties agree with the
     * callback.
     */
    override fun onPreLoadFail(errorCode:Int,errorMsg:String){
        preLoadState = PreLoadState.LOAD_FAIL
        preLoadCode = errorCode
        preLoadMsg = errorMsg
        preLoadStateListener?.onPreLoadFail(errorCode,errorMsg)
    }

    override fun onPreLoadSuccess(view: View?) {
        preLoadState = PreLoadState.LOAD_SUCCESS
        preLoadStateListener?.onPreLoadSuccess(view)
    }

    /**
     * The image is retried once from the budget cache when the ad has a budgetKey and the cache
     * list and the image target are present. Setting budgetRes stops a second retry, so a second
     * failure goes on to loss reason 4 and loadFail.
     */
    override fun onResourceLoadFail(
        errorCode: Int,
        errorMsg: String,
        adInfo: AdvertisementInfo?
    ) {
        val duration = System.currentTimeMillis() - startTime
        adLog("$TAG, onResourceLoadFail, duration: $duration code: $errorCode, msg: $errorMsg")
        adInfo?.let {
            if (!it.budgetRes && !it.budgetKey.isNullOrEmpty()){
                val budgetList = OblatixAdConfigManager.getBudgetCacheImgList()
                val imageTarget = imageTarget
                if (!budgetList.isNullOrEmpty() && imageTarget != null){
                    it.budgetRes = true
                    OblatixAdResourceLoader.loadBudgetCacheImage(activity.applicationContext,budgetList,imageTarget,this,true)
                    return
                }
            }
        }
        onBiddingAdLoss(4)
        loadFail(errorCode, errorMsg)
    }

    /**
     * Also called after a successful budget-cache retry, since that retry loads into the same
     * imageTarget.
     */
    override fun onResourceLoadSuccess(width: Int, height: Int, adInfo: AdvertisementInfo?) {
        val drawable = imageTarget?.resource
        val imageView = getSplashAdView().adImageView
        imageView?.setImageDrawable(drawable)

        val duration = System.currentTimeMillis() - startTime
        // Only adTemplateType 2 counts as full screen for an image; video always passes true.
        val isFullScreen = advertisementInfo.adTemplateType == 2
        adLog("$TAG, onResourceLoadSuccess, duration: $duration width: $width, height: $height, isFullScreen: $isFullScreen")
        loadSuccess(width, height, isFullScreen)
    }

    /**
     * Runs only on the first call. The countdown is in seconds, so openScreenDuring 5 gives 5000
     * ms.
     */
    override fun onRtbAdShow(activity: Activity?) {
        adLog("$TAG, onRtbAdShow, isLoadSuccess:$isLoadSuccess, isStartShow: $isStartShow, isVideo: $isVideo")
        if (isStartShow){
            return
        }
        isStartShow = true
        addAdView()
        // Posting the exposure report delays it until the container has gone through its pending
        // layout.
        splashAdView?.adSdkContainer?.post {
            loaderListener?.onRtbLoadDetectExposed(splashAdView?.adSdkContainer,advertisementInfo)
        }
        val countDown = advertisementInfo.openScreenDuring * 1000
        adLog("$TAG, rtbAdShow, countDown: $countDown")
        if (isVideo){
            val adVideo = splashAdView?.adVideoView
            adVideo?.visibility = View.VISIBLE

            val adVolumeView = splashAdView?.adVideoVolumeView
            if(adVolumeView != null) {
                adVolumeView.visibility = View.VISIBLE
                adVolumeView.setOnClickListener {
                    // If there is no player, the result counts as muted for the icon.
                    val isMute = adResourceDisplay?.changeVolume()?:true
                    adLog("$TAG, onAdVideoVolumeViewClick, isMute: $isMute")
                    adVolumeView.setImageResource(AdUtils.getVolumeIcn(isMute))
                }
            }
        }

        splashAdView?.onAdLoaded(isFullScreen,true,advertisementInfo.isOblatixAd,width,height,
                countDown, advertisementInfo.contentShowFlag, advertisementInfo.clickAreaLimitFlag, advertisementInfo.adTip)

        splashAdView?.adSkipView?.let {
            it.setOnClickListener { view: View? ->
                adLog("$TAG, onSkip isAdStop:$isAdStop")
                // The first skip stops the ad and releases the video player through skipListener;
                // a skip after any stop closes the ad.
                if (isAdStop){
                    onSplashAdClose()
                } else {
                    isAdStop = true
                    skipListener?.onClick(view)
                    loaderListener?.onRtbAdSkip(advertisementInfo)
                }
            }
        }

        // A countdown of zero or less starts no timer, so only skip or resume can end the ad.
        if (countDown > 0){

            val observable: Observable<Long> = Observable.timer(countDown.toLong(), TimeUnit.MILLISECONDS)
            // When the timer fires, it stops the ad if it is still running, or closes it if it was
            // already stopped.
            countDownDisposable = observable.subscribeAsync({
                if (isAdStop){
                    onSplashAdClose()
                } else {
                    isAdStop = true
                    loaderListener?.onRtbAdCountDownFinish(advertisementInfo)
                }
            })

        }
    }

    /**
     * A level timeout counts as bidding loss reason 2 and does not end the load.
     */
    override fun onRtbLevelTimeout() {
        adLog("$TAG, onRtbLevelTimeout")
        onBiddingAdLoss(2)
    }

    /**
     * Download failure counts as loss reason 4 and then goes to loadFail, like an image failure.
     */
    override fun onVideoLoadFail(errorCode: Int, errorMsg: String) {
        val duration = System.currentTimeMillis() - startTime
        adLog("$TAG, onVideoLoadFail, duration: $duration code: $errorCode, msg: $errorMsg")
        onBiddingAdLoss(4)
        loadFail(errorCode, errorMsg)
    }

    /**
     * Any earlier player is released before the new one is kept. The skip listener passed to
     * loadSuccess releases this player when the user skips.
     */
    override fun onVideoLoadSuccess(player: AdResourceDisplay, width: Int, height: Int) {
        val duration = System.currentTimeMillis() - startTime
        adLog("$TAG, onVideoLoadSuccess, duration: $duration width: $width, height: $height")
        adResourceDisplay?.release()
        adResourceDisplay = player
        isVideo = true
        loadSuccess(width, height,true){
            player.release()
        }

    }

    /**
     * Writes the loss reason into the ad info before forwarding, so receivers can read it there.
     */
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingFailed reason:$biddingLossReason")
        advertisementInfo.biddingLossReason = biddingLossReason
        biddingListener?.reportBiddingFailed(adInfo, extra)
    }

    /**
     * Clears the loss reason on the ad info before forwarding the success report.
     */
    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        adLog("$TAG, reportBiddingSuccess")
        advertisementInfo.biddingLossReason = 0
        biddingListener?.reportBiddingSuccess(adInfo, extra)
    }

    /**
     * Only later callbacks reach this listener; earlier results stay readable from preLoadState,
     * preLoadCode and preLoadMsg.
     */
    override fun setPreInitListener(listener: PreLoadStateListener?) {
        preLoadStateListener = listener
    }

    /**
     * The container given here replaces the one from the constructor for every later view
     * operation.
     */
    override fun showRtbAd(activity: Activity?,container:ViewGroup) {
        adContainer = container
        onRtbAdShow(activity)
    }

    /**
     * Cancels the timer and the view's ticker. The flag it sets makes the next hostResume close
     * the ad.
     */
    override fun stopCountDown() {
        adLog("$TAG, stopCountDown")
        isStopCountDown = true
        countDownDisposable?.dispose()
        countDownDisposable = null
        splashAdView?.stopTick()
    }
}
