/*
 * Runs one ad request's price comparison: it can preload a cover ad, can load client-bidding ads
 * under a 3000 ms limit, and loads each level of candidate ads together under a per-level timer.
 * Every loader reports back through this class's AdLoaderListener and RTBBiddingAdListener
 * callbacks, which sort results by defaultAdv (1 cover, 2 client bidding, any other value a level
 * ad), feed successes into compareMaxPrice and count finished ads. When a level is fully counted
 * or its timer fires, postSdkShow either shows the highest bid (once client bidding is also
 * finished) or asks the listener for the next level through onRtbNextLevel. maxAdInfo and
 * maxAdLoader carry over across levels and client bidding, while the per-level and client-bidding
 * loaders are cleared around them. showRtbAd lets a shown cover ad be replaced by another ad, but
 * blocks any later show once a non-cover ad is showing, until onAdRenderFail resets it.
 */
package com.oblatix.adsdk.rtb

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.NativeAdType
import com.oblatix.adsdk.biz.detector.AdDetectorListener
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.loader.RewardAdListener
import com.oblatix.adsdk.biz.logger.OblatixAdLogger
import com.oblatix.adsdk.biz.manager.AdLoaderManager
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.biz.manager.PreLoadAdLoader
import com.oblatix.adsdk.biz.manager.PreLoadState
import com.oblatix.adsdk.biz.manager.PreLoadStateListener
import com.oblatix.adsdk.biz.manager.SdkBiddingManager
import com.oblatix.adsdk.biz.param.OblatixAdParam
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceLoadListener
import com.oblatix.adsdk.res.AdVideoDownloadListener
import com.oblatix.adsdk.util.AdUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * Acts as the listener passed to every loader it creates, so all loader callbacks come back here
 * first and are then forwarded to loaderListener. loadOnly suppresses the actual showAd calls, the
 * showTime stamp and the adShow log, but not the onRtbAdShow notification.
 */
