/*
 * Loads one native feed ad through the Velmera SDK and wraps it so the base FeedSky framework can
 * show it, track its clicks and report bidding results for it. loadAd checks that the LimoApi
 * implementation is initialized and that the slot config is valid, then sdkLoad starts a
 * VelmeraNativeLoader. That loader's listener reports a failure, drops an ad priced under the
 * filter, or stores title and source extras and passes the ad to baseHandleAdList. translateData
 * turns each loaded ad into the inner LiMoDzFeedSky, which reads its display fields from the ad,
 * wraps the caller's container in a VelmeraNativeAdView on inflate, and sends win and loss notices
 * through the shared adLoader. The outer mClickViews list and the shake listener are shared state:
 * each LiMoDzFeedSky rewrites the list on inflate and registers or unregisters the listener on
 * resume, pause and destroy.
 */
package com.lanvivio.limo

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velmera.media.VelmeRaLossInfo
import com.velmera.media.VelmeRaPlatform
import com.velmera.media.AdMaterialType
import com.velmera.media.VelmeraAdInfo
import com.velmera.media.VelmeraError
import com.velmera.media.ad.VelmeraNativeLoader
import com.velmera.media.nativeAd.VelmeraNativeAd
import com.velmera.media.nativeAd.VelmeraNativeAdView
import com.velmera.media.nativeOverseas.NativeVelmeraLoadListener
import com.velmera.sdk.VelmeraSdk
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.LimoApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.DownloadState
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.DownloadHelper
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import com.lanvivio.base.data.bean.sky.IBiddingResult
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.bean.sky.VideoInfo
import com.lanvivio.base.data.constant.ChnLogoType
import com.lanvivio.base.data.constant.InteractionType
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.base.util.ApplicationHolder
import com.lanvivio.common.util.DzLog
import java.util.Objects

/**
 * Feed loader for the Velmera native SDK. Each load asks for one ad, so resultList holds at most one
 * LiMoDzFeedSky and the bidding notices below only look at index 0.
 */
class LimoFeedSky(skyApi: SkyApi) : FeedSky(skyApi) {
    /**
     * Set by each sdkLoad call and kept after the load, because the price filter and
     * LiMoDzFeedSky.setLoss/setWin send their bidding notices through it. It stays null if sdkLoad
     * never ran.
     */
    private var adLoader: VelmeraNativeLoader? = null
    private fun sdkLoad() {
        adLoader = VelmeraNativeLoader(ApplicationHolder.get(), slotId,
            object : NativeVelmeraLoadListener {
                override fun onNativeAdLoadFail(error: VelmeraError?) {
                    // The last argument is the error code as text, so a null error gives the
                    // string "null" here and in the message.
                    callbackOnFail(
                        this@LimoFeedSky,
                        "$tag" + "errorCode:" + error?.code + "  message:" + error?.message,
                        "" + error?.code
                    )
                    DzLog.e(
                        tag,
                        "领摩信息流广告加载失败：" + error?.code
                            .toString() + " ," + error?.message + ", " + slotId
                    )
                }

                override fun onNativeAdLoaded(ad: VelmeraNativeAd?) {
                    // A null ad is reported once as an SDK API error and nothing is handed to
                    // baseHandleAdList.
                    if (null == ad) {
                        callbackOnFail(
                            this@LimoFeedSky,
                            tag + "sdkLoad() error",
                            ErrorCode.CHILD_SDK_API_ERROR.codeStr
                        )
                        return
                    }

                    // A missing ad info or price becomes 0.0 before the filter check.
                    var currentEcpm = ad.velmeraAdInfo?.price ?: 0.0
                    if (ecpmLowerThanFilterPrice(currentEcpm)) {
                        // Before the ad is dropped, the SDK gets a loss notice with platform Other
                        // and the strategy's brpr as the price, or 0.0 when brpr is null.
                        adLoader?.lossNotice(VelmeRaLossInfo(VelmeRaPlatform.Other, strategyInfo.brpr?.toDouble()?:0.0))
                        callbackOnFail(
                            this@LimoFeedSky,
                            tag + "开了bidding广告过滤，低于配置的价格",
                            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
                        )
                        return
                    }

                    // The extras are written before baseHandleAdList, so they are already in place
                    // when the base class handles the list.
                    saveAdInfoData(ad)
                    updateWinnerInfo(ad.velmeraAdInfo)

                    // baseHandleAdList takes a list, and translateData later turns each
                    // VelmeraNativeAd in it into a LiMoDzFeedSky.
                    val adList = ArrayList<VelmeraNativeAd>()
                    adList.add(ad)
                    baseHandleAdList(adList)
                }
            })
        // Only starts the request. Results come back later through the listener above, while
        // exceptions thrown here or by the constructor reach the catch in loadAd.
        adLoader?.loadAd()
    }