class RtbLevelManager(
    private val activity: Context,
    private val container: ViewGroup?,
    private val loadOnly: Boolean,
    private val nativeAdType: NativeAdType,
    private val param: OblatixAdParam,
    private val loaderListener: AdLoaderListener?,
    private val rewardAdListener: RewardAdListener?,
    private var resourceLoadListener: AdResourceLoadListener?,
    private var detectorListener: AdDetectorListener?,
    private var preLoadStateListener: PreLoadStateListener?,
    private val logTracker: OblatixAdLogger?,
    private val mainHandler: Handler,
    private val adVideoDownloadListener: AdVideoDownloadListener
) : BaseTaskManager(),
    RtbAdManager, AdLoaderListener, RTBBiddingAdListener {

    companion object {
        private const val TAG = "RtbLevelManager"
    }

    private var coverType: OblatixAdType? = null
    private var rtbType: OblatixAdType? = null
    /**
     * Level number from startRtb, used only in log messages.
     */
    private var rtbIndex: Int = 0
    /**
     * Count of the current level's ads that have finished, whether loaded, failed, without a
     * loader or reused from client bidding; once it reaches advertisementInfos.size the level is
     * decided.
     */
    private var adIndex: Int = 0
    /**
     * Count of client-bidding ads that have reported or had no loader; compared against
     * adClientBiddingInfos.size in isClientBiddingFinish.
     */
    private var adClientBiddingIndex: Int = 0
    /**
     * Cover ad set by loadCoverAd and shown by showCoverAd; showRtbAd treats it as replaceable.
     */
    private var defaultAdInfo: AdvertisementInfo? = null
    /**
     * Candidates of the current level, replaced on each startRtb call.
     */
    private val advertisementInfos = mutableListOf<AdvertisementInfo>()
    /**
     * Level ads that loaded successfully in the current level, in arrival order; getRtbAdInfo
     * returns its last entry.
     */
    private val adInfoLoadedList = mutableListOf<AdvertisementInfo>()
    private val adClientBiddingInfos = mutableListOf<AdvertisementInfo>()
    /**
     * Client-bidding loaders keyed by "adType-adId"; a second ad with the same key clears and
     * replaces the earlier loader.
     */
    private val adClientBiddingLoaders = mutableMapOf<String, OblatixAdLoader>()
    private val adLoaders: MutableMap<String, OblatixAdLoader> = mutableMapOf()
    /**
     * Highest bid so far across every level and client bidding; it is not reset between levels, so
     * startRtb filters later levels against it.
     */
    private var maxAdInfo: AdvertisementInfo? = null
    /**
     * Best losing bid, passed to the winner as the second price in showMaxRtbAd.
     */
    private var lossAdInfo: AdvertisementInfo? = null
    /**
     * Ad currently shown; showRtbAd reads it to block repeat shows and onAdRenderFail clears it.
     */
    private var showAdInfo: AdvertisementInfo? = null

    private var coverLoader: OblatixAdLoader? = null
    private var maxAdLoader: OblatixAdLoader? = null
    /**
     * Set when the level timer fires; late level results are then reported as failures and not
     * compared.
     */
    private var levelTimeout = false
    private var clientBiddingTimeOut = false
    /**
     * Set from outside through onTotalTimeout; it overrides both the level and the client-bidding
     * paths.
     */
    private var totalTimeout = false
    /**
     * Set once a level result has been taken in postSdkShow or client bidding has closed the
     * round; the level timer does nothing when it is set.
     */
    private var loadOut = false
    private var levelTimeoutDisposable: Disposable? = null
    private var clientBiddingTimeOutDisposable: Disposable? = null
    /**
     * Marks that the level side has a winner but is waiting for client bidding; the client-bidding
     * completion paths then call onAdRtbFinish.
     */
    private var isRtbFinish = false


    override fun getCoverAdInfo(): AdvertisementInfo? {
        return defaultAdInfo
    }

    override fun isLevelTimeout(): Boolean {
        return levelTimeout
    }

    /**
     * True when every client-bidding ad has reported or the 3000 ms client-bidding timer has
     * fired; an empty list gives 0 >= 0, so it counts as finished.
     */
    override fun isClientBiddingFinish(): Boolean {
        return adClientBiddingIndex >= adClientBiddingInfos.size || clientBiddingTimeOut
    }

    /**
     * Tears down all client-bidding loaders except the current winner, so a winning client-bidding
     * ad survives the cleanup.
     */
    private fun clearClientBidding(){
        "RtbLevelManager, clearClientBidding clientBiddingTimeOut:$clientBiddingTimeOut totalTimeout:$totalTimeout".adLog()
        clientBiddingTimeOutDisposable?.dispose()
        clientBiddingTimeOutDisposable = null
        adClientBiddingLoaders.values.forEach { adLoader ->
            if (adLoader != maxAdLoader) {
                // Loaders are told about the timeout before clearing only when a timeout actually
                // fired; on normal completion they are just cleared.
                if (clientBiddingTimeOut||totalTimeout){
                    adLoader?.onRtbLevelTimeout()
                }
                adLoader?.clear()
            }
        }
        adClientBiddingLoaders.clear()
    }

    /**
     * Same teardown as clearClientBidding for the current level's loaders; maxAdLoader is skipped
     * because it may be one of these entries.
     */
    private fun clearRtbLevel() {
        "RtbLevelManager, clearRtbLevel levelTimeout:$levelTimeout totalTimeout:$totalTimeout".adLog()
        levelTimeoutDisposable?.dispose()
        levelTimeoutDisposable = null
        adLoaders.values.forEach { adLoader ->
            if (adLoader != maxAdLoader) {
                if (levelTimeout||totalTimeout){
                    adLoader.onRtbLevelTimeout()
                }
                adLoader.clear()
            }
        }
        adLoaders.clear()
    }

    /**
     * A cover counts only for a PreLoadAdLoader; after the total timeout it must already have
     * preloaded successfully, while before that a pending preload is enough.
     */
    override fun hasCoverAd(): Boolean {
        val coverLoader = coverLoader
        return defaultAdInfo != null && coverLoader is PreLoadAdLoader &&
                ((coverLoader.preLoadState == PreLoadState.LOAD_SUCCESS) || !totalTimeout)
    }

    /**
     * A max bid without an order id does not count, matching the order-id check in postSdkShow.
     */
    override fun hasMaxAd(): Boolean {
        val maxAdInfo = maxAdInfo
        return maxAdInfo != null && maxAdLoader != null && !maxAdInfo.adOrderId.isNullOrEmpty()
    }

    /**
     * The three notification methods pass straight through to loaderListener with the same extra
     * map.
     */
    override fun sendDisplayNotification(extra: Map<String, *>?) {
        "RtbLevelManager, sendDisplayNotification".adLog()
        loaderListener?.sendDisplayNotification(extra)
    }

    override fun sendWinNotification(extra: Map<String, *>?) {
        "RtbLevelManager, sendWinNotification".adLog()
        loaderListener?.sendWinNotification(extra)
    }

    override fun sendLossNotification(extra: Map<String, *>?) {
        "RtbLevelManager, sendLossNotification".adLog()
        loaderListener?.sendLossNotification(extra)
    }

    override fun getMaxAdInfo(): AdvertisementInfo? {
        return maxAdInfo
    }

    /**
     * Called from postSdkShow when the level has a winner but client bidding is still open.
     */
    override fun setRtbFinish() {
        isRtbFinish = true
    }

    override fun showCoverAd(activity: Activity?) {
        val preloader = coverLoader
        if (defaultAdInfo != null && preloader is PreLoadAdLoader) {
            // Cancels both timers before showing the cover and, if a timeout has fired, tells the
            // losing loaders.
            onRtbLevelTimeout()
            // A finished preload shows at once; an unfinished one installs a listener so the cover
            // is shown when its preload succeeds, and failures are forwarded either way.
            when (preloader.preLoadState) {
                PreLoadState.LOAD_FAIL -> {
                    "RtbLevelManager, 兜底广告预加载失败：${preloader.preLoadCode} ${preloader.preLoadMsg}".adLog()
                    preLoadStateListener?.onPreLoadFail(
                        preloader.preLoadCode,
                        "预加载失败: ${preloader.preLoadMsg}"
                    )
                }
                PreLoadState.LOAD_SUCCESS -> {
                    "RtbLevelManager, 兜底广告预加载已成功".adLog()
                    showRtbAd(activity, preloader, defaultAdInfo)
                }
                else -> {
                    "RtbLevelManager, 兜底广告预加载未完成".adLog()
                    preloader.setPreInitListener(object : PreLoadStateListener {
                        override fun onPreLoadFail(errorCode: Int, errorMsg: String) {
                            "RtbLevelManager, onPreLoadFail：$errorCode $errorMsg".adLog()
                            preLoadStateListener?.onPreLoadFail(errorCode, errorMsg)
                        }

                        override fun onPreLoadSuccess(view: View?) {
                            "RtbLevelManager, onPreLoadSuccess".adLog()
                            preLoadStateListener?.onPreLoadSuccess(view)
                            // Runs later, after the preload completes; showRtbAd's guard stops it
                            // if a winner has been shown in the meantime.
                            showRtbAd(activity, preloader, defaultAdInfo)
                        }
                    })
                }
            }
        } else {
            "RtbLevelManager, 兜底广告为空".adLog()
        }
    }

    /**
     * Shows the overall winner. Only loaders that implement RTBBiddingAdListener get a win notice
     * with a clearing price.
     */
    override fun showMaxRtbAd(activity: Activity?) {
        val maxAdInfo = maxAdInfo
        val adLoader = maxAdLoader
        if (maxAdInfo != null && adLoader != null) {
            if (adLoader is RTBBiddingAdListener) {
                // The win price is the best losing bid when it is positive, otherwise one cent
                // under the winner's own price; e.g. a loss at 3.5 gives 3.5, and no loss with a
                // winner at 5.0 gives 4.99.
                val price = (lossAdInfo?.salePrice ?: 0.0).takeIf { it > 0 }
                    ?: (maxAdInfo.salePrice - 0.01)
                adLoader.onBiddingAdWin(price, lossAdInfo)
                // Records the winning type and its sale price truncated to Int, e.g. 5.99 is
                // stored as 5.
                OblatixAdVariable.setAdBiddingWinInfo(maxAdInfo.adType, maxAdInfo.salePrice.toInt())
            }
            // Stops both timers before showing, so a timer firing afterwards cannot start another
            // comparison.
            onRtbLevelTimeout()
            showRtbAd(activity, maxAdLoader, maxAdInfo)
        } else {
            "RtbLevelManager, RTB比价展示最高价为空".adLog()
        }
    }

    /**
     * Picks the most recently loaded level ad, then the first candidate of the level, then the
     * caller's fallback.
     */
    override fun getRtbAdInfo(adInfo: AdvertisementInfo?): AdvertisementInfo? {
        return when {
            adInfoLoadedList.isNotEmpty() -> {
                adInfoLoadedList[adInfoLoadedList.size - 1]
            }
            advertisementInfos.isNotEmpty() -> {
                advertisementInfos[0]
            }
            else -> {
                adInfo
            }
        }
    }

    @Throws(JSONException::class)
    override fun loadClientBiddingAd(type: OblatixAdType, biddingType: Int) {
        // Client-bidding ads load together with no ordering; each one reports through
        // onRtbAdLoadSuccess or onRtbAdLoadFail with defaultAdv 2.
        val clientBiddingInfos =
            OblatixAdConfigManager.getAdClientBiddingInfos(type, param, biddingType)
        // The index restarts at zero, while entries are appended to adClientBiddingInfos rather
        // than replacing it.
        adClientBiddingIndex = 0
        // Clears the level candidates, so the level loaded next starts from an empty list until
        // startRtb fills it.
        advertisementInfos.clear()
        adClientBiddingInfos.addAll(clientBiddingInfos)
        for (info in clientBiddingInfos) {
            "RtbLevelManager, 加载clientBidding广告, clientBiddingType:$type, info: ${info.adInfo()}".adLog()
            val adLoader = when (type) {
                OblatixAdType.AD_TYPE_SPLASH -> AdLoaderManager.getRtbSplashSdkAdLoader(
                    activity,
                    info,
                    container,
                    param,
                    getBid(),
                    this,
                    detectorListener,
                    this
                )
                OblatixAdType.AD_TYPE_BANNER -> AdLoaderManager.getRtbBannerSdkAdLoader(
                    activity,
                    info,
                    container,
                    param,
                    getBid(),
                    this,
                    this
                )
                OblatixAdType.AD_TYPE_REWARD -> AdLoaderManager.getRtbRewardSdkAdLoader(
                    activity,
                    info, param,
                    getBid(),
                    this,
                    rewardAdListener,
                    this
                )
                OblatixAdType.AD_TYPE_NATIVE -> AdLoaderManager.getRtbNativeSdkAdLoader(
                    activity,
                    info,
                    nativeAdType,
                    container,
                    param,
                    getBid(),
                    this,
                    this
                )
                OblatixAdType.AD_TYPE_SCREEN -> AdLoaderManager.getRtbScreenSdkAdLoader(
                    activity,
                    info, param,
                    getBid(),
                    this,
                    this
                )
            }
            // A null loader is counted as finished right away, so isClientBiddingFinish can still
            // become true without a callback for that ad.
            if (adLoader != null) {
                "RtbLevelManager, clientBidding竞价加载渠道:${adLoader::class.java.simpleName}".adLog()
                // Same key format as getCurAdClientBiddingLoader, which compareMaxPrice uses to
                // find this loader again.
                val key = "${info.adType}-${info.adId}"
                adClientBiddingLoaders[key]?.clear()
                adClientBiddingLoaders[key] = adLoader
                adLoader.loadAd()
            } else {
                adClientBiddingIndex++
            }
        }
        // The 3000 ms timer starts only when there is at least one client-bidding ad.
        if (clientBiddingInfos.isNotEmpty()){
            monitorClientBiddingTimeOut(3000)
        }
    }

    /**
     * Preloads the fallback ad for the given type; only splash uses isRTB, and reward and screen
     * get two fixed true flags.
     */
    override fun loadCoverAd(type: OblatixAdType?, coverAdInfo: AdvertisementInfo?, isRTB: Boolean) {
        // A null cover returns early and leaves any earlier cover loader and defaultAdInfo in
        // place.
        if (coverAdInfo == null) {
            "RtbLevelManager, 没有兜底广告预加载".adLog()
            return
        }
        // Any previous cover loader is cleared before it is replaced.
        coverLoader?.clear()
        "RtbLevelManager, 加载兜底广告, coverType:$type, isRTB:$isRTB, info: ${coverAdInfo.adInfo()}".adLog()
        coverType = type
        defaultAdInfo = coverAdInfo
        // An unsupported type leaves coverLoader null, so hasCoverAd and showCoverAd treat the
        // cover as missing while defaultAdInfo is still set.
        coverLoader = when (type) {
            OblatixAdType.AD_TYPE_SPLASH -> AdLoaderManager.getRtbSplashApiAdLoader(
                activity, coverAdInfo, container,
                param,
                getBid(),
                this,
                detectorListener,
                adVideoDownloadListener,
                this,
                isRTB
            )
            OblatixAdType.AD_TYPE_BANNER -> AdLoaderManager.getRtbBannerApiAdLoader(
                activity,
                coverAdInfo,
                container,
                param,
                getBid(),
                this,
                resourceLoadListener,
                this
            )
            OblatixAdType.AD_TYPE_REWARD -> AdLoaderManager.getRewardApiAdLoader(
                activity, coverAdInfo, param,
                getBid(),
                this,
                rewardAdListener,
                this,
                true,
                true
            )
            OblatixAdType.AD_TYPE_NATIVE -> AdLoaderManager.getRtbNativeApiAdLoader(
                activity, coverAdInfo, nativeAdType, container,
                param,
                getBid(),
                this,
                this
            )
            OblatixAdType.AD_TYPE_SCREEN -> AdLoaderManager.getScreenApiAdLoader(
                activity,
                coverAdInfo,
                param,
                getBid(),
                this,
                detectorListener,
                this,
                true,
                true
            )
            else -> {
                "RtbLevelManager, 兜底广告预加载类型不支持".adLog()
                null
            }
        }
        coverLoader?.loadAd()
    }

    /**
     * Closes the winner and the cover, then all other loaders; maxAdLoader is skipped in both maps
     * because it is one of their entries and has already been closed.
     */
    override fun closeAd() {
        "RtbLevelManager closeAd".adLog()
        maxAdLoader?.closeAd()
        coverLoader?.closeAd()
        adLoaders.values.forEach { adLoader ->
            if (adLoader != maxAdLoader) {
                adLoader.closeAd()
            }
        }
        adClientBiddingLoaders.values.forEach { adLoader ->
            if (adLoader != maxAdLoader) {
                adLoader.closeAd()
            }
        }
    }

    /**
     * Runs only once while valid is true. The level, client-bidding and cover loaders are cleared
     * now, but the winner's loader is cleared later on mainHandler.
     */
    override fun clear() {
        if (valid) {
            release()
            clearRtbLevel()
            clearClientBidding()
            showAdInfo = null
            lossAdInfo = null
            coverLoader?.clear()
            coverLoader = null
            val maxAdInfo = maxAdInfo
            // The delay is 10000 ms when the winner is an SDK ad and 5000 ms otherwise, including
            // when there is no winner.
            val delay = if (maxAdInfo != null && maxAdInfo.isSdkAd()) {
                10000L
            } else {
                5000L
            }
            // The posted block reads the field when it runs, so it clears whatever maxAdLoader
            // holds after the delay.
            mainHandler.postDelayed({
                maxAdLoader?.clear()
                this.maxAdLoader = null
            }, delay)
            SdkBiddingManager.destroyBiddingAd(logTracker)
        }
    }

    /**
     * Starts one level. grayTypeFlag 2 disables the level timer, so that level ends only when
     * every candidate has reported.
     */
    override fun startRtb(
        type: OblatixAdType?,
        index: Int,
        adsList: MutableList<AdvertisementInfo>?,
        grayTypeFlag: Int
    ) {
        rtbType = type
        rtbIndex = index
        if (adsList != null) {
            val finalList = mutableListOf<AdvertisementInfo>()
            // A candidate is dropped when a winner from an earlier level exists, that winner is
            // not a client-bidding ad (defaultAdv 2) and the candidate shares its adType; e.g. a
            // level winner of type X removes type X from later levels, while a client-bidding
            // winner of type X removes nothing.
            adsList.forEach {
                if (maxAdInfo == null ||
                    maxAdInfo?.defaultAdv == 2 ||
                    it.adType != maxAdInfo?.adType
                ) {
                    finalList.add(it)
                }
            }
            // Previous level loaders other than the winner are cleared before the counters reset,
            // so their late callbacks do not reach this level's state through the cleared loaders.
            clearRtbLevel()
            adIndex = 0
            loadOut = false
            adInfoLoadedList.clear()
            advertisementInfos.clear()
            advertisementInfos.addAll(finalList)
            finalList.forEachIndexed { adIndex, info ->
                "RtbLevelManager, RTB竞价开始，当前第${rtbIndex}层，第${adIndex}个参与竞价的广告信息:${info.adInfo()}".adLog()
            }
            // monitorLevelTimeout must be armed before statLoad, because statLoad may finish the
            // level at once when no loader is created.
            if (grayTypeFlag != 2) {
                monitorLevelTimeout()
            }
            statLoad()
        }
    }

    override fun onBiddingResult(
        adInfo: AdvertisementInfo,
        success: Boolean,
        result: Boolean,
        message: String,
        extra: String?
    ) {
        "RtbLevelManager, onBiddingResult, success:$success result: $result, msg: $message".adLog()
        loaderListener?.onBiddingResult(adInfo, success, result, message, extra)
    }

    /**
     * Tells a losing loader the winning price and ad, with a fixed loss reason of 1; loaders that
     * are not RTBBiddingAdListener are skipped.
     */
    private fun onBiddingAdLoss(
        lossAdLoader: OblatixAdLoader?,
        winPrice: Double,
        winAdInfo: AdvertisementInfo?
    ) {
        if (lossAdLoader is RTBBiddingAdListener) {
            lossAdLoader.onBiddingAdLoss(
                1,
                winPrice,
                winAdInfo
            )
        }
    }

    /**
     * Success is logged for every ad, with or without extra data.
     */
    override fun reportBiddingSuccess(adInfo: AdvertisementInfo, extra: String?) {
        "RtbLevelManager, reportBiddingSuccess".adLog()
        logTracker?.adBiddingSuccess(adInfo, extra)
    }

    override fun reportBiddingSuccess(adInfo: AdvertisementInfo) {
        reportBiddingSuccess(adInfo, null)
    }

    /**
     * A failure is logged only when the current winner's loader is an RTBBiddingAdListener and the
     * ad's biddingLossReason is 1, the same value onBiddingAdLoss sends.
     */
    override fun reportBiddingFailed(adInfo: AdvertisementInfo, extra: String?) {
        "RtbLevelManager, reportBiddingFailed".adLog()
        if (maxAdLoader is RTBBiddingAdListener) {
            val lossReason = adInfo.biddingLossReason
            if (lossReason == 1) {
                logTracker?.adBiddingFailed(adInfo, extra)
            }
        }
    }

    override fun reportBiddingFailed(adInfo: AdvertisementInfo) {
        reportBiddingFailed(adInfo, null)
    }

    /**
     * This callback and the following plain ones forward unchanged to loaderListener; the logging
     * ones below add only a log line.
     */
    override fun onAdLoadStart() {
        loaderListener?.onAdLoadStart()
    }

    override fun onAdLoadFail(errorCode: Int, errorMsg: String?) {
        loaderListener?.onAdLoadFail(errorCode, errorMsg)
    }

    override fun onAdLoadSuccess(adView: View?) {
        loaderListener?.onAdLoadSuccess(adView)
    }

    override fun onAdSkip() {
        loaderListener?.onAdSkip()
    }

    override fun onAdClose(view: View?) {
        loaderListener?.onAdClose(view)
    }

    override fun onAdCountDownFinish() {
        loaderListener?.onAdCountDownFinish()
    }

    override fun onAdItemChecked(position: Int) {
        loaderListener?.onAdItemChecked(position)
    }

    override fun onAdSdkLoaded(adInfo: AdvertisementInfo) {
        loaderListener?.onAdSdkLoaded(adInfo)
    }

    override fun onAdSdkExpose() {
        "RtbLevelManager, onAdSdkExpose".adLog()
        loaderListener?.onAdSdkExpose()
    }

    override fun onAdSdkClick() {
        "RtbLevelManager, onAdSdkClick".adLog()
        loaderListener?.onAdSdkClick()
    }

    override fun onAdSdkPlayStart() {
        loaderListener?.onAdSdkPlayStart()
    }

    override fun onAdSdkPlayComplete() {
        loaderListener?.onAdSdkPlayComplete()
    }

    override fun onAdSdkPlayProgress(duration: Long, currentPosition: Long) {
        loaderListener?.onAdSdkPlayProgress(duration, currentPosition)
    }

    override fun onAdSdkReward() {
        loaderListener?.onAdSdkReward()
    }

    override fun onSplashAdClose(jumpToMain: Boolean) {
        loaderListener?.onSplashAdClose(jumpToMain)
    }

    override fun onRegisterViews(activity: Activity?, container: ViewGroup?) {
        "RtbLevelManager, onRegisterViews".adLog()
        loaderListener?.onRegisterViews(activity, container)
    }

    override fun onAdRenderSuccess(
        adInfo: AdvertisementInfo?,
        view: View?,
        width: Float,
        height: Float
    ) {
        "RtbLevelManager, onAdRenderSuccess width: $width, height: $height".adLog()
        loaderListener?.onAdRenderSuccess(adInfo, view, width, height)
    }

    /**
     * Clearing showAdInfo lets showRtbAd show another ad after a render failure, including a
     * replacement for a winner.
     */
    override fun onAdRenderFail(adInfo: AdvertisementInfo?, errorCode: Int, errorMsg: String) {
        "RtbLevelManager, onAdRenderFail, code: $errorCode, msg: $errorMsg".adLog()
        showAdInfo = null
        loaderListener?.onAdRenderFail(adInfo, errorCode, errorMsg)
    }

    override fun onRtbAdLoadStart(adInfo: AdvertisementInfo) {
        "RtbLevelManager, RTB竞价层加载开始, adInfo: ${adInfo.adInfo()}".adLog()
        loaderListener?.onRtbAdLoadStart(adInfo)
    }

    override fun onRtbLoadDetectExposed(adView: View?, adInfo: AdvertisementInfo) {
        "RtbLevelManager, RTB竞价层曝光检测回调, adInfo: ${adInfo.adInfo()}".adLog()
        // Sets the shared AD_BIDDING_WIN_EXPOSED flag to 1 before forwarding, whichever ad was
        // detected.
        OblatixAdVariable.AD_BIDDING_WIN_EXPOSED.set(1)
        loaderListener?.onRtbLoadDetectExposed(adView, adInfo)
    }

    /**
     * Routes a success by defaultAdv: cover successes are only forwarded, client-bidding and level
     * successes are compared unless their timer or the total timeout has already fired.
     */
    override fun onRtbAdLoadSuccess(adView: View?, adInfo: AdvertisementInfo) {
        if (adInfo.defaultAdv == 1) {
            "RtbLevelManager, 兜底广告预加载成功, adInfo: ${adInfo.adInfo()}".adLog()
            loaderListener?.onRtbAdLoadSuccess(adView, adInfo)
        } else if (adInfo.defaultAdv == 2) {
            "RtbLevelManager, clientBidding广告预加载成功, adInfo: ${adInfo.adInfo()}".adLog()
            // A late client-bidding success is reported as failure code 18 and is not compared or
            // counted; the timeout has already closed client bidding.
            if (clientBiddingTimeOut||totalTimeout) {
                "RtbLevelManager, clientBidding广告预加载成功但触发超时机制, clientBiddingTimeOut:$clientBiddingTimeOut, totalTimeout:$totalTimeout".adLog()
                loaderListener?.onRtbAdLoadFail(18, "广告竞价超时", adInfo)
            } else {
                loaderListener?.onRtbAdLoadSuccess(adView, adInfo)
                "RtbLevelManager, 当前clientBidding, ${adInfo.adInfo()} 获取价格结束, 加载状态成功".adLog()
                // The comparison runs before the index advances, so maxAdInfo is current when
                // isClientBiddingFinish is checked below.
                compareMaxPrice(adInfo, getCurAdClientBiddingLoader(adInfo))
                adClientBiddingIndex++
                "RtbLevelManager, 当前clientBidding, adClientBiddingIndex:$adClientBiddingIndex adSize:${adClientBiddingInfos.size} isRtbFinish:$isRtbFinish".adLog()
                // This closes the round only when the level side already has a winner waiting in
                // setRtbFinish; otherwise postSdkShow decides when the level ends.
                if (isRtbFinish && isClientBiddingFinish()) {
                    loadOut = true
                    loaderListener?.onAdRtbFinish()
                }
            }
        } else {
            "RtbLevelManager, RTB竞价加载成功, adInfo: ${adInfo.adInfo()}".adLog()
            if (levelTimeout||totalTimeout) {
                "RtbLevelManager, RTB竞价成功但触发超时机制, levelTimeout:$levelTimeout, totalTimeout:$totalTimeout".adLog()
                loaderListener?.onRtbAdLoadFail(18, "广告竞价超时", adInfo)
            } else {
                loaderListener?.onRtbAdLoadSuccess(adView, adInfo)
                // Counts the ad and may decide the level; late level successes take the branch
                // above instead.
                onSdkRtbFinish(adInfo, true)
            }
        }
    }

    /**
     * Routes a failure by defaultAdv in the same way as onRtbAdLoadSuccess.
     */
    override fun onRtbAdLoadFail(errorCode: Int, errorMsg: String, adInfo: AdvertisementInfo) {
        if (adInfo.defaultAdv == 1) {
            "RtbLevelManager, 兜底广告预加载失败, code: $errorCode, msg: $errorMsg, adInfo: ${adInfo.adInfo()}".adLog()
            // A failed cover also removes the cached ad for this slot.
            AdUtils.removeCacheAd(param.slotId)
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, adInfo)
        } else if (adInfo.defaultAdv == 2) {
            "RtbLevelManager, clientBidding广告预加载失败, code: $errorCode, msg: $errorMsg, adInfo: ${adInfo.adInfo()}".adLog()
            // After a client-bidding timeout the failure is forwarded without counting, since
            // isClientBiddingFinish is already true.
            if (clientBiddingTimeOut||totalTimeout) {
                "RtbLevelManager, clientBidding竞价加载失败,触发超时机制. clientBiddingTimeOut:$clientBiddingTimeOut, totalTimeout:$totalTimeout".adLog()
                loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, adInfo)
                return
            }
            // A counted failure can also close the round if the level winner is waiting on client
            // bidding.
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, adInfo)
            adClientBiddingIndex++
            "RtbLevelManager, 当前clientBidding, adClientBiddingIndex:$adClientBiddingIndex adSize:${adClientBiddingInfos.size} isRtbFinish:$isRtbFinish".adLog()
            if (isRtbFinish && isClientBiddingFinish()) {
                loadOut = true
                loaderListener?.onAdRtbFinish()
            }
        } else {
            "RtbLevelManager, RTB竞价加载失败, code: $errorCode, msg: $errorMsg, adInfo: ${adInfo.adInfo()}".adLog()
            // After a level timeout the failure is forwarded without counting, because the timer
            // has already called postSdkShow.
            if (levelTimeout||totalTimeout) {
                "RtbLevelManager, RTB竞价加载失败,触发超时机制. levelTimeout:$levelTimeout, totalTimeout:$totalTimeout".adLog()
                loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, adInfo)
                return
            }
            loaderListener?.onRtbAdLoadFail(errorCode, errorMsg, adInfo)
            onSdkRtbFinish(adInfo, false)
        }
    }

    override fun onRtbAdCountDownFinish(adInfo: AdvertisementInfo) {
        "RtbLevelManager, onRtbAdCountDownFinish".adLog()
        loaderListener?.onRtbAdCountDownFinish(adInfo)
    }

    override fun onRtbAdSkip(adInfo: AdvertisementInfo) {
        "RtbLevelManager, onRtbAdSkip".adLog()
        loaderListener?.onRtbAdSkip(adInfo)
    }

    /**
     * For non-SDK ads, reward, native and screen types also run the direct click handling and pass
     * its result to onDeeplinkCallback; other types only forward the click.
     */
    override fun onRtbAdClick(adInfo: AdvertisementInfo) {
        "RtbLevelManager, onRtbAdClick".adLog()
        loaderListener?.onRtbAdClick(adInfo)
        if (!adInfo.isSdkAd()) {
            when (rtbType) {
                OblatixAdType.AD_TYPE_REWARD, OblatixAdType.AD_TYPE_NATIVE, OblatixAdType.AD_TYPE_SCREEN -> {
                    val oaidResult =
                        AdUtils.handleAdClickDirect(logTracker, adInfo)
                    loaderListener?.onDeeplinkCallback(oaidResult)
                }
                else -> return
            }
        }
    }

    fun getBid(): String {
        return AdUtils.getBid(logTracker)
    }

    /**
     * Counts one finished level ad. Only successes are kept and compared; when the count reaches
     * the candidate total, the level is decided in postSdkShow.
     */
    private fun onSdkRtbFinish(adInfo: AdvertisementInfo, loadStatus: Boolean) {
        if (loadStatus) {
            adInfoLoadedList.add(adInfo)
            "RtbLevelManager, 当前第${rtbIndex}层, ${adInfo.adInfo()} 获取价格结束, 加载状态成功, 共计:${adInfoLoadedList.size}".adLog()
            compareMaxPrice(adInfo, getCurAdLoader(adInfo))
        } else {
            "RtbLevelManager, 当前第${rtbIndex}层, ${adInfo.adInfo()} 获取价格结束, 加载状态失败".adLog()
        }
        adIndex++
        "RtbLevelManager, 当前第${rtbIndex}层, adIndex:$adIndex adSize:${advertisementInfos.size}".adLog()
        if (adIndex >= advertisementInfos.size) {
            postSdkShow()
        }
    }

    /**
     * Decides the level. It also runs from the level timer with partial results, and setting
     * loadOut first stops that timer from acting again.
     */
    private fun postSdkShow() {
        loadOut = true
        val maxAdInfo = maxAdInfo
        // The winner must have an order id, a positive base price and a sale price at or above it;
        // e.g. base 2.0 with sale 2.5 passes, while sale 1.8 or base 0 sends the round to the next
        // level.
        if (maxAdInfo != null && !maxAdInfo.adOrderId.isNullOrEmpty() &&
            maxAdInfo.basePrice > 0 && maxAdInfo.salePrice >= maxAdInfo.basePrice
        ) {
            // If client bidding is still open, the show is deferred and the client-bidding
            // completion paths call onAdRtbFinish instead.
            if (isClientBiddingFinish()) {
                "RtbLevelManager, 当前第${rtbIndex}层比价成功且最高竞价高于底价，展示: ${maxAdInfo.adType}".adLog()
                showMaxRtbAd(activity as? Activity)
            } else {
                setRtbFinish()
            }
        } else {
            "RtbLevelManager, 当前第${rtbIndex}层比价失败或者最高价低于底价，进行下一层级比价".adLog()
            // The current maxAdInfo is kept for the next level, where startRtb uses it to filter
            // candidates.
            loaderListener?.onRtbNextLevel()
        }
    }

    /**
     * Looks the loader up by the key used in statLoad; a null result leaves maxAdLoader null if
     * this ad wins.
     */
    private fun getCurAdLoader(adInfo: AdvertisementInfo): OblatixAdLoader? {
        val key = "${adInfo.adType}-${adInfo.adId}"
        return adLoaders[key]
    }

    private fun getCurAdClientBiddingLoader(adInfo: AdvertisementInfo): OblatixAdLoader? {
        val key = "${adInfo.adType}-${adInfo.adId}"
        return adClientBiddingLoaders[key]
    }

    /**
     * Matches on appId and adId only, so a level ad with the same app and ad ids reuses the
     * client-bidding entry.
     */
    private fun getAdClientBiddingInfo(adInfo: AdvertisementInfo): AdvertisementInfo? {
        adClientBiddingInfos.forEach {
            if (it.appId == adInfo.appId && it.adId == adInfo.adId) {
                return it
            }
        }
        return null
    }

    // Compares the given ad against the highest bid so far; ads with an order id win over ads without one.
    private fun compareMaxPrice(curLevelAdInfo: AdvertisementInfo, curAdLoader: OblatixAdLoader?) {
        // A missing winner counts as price 0.0. The branches below are checked in order, and the
        // first match decides.
        val maxPrice = maxAdInfo?.salePrice ?: 0.0
        val curPrice = curLevelAdInfo.salePrice
        // The first positive bid becomes the winner with no loss notice; a first bid of 0.0 never
        // becomes the winner.
        if (maxAdInfo == null && curPrice > 0) {
            "RtbLevelManager, 当前第${rtbIndex}层比价, 所有层级竞价最高广告位空，默认赋值为当前层级竞价成功广告".adLog()
            maxAdInfo = curLevelAdInfo
            maxAdLoader = curAdLoader
        } else if (!curLevelAdInfo.adOrderId.isNullOrEmpty() &&
            maxAdInfo?.adOrderId.isNullOrEmpty() && curPrice > 0
        ) {
            "RtbLevelManager, 当前第${rtbIndex}层比价, clientBidding竞价最高广告位无订单，默认赋值为当前层级竞价成功广告".adLog()
            // A bid with an order id replaces a winner without one whatever the prices are; the
            // old loader is cleared but gets no loss notice and does not become lossAdInfo.
            maxAdLoader?.clear()
            maxAdInfo = curLevelAdInfo
            maxAdLoader = curAdLoader
            "RtbLevelManager, 当前第${rtbIndex}层比价, 最高价广告：${maxAdInfo?.adInfo()}, 当前层级竞价成功广告：${curLevelAdInfo.adInfo()}".adLog()
            return
        } else if (!(curLevelAdInfo.adOrderId.isNullOrEmpty() &&
                    !maxAdInfo?.adOrderId.isNullOrEmpty()) && curPrice > maxPrice
        ) {
            "RtbLevelManager, 当前第${rtbIndex}层比价, 当前层级竞价成功广告:当前价>最高价, 重新赋值".adLog()
            // A higher bid replaces the winner unless it lacks an order id while the winner has
            // one; e.g. a winner at 5.0 and a new bid at 6.0, both with order ids, sends the 5.0
            // loader a loss at 6.0 and keeps the 5.0 ad as lossAdInfo.
            onBiddingAdLoss(maxAdLoader, curPrice, curLevelAdInfo)
            this.lossAdInfo = maxAdInfo
            // The old winner's loader is cleared here, so it cannot be shown later.
            maxAdLoader?.clear()
            maxAdInfo = curLevelAdInfo
            maxAdLoader = curAdLoader
        } else if (curLevelAdInfo.adOrderId.isNullOrEmpty() &&
            !maxAdInfo?.adOrderId.isNullOrEmpty()
        ) {
            "RtbLevelManager, 当前第${rtbIndex}层比价, 当前层级竞价无参与广告, defaultAdv:${curLevelAdInfo.defaultAdv}, curOrderId:${curLevelAdInfo.adOrderId}, maxOrderId:${maxAdInfo?.adOrderId}".adLog()
            "RtbLevelManager, 当前第${rtbIndex}层比价, 最高价广告：${maxAdInfo?.adInfo()}, 当前层级竞价成功广告：${curLevelAdInfo.adInfo()}".adLog()
            // A bid without an order id never displaces a winner that has one, even at a higher
            // price, and it is neither notified nor kept as lossAdInfo.
            return
        } else {
            if (curPrice > maxPrice) {
                "RtbLevelManager, 当前第${rtbIndex}层比价, 当前层级竞价无参与广告, defaultAdv:${curLevelAdInfo.defaultAdv}, curOrderId:${curLevelAdInfo.adOrderId}, maxOrderId:${maxAdInfo?.adOrderId}".adLog()
            } else {
                // Remaining bids are at or below the winner; e.g. 4.0 against a winner at 5.0
                // lands here.
                if (curPrice != 0.0) {
                    "RtbLevelManager, 当前第${rtbIndex}层比价, 当前层级竞价失败广告:当前价<=最高价".adLog()
                } else {
                    "RtbLevelManager, 当前第${rtbIndex}层比价, 当前层级竞价失败广告:当前价为0.0".adLog()
                }
                // The losing loader is told the winner's price and ad, and the bid becomes
                // lossAdInfo only if it beats the current best loss, e.g. 4.0 over an earlier 3.0.
                onBiddingAdLoss(curAdLoader, maxPrice, maxAdInfo)
                if (curPrice > (lossAdInfo?.salePrice ?: 0.0)) {
                    this.lossAdInfo = curLevelAdInfo
                }
            }
        }
        "RtbLevelManager, 当前第${rtbIndex}层比价, 最高价广告：${maxAdInfo?.adInfo()}, 当前层级竞价成功广告：${curLevelAdInfo.adInfo()}".adLog()
    }

    /**
     * Creates and starts a loader for each candidate of the level. Callbacks may arrive while the
     * loop is still running, and the check after the loop covers the case where no loader reports
     * back.
     */
    private fun statLoad() {
        "RtbLevelManager, RTB竞价开始加载，rtbType:$rtbType，当前第${rtbIndex}层，共${advertisementInfos.size}家参与竞价".adLog()
        advertisementInfos.forEach {
            // A candidate already loading as a client-bidding ad is not loaded again: this level's
            // info is passed to copy on the client-bidding entry and the candidate counts as
            // finished.
            val adClientBiddingInfo = getAdClientBiddingInfo(it)
            if (adClientBiddingInfo != null) {
                "RtbLevelManager, RTB竞价加载渠道订单:${it.adOrderId}，clientBidding已加载".adLog()
                adClientBiddingInfo.copy(it)
                adIndex++
            } else {
                // The loader is chosen by the level's type and by whether the ad is an SDK ad; an
                // unsupported type gives null.
                val adLoader: OblatixAdLoader? = when (rtbType) {
                    OblatixAdType.AD_TYPE_SPLASH -> {
                        if (!it.isSdkAd()) {
                            // Non-SDK splash, banner and reward ads get defaultAdv 0, so their
                            // callbacks take the level branch in onRtbAdLoadSuccess and
                            // onRtbAdLoadFail.
                            it.defaultAdv = 0
                            AdLoaderManager.getRtbSplashApiAdLoader(
                                activity, it, container,
                                param,
                                getBid(),
                                this,
                                detectorListener,
                                adVideoDownloadListener,
                                this
                            )
                        } else {
                            AdLoaderManager.getRtbSplashSdkAdLoader(
                                activity, it, container,
                                param,
                                getBid(),
                                this,
                                detectorListener,
                                this
                            )
                        }
                    }
                    OblatixAdType.AD_TYPE_BANNER -> {
                        if (!it.isSdkAd()) {
                            it.defaultAdv = 0
                            AdLoaderManager.getRtbBannerApiAdLoader(
                                activity,
                                it,
                                container,
                                param,
                                getBid(),
                                this,
                                resourceLoadListener,
                                this
                            )
                        } else {
                            AdLoaderManager.getRtbBannerSdkAdLoader(
                                activity,
                                it,
                                container,
                                param,
                                getBid(),
                                this,
                                this
                            )
                        }
                    }
                    OblatixAdType.AD_TYPE_REWARD -> {
                        if (!it.isSdkAd()) {
                            it.defaultAdv = 0
                            AdLoaderManager.getRewardApiAdLoader(
                                activity,
                                it, param,
                                getBid(),
                                this,
                                rewardAdListener,
                                this,
                                true,
                                true
                            )
                        } else {
                            AdLoaderManager.getRtbRewardSdkAdLoader(
                                activity,
                                it, param,
                                getBid(),
                                this,
                                rewardAdListener,
                                this
                            )
                        }
                    }
                    OblatixAdType.AD_TYPE_NATIVE -> {
                        if (it.isSdkAd()) {
                            AdLoaderManager.getRtbNativeSdkAdLoader(
                                activity,
                                it,
                                nativeAdType,
                                container,
                                param,
                                getBid(),
                                this,
                                this
                            )
                        } else {
                            AdLoaderManager.getRtbNativeApiAdLoader(
                                activity,
                                it,
                                nativeAdType,
                                container,
                                param,
                                getBid(),
                                this,
                                this
                            )
                        }
                    }
                    OblatixAdType.AD_TYPE_SCREEN -> {
                        if (it.isSdkAd()) {
                            AdLoaderManager.getRtbScreenSdkAdLoader(
                                activity,
                                it, param,
                                getBid(),
                                this,
                                this
                            )
                        } else {
                            AdLoaderManager.getScreenApiAdLoader(
                                activity,
                                it,
                                param,
                                getBid(),
                                this,
                                detectorListener,
                                this,
                                true,
                                true
                            )
                        }
                    }
                    else -> {
                        "RtbLevelManager, RTB竞价加载类型不支持".adLog()
                        null
                    }
                }
                if (adLoader != null) {
                    "RtbLevelManager, RTB竞价加载渠道:${adLoader::class.java.simpleName}".adLog()
                    // Same key format as getCurAdLoader; a duplicate key clears the earlier
                    // loader, and its later callbacks still count toward adIndex.
                    val key = "${it.adType}-${it.adId}"
                    adLoaders[key]?.clear()
                    adLoaders[key] = adLoader
                    adLoader.loadAd()
                } else {
                    // Candidates without a loader count as finished at once, so a level of
                    // unsupported ads ends immediately.
                    adIndex++
                }
            }

        }
        "RtbLevelManager, 当前第${rtbIndex}层, adIndex:$adIndex adSize:${advertisementInfos.size}".adLog()
        // Decides the level when every candidate was counted synchronously, e.g. when all of them
        // were reused from client bidding.
        if (adIndex >= advertisementInfos.size) {
            postSdkShow()
        }
    }

    /**
     * Only sets the flag; the timer callbacks, load callbacks, hasCoverAd and the teardown paths
     * read it later.
     */
    override fun onTotalTimeout() {
        totalTimeout = true
    }

    /**
     * Arms the per-level timer; its length comes from param.parallelTimeout through
     * AdUtils.getAdLevelTimeOut, in milliseconds.
     */
    private fun monitorLevelTimeout() {
        levelTimeout = false
        val timeout = AdUtils.getAdLevelTimeOut(param.parallelTimeout)
        "RtbLevelManager, RTB竞价超时设置: $timeout 毫秒".adLog()
        val observable = Observable.timer(timeout.toLong(), TimeUnit.MILLISECONDS)
        levelTimeoutDisposable = observable.subscribeAsync({
            // The timer does nothing if the level was already decided or the total timeout fired;
            // otherwise it decides the level with whatever bids have arrived.
            if (loadOut) {
                return@subscribeAsync
            }
            if (totalTimeout){
                "RtbLevelManager, 已触发全局超时，不再进行后续比价操作.".adLog()
                return@subscribeAsync
            }
            levelTimeout = true
            "RtbLevelManager, RTB竞价超时，当前第${rtbIndex}层".adLog()
            postSdkShow()
        })
    }

    /**
     * Cancels both timers, then tells every non-winning loader of the timeout, but only for the
     * side whose timeout, or the total timeout, has fired.
     */
    private fun onRtbLevelTimeout(){
        "RtbLevelManager, onRtbLevelTimeout levelTimeout:$levelTimeout totalTimeout:$totalTimeout".adLog()
        levelTimeoutDisposable?.dispose()
        levelTimeoutDisposable = null
        if((levelTimeout||totalTimeout)) {
            adLoaders.values.forEach { adLoader ->
                if (adLoader != maxAdLoader) {
                    adLoader.onRtbLevelTimeout()
                }
            }
        }
        clientBiddingTimeOutDisposable?.dispose()
        clientBiddingTimeOutDisposable = null
        if (clientBiddingTimeOut||totalTimeout){
            adClientBiddingLoaders.values.forEach { adLoader ->
                if (adLoader != maxAdLoader) {
                    adLoader.onRtbLevelTimeout()
                }
            }
        }
    }

    /**
     * Arms the client-bidding timer, called only from loadClientBiddingAd with 3000 ms.
     */
    private fun monitorClientBiddingTimeOut(timeout:Long) {
        clientBiddingTimeOut = false
        "RtbLevelManager, clientBidding竞价超时设置: $timeout 毫秒".adLog()
        val observable = Observable.timer(timeout, TimeUnit.MILLISECONDS)
        clientBiddingTimeOutDisposable = observable.subscribeAsync({
            // Does nothing if every client-bidding ad already reported; otherwise it closes client
            // bidding, and closes the round too if the level winner is waiting on it.
            if (isClientBiddingFinish()) {
                return@subscribeAsync
            }
            if (totalTimeout){
                "RtbLevelManager, 已触发全局超时，不再进行后续比价操作.".adLog()
                return@subscribeAsync
            }
            clientBiddingTimeOut = true
            "RtbLevelManager, clientBidding竞价超时, isRtbFinish:$isRtbFinish".adLog()
            if (isRtbFinish) {
                loadOut = true
                loaderListener?.onAdRtbFinish()
            }
        })
    }

    /**
     * Central show path for cover and winner. The two guards stop a repeat of the same ad and any
     * show after a non-cover ad, while a shown cover can still be replaced.
     */
    private fun showRtbAd(activity: Activity?, adLoader: OblatixAdLoader?, adInfo: AdvertisementInfo?) {
        val oldAdInfo = showAdInfo
        if (oldAdInfo != null && oldAdInfo == adInfo) {
            "RtbLevelManager, RTB当前广告已展示:${showAdInfo?.adInfo()}".adLog()
            return
        }
        if (showAdInfo != null && showAdInfo != defaultAdInfo) {
            "RtbLevelManager, RTB竞胜广告已展示:${showAdInfo?.adInfo()}".adLog()
            return
        }
        "RtbLevelManager, RTB展示广告:${adInfo?.adInfo()}, loadOnly:$loadOnly".adLog()
        showAdInfo = adInfo
        // showTime is stamped only on a real show, not in load-only mode.
        if(!loadOnly) {
            adInfo?.showTime = System.currentTimeMillis()
        }
        // The listener is notified even in load-only mode, with the chosen loader and ad.
        loaderListener?.onRtbAdShow(adLoader, adInfo)
        // With both activity and container, the loader also gets onRtbAdShow before showAd; with
        // only an activity it uses the single-argument showAd.
        if (!loadOnly && container != null && activity != null) {
            adLoader?.onRtbAdShow(activity)
            adLoader?.showAd(activity, container)
        } else if (!loadOnly && activity != null) {
            adLoader?.showAd(activity)
        } else if (!loadOnly && container != null) {
            // Reached when only a container is available, so showAd receives a null activity.
            adLoader?.showAd(activity, container)
        } else {
            "RtbLevelManager, RTB未展示广告, loadOnly:$loadOnly, activity:$activity, container:$container".adLog()
        }
        // The show is logged only when it was really performed, matching the showTime stamp.
        if (!loadOnly){
            logTracker?.adShow(adInfo)
        }
    }

}