    /**
     * Writes nothing for a null ad, so extras from an earlier load under these keys stay as they
     * were.
     */
    private fun saveAdInfoData(ad: VelmeraNativeAd?) {
        if (null != ad) {
            //广告源标题、name
            this.putExtraMap("INFO_FEED_AD_TITLE", ad.title)
            this.putExtraMap("INFO_FEED_AD_NAME", ad.adFrom)
            DzLog.d("SkyLoader", "LmFeedSky saveAdInfoData title:${ad.title},BrandName:${ad.adFrom}")
        }
    }

    /**
     * Checks run in order: SDK init, then slot config, then the request. Each failed check reports
     * once through callbackOnFail and returns, so no request is made.
     */
    override fun loadAd() {
        val rewardApi: Any = ApiFactory.getApiImpl(LimoApi::class.java)
        // Throws NullPointerException when no LimoApi implementation is registered. This happens
        // outside the try below, so it reaches the caller instead of callbackOnFail.
        Objects.requireNonNull(rewardApi)
        if (!(rewardApi as LimoApi).isInitialized()) {
            callbackOnFail(
                this,
                "$tag ad sdk init fail",
                ErrorCode.CHILD_SDK_INIT_FAIL.getCodeStr()
            )
            return
        }
        if (this.isSlotConfigError()) {
            callbackOnFail(
                this,
                "$tag slot config error",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.getCodeStr()
            )
            return
        }
        // Only exceptions thrown while starting the load are caught here. Failures the SDK reports
        // later arrive in onNativeAdLoadFail.
        try {
            sdkLoad()
        } catch (e: Exception) {
            callbackOnFail(this, "$tag sdkLoad() error", ErrorCode.CHILD_SDK_API_ERROR.getCodeStr())
            DzLog.e(tag, "sdkLoad() error " + e.message)
        }
    }

    override fun getTag(): String {
        return "SkyLoader_limoFeedSky"
    }

    override fun sendLossNotification(adBiddingLossReason: AdBiddingLossReason) {
        // The base class is notified first, then the reason goes to the wrapped ad, whose setLoss
        // sends the SDK loss notice.
        super.sendLossNotification(adBiddingLossReason)

        if (resultList.isNotEmpty() && resultList[0] is IBiddingResult) {
            (resultList[0] as IBiddingResult).setLoss(adBiddingLossReason)
        }
    }

    override fun sendWinNotification() {
        super.sendWinNotification()

        // Forwarded only for bidding strategies, and LiMoDzFeedSky.setWin checks isBiddingType
        // again, so a non-bidding load sends no SDK win notice.
        if (strategyInfo.isBiddingType && resultList.isNotEmpty() && resultList[0] is IBiddingResult) {
            (resultList[0] as IBiddingResult).setWin()
        }
    }

    /**
     * A null list gives an empty result. Entries that are not VelmeraNativeAd are dropped without
     * error.
     */
    override fun translateData(dataList: List<*>?): List<DZFeedSky> {
        if (null == dataList) {
            return emptyList()
        }

        val ret = mutableListOf<DZFeedSky>()
        for (obj in dataList) {
            if (obj is VelmeraNativeAd) {
                // loaderParam must be a FeedSkyLoadParam here, or the cast throws
                // ClassCastException.
                ret.add(LiMoDzFeedSky(loaderParam as FeedSkyLoadParam, strategyInfo, obj, this))
            }
        }
        return ret
    }

    /**
     * A null adInfo or a null field is stored as an empty string, so both keys are always written
     * and overwrite any earlier value.
     */
    fun updateWinnerInfo(adInfo: VelmeraAdInfo?) {
        this.putExtraMap(
            "SUB_AD_SOURCE",
            if (null == adInfo) "" else adInfo.adNetworkType ?: ""
        )
        this.putExtraMap(
            "SUB_CODE_ID",
            adInfo?.adUnitId ?: ""
        )
    }

    /**
     * Inner class so that it can use the outer adLoader, mClickViews and shake listener. The
     * loader and ad passed in are the same objects as in translateData.
     */
    inner class LiMoDzFeedSky(
        loadParam: FeedSkyLoadParam,
        strategyInfo: StrategyInfo,
        val nativeAd: VelmeraNativeAd,
        feedSky: FeedSky
    ) : DzFeedSkyExt(
        feedSky, strategyInfo, loadParam
    ) {

        var downloadState = DownloadState.READY_DOWNLOAD
        /**
         * Filled by addVideoListener and addAdViewListener. This object is passed to
         * LiMoVideoListener and EventListener, which get access to these lists through it.
         */
        val videoListenerList = mutableListOf<VideoListener>()
        val adViewListenerList = mutableListOf<AdViewListener>()
        private var isSilence = false
        var haveInstalled = false

        init {
            // Only the starting value. onViewInflate reads the mute flag from loaderParam again,
            // and setVideoSilence overrides it until the next inflate.
            isSilence = (loadParam as FeedSkyLoadParam).isVideoMute
        }

        override fun addAdViewListener(adViewListener: AdViewListener) {
            adViewListenerList.add(adViewListener)
        }

        override fun addVideoListener(videoListener: VideoListener) {
            videoListenerList.add(videoListener)
        }

        override fun destroy() {
            // Releases the base state, then the SDK ad, then the outer loader's shake listener,
            // which every ad of this loader shares.
            super.destroy()
            nativeAd.destroy()
            this@LimoFeedSky.unRegisterShakeListener()
        }

        override fun getLogoView(): View? {
            return null
        }

        override fun getBrandName(): String {
            return nativeAd.adFrom
        }

        override fun getChnLogo(): Bitmap? {
            return nativeAd.adLogoBitmap ?: null
        }

        override fun getChnLogoType(): ChnLogoType {
            return ChnLogoType.ONLY_LOGO
        }

        override fun getChnLogoUrl(): String {
            return nativeAd.adChoiceIconUrl ?: ""
        }

        override fun getDebugInf(): String {
            // Null fields show up as "null" in this string.
            val sb = StringBuilder("FeedInfo")
            sb.append("-title:").append(nativeAd.title)
                .append(",description:").append(nativeAd.descriptionText)
                .append(",getIconUrl:").append(nativeAd.adChoiceIconUrl)
                .append(",getImageUrl:").append(nativeAd.mainImageUrl)
                .append(",getImgList:").append(nativeAd.imageUrlList)
                .append(",getActionText:").append(nativeAd.callToAction)
                .append(",videoDuration:").append(nativeAd.videoDuration)
                .append(",adMaterialType:").append(nativeAd.adMaterialType)
                .append(",getDownloadAppInfo:").append(nativeAd.nativeAppInfo)
                .append(",")
            return sb.toString()
        }

        override fun getDescription(): String {
            return nativeAd.descriptionText ?: ""
        }

        override fun getDLAppIntroUrl(): String? {
            return nativeAd.nativeAppInfo?.functionUrl
        }

        override fun getDLAppName(): String? {
            return nativeAd.nativeAppInfo?.appName
        }

        override fun getDLAppPermissionUrl(): String? {
            return nativeAd.nativeAppInfo?.appPermissonUrl
        }

        override fun getDLAppPrivacyPolicyUrl(): String? {
            return nativeAd.nativeAppInfo?.appPrivacyUrl
        }

        override fun getDLAppPublisher(): String? {
            return nativeAd.nativeAppInfo?.publisher
        }

        override fun getDLAppVersion(): String? {
            return nativeAd.nativeAppInfo?.appVersion
        }

        override fun getDownloadHelper(): DownloadHelper? {
            return null
        }

        override fun getIconUrl(): String {
            return nativeAd.iconImgUrl ?: ""
        }

        override fun getImageUrlList(): List<String> {
            // An IMAGE ad gives a one-element list with its main image. A VIDEO ad gives a
            // one-element list with the video cover URL. Any other type falls back to
            // imageUrlList, or an empty list when that is null.
            if (nativeAd.adMaterialType == AdMaterialType.IMAGE) {
                return listOf(nativeAd.mainImageUrl)
            } else if (nativeAd.adMaterialType == AdMaterialType.VIDEO) {
                return listOf(nativeAd.customVideo.coverUrl)
            }
            return nativeAd.imageUrlList ?: emptyList()
        }

        override fun getInteractionType(): InteractionType {
            // Only download ads report a specific type. All other ads report UNKNOW.
            if (nativeAd.isDownload) {
                return InteractionType.DOWNLOAD_APP
            }
            return InteractionType.UNKNOW
        }

        override fun getPreEcpc(): String {
            return strategyInfo.preCpc
        }

        override fun getPreEcpm(): String {
            return strategyInfo.preEcpm
        }

        override fun getSdkSource(): SkySource {
            return SkySource.SDK_LINGMO
        }

        override fun getSlotId(): String {
            return strategyInfo.chn_slot_id;
        }

        override fun getSubAdSource(): String {
            return nativeAd.velmeraAdInfo?.adPlatform ?: ""
        }

        override fun getTag(): String {
            return "SkyLoader_LimoDZFeedSky"
        }

        override fun getTitle(): String {
            return nativeAd.title ?: ""
        }

        override fun getUnionSdkVersion(): String {
            return VelmeraSdk.VERSION ?: "unknown"
        }

        override fun getVideoInfo(): VideoInfo? {
            // Non-video ads return null, so callers must handle a missing VideoInfo.
            if (isVideo) {
                return VideoInfo(
                    nativeAd.customVideo.videoUrl,
                    nativeAd.videoDuration.toInt()
                )
            }
            return null
        }

        override fun getVideoView(context: Context?): View? {
            // Each call installs a new video listener and resets the media view to match its
            // parent. The same mediaView is returned every time, so it should be attached to only
            // one parent at a time.
            nativeAd.setVideoListener(LiMoVideoListener(this, this@LimoFeedSky))
            nativeAd.mediaView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return nativeAd.mediaView
        }

        override fun isVideo(): Boolean {
            return (nativeAd.adMaterialType == AdMaterialType.VIDEO)
        }

        override fun isVideoSilence(): Boolean {
            return isSilence
        }

        override fun onViewInflate(
            context: Context?,
            container: FrameLayout,
            clickedViews: List<View>
        ): FrameLayout {

            // For download ads the confirm listener calls onConfirm at once, so this code shows no
            // confirm step of its own before the download starts.
            if (nativeAd.isDownload) {
                nativeAd.setCustomDownloadConfirmListener { _, _, downloadConfirmCallBack ->
                    DzLog.d(tag, "onDownloadConfirm")
                    downloadConfirmCallBack?.onConfirm()
                }

                nativeAd.setDownLoadListener(DownLoadListener(this))
            }

            nativeAd.setEventListener(EventListener(this, this@LimoFeedSky))
            // The mute flag is read again here, which undoes any setVideoSilence call made before
            // this inflate.
            isSilence = this@LimoFeedSky.loaderParam.isVideoMute
            // mClickViews belongs to the outer loader, so the ad inflated last decides which views
            // are clickable and which views resume uses for the shake listener.
            this@LimoFeedSky.mClickViews.clear()
            this@LimoFeedSky.mClickViews.addAll(clickedViews)
            checkInteractionListener()
            // fillClickViews is called only when the caller lists the container itself or lists no
            // views at all.
            if (clickedViews.contains(container) || clickedViews.isEmpty()) {
                fillClickViews(clickedViews, container)
            }
            // The SDK view is placed between the container and its content. This lets
            // registerViews see the ad's own view while the caller keeps the same container.
            val velmeraNativeAdView = VelmeraNativeAdView(context)
            velmeraNativeAdView.setVisibility(View.VISIBLE)
            // 把需要的view 加进adbidNativeAdView布局中
            while (container.childCount > 0) {
                // Index 0 is read every time because each removal shifts the remaining children
                // down. The loop moves all children and keeps their order.
                val view = container.getChildAt(0)
                container.removeView(view)
                velmeraNativeAdView.addView(view)
            }

            var ccp = container.layoutParams
            // A container without layout params gets match-parent params, so it has them before
            // the wrapper is added.
            if (null == ccp) {
                ccp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            container.layoutParams = ccp

            // 把adbidNativeAdView 加到原容器中
            container.addView(
                velmeraNativeAdView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Registered after fillClickViews, so any views it added to mClickViews are clickable
            // too.
            nativeAd.registerViews(velmeraNativeAdView, this@LimoFeedSky.mClickViews, null)
            return container
        }

        override fun pause() {
            // pause and resume form a pair: the video and the shake listener are stopped together
            // and restarted together.
            pauseVideo()
            this@LimoFeedSky.unRegisterShakeListener()
        }

        override fun pauseVideo() {
            nativeAd.pauseVideo()
        }

        override fun playVideo() {
            nativeAd.startVideo()
        }

        override fun resume() {
            playVideo()
            // The shake listener is registered with the click views stored by the latest
            // onViewInflate.
            this@LimoFeedSky.registerShakeListener(this@LimoFeedSky.mClickViews)
        }

        override fun setLoss(adBiddingLossReason: AdBiddingLossReason) {
            DzLog.d(tag, "领摩竞败 price：${adBiddingLossReason.winEcpm},winAdnName :${
                VelmeRaPlatform.getByLabel(
                    adBiddingLossReason.winAdnName ?: ""
                )
            }")
            // The winning network's label is mapped to a VelmeRaPlatform and sent with the winning
            // eCPM through the loader that produced this ad.
            adLoader?.lossNotice(
                VelmeRaLossInfo(
                    VelmeRaPlatform.getByLabel(adBiddingLossReason.winAdnName),
                    adBiddingLossReason.winEcpm
                )
            )
        }

        override fun setVideoSilence(isSilence: Boolean) {
            this.isSilence = isSilence
            // The field and the SDK stay in step: the new value is both stored and applied to the
            // ad.
            nativeAd.setMuted(this.isSilence)
        }

        override fun setWin() {
            // Only bidding strategies send a win notice, and it goes through the shared adLoader.
            if (strategyInfo.isBiddingType) {
                DzLog.d(tag, "领摩竞胜")
                adLoader?.winNotice(0.0)
            }
        }
    }
}
