/*
 * Loads one Octopus feed ad per request, in draw mode or native mode depending on isDraw70001, and
 * wraps each NativeAdResponse as a DZFeedSky for the host feed. loadAd checks SDK initialisation
 * and slot configuration, then creates a DrawAd or NativeAd. That object's listener rejects
 * invalid or missing responses, drops ads priced below the filter through notifyFail, or saves the
 * title and passes the response to baseHandleAdList. translateData then builds OctpFeedSkyDrawExt
 * or OctpDzFeedSky. The drawAd and nativeAd fields are shared state read by isValid, the bidding
 * notices, the wrappers and releaseRefs, and they are destroyed and cleared only in releaseRefs.
 * Win and loss results from the bidding layer go to the first result item, which sends the
 * matching notice through the SDK object.
 */
package com.lanvivio.octp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.api.sky.OctpApi
import com.lanvivio.base.api.sky.SkyApi
import com.lanvivio.base.data.bean.AdBiddingLossReason
import com.lanvivio.base.data.bean.error.ErrorCode
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.DownloadHelper
import com.lanvivio.base.data.bean.sky.DzFeedSkyExt
import com.lanvivio.base.data.bean.sky.DzFeedSkyExtDraw
import com.lanvivio.base.data.bean.sky.IBiddingResult
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.bean.sky.VideoInfo
import com.lanvivio.base.data.cache.AdBufferManager
import com.lanvivio.base.data.constant.ChnLogoType
import com.lanvivio.base.data.constant.InteractionType
import com.lanvivio.base.data.constant.SkySource
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.data.loadparam.getAdCacheKey
import com.lanvivio.base.util.AdAppNameHelper
import com.lanvivio.base.util.ApiFactory
import com.lanvivio.common.util.DzLog
import com.octopus.ad.DrawAd
import com.octopus.ad.DrawAdListener
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdListener
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.Octopus
import com.octopus.ad.internal.nativead.NativeAdEventListener
import com.octopus.ad.internal.video.VideoStateListener
import kotlin.math.roundToInt

class OctpFeedSky(skyApi: SkyApi) : FeedSky(skyApi) {
    /**
     * Draw-mode SDK object; it is also handed to each OctpFeedSkyDrawExt so its validity and
     * bidding notices stay reachable after translation.
     */
    private var drawAd: DrawAd? = null
    /**
     * Native-mode SDK object; OctpDzFeedSky reads it through the outer instance for its win and
     * loss notices.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Null input gives an empty list, and items that are not NativeAdResponse are skipped
     * silently. The wrapper type follows isDraw70001 at translate time, so it must agree with the
     * mode loadAd used. For example, one NativeAdResponse in native mode yields one OctpDzFeedSky.
     */
    override fun translateData(data: List<Any>?): List<DZFeedSky> {
        val cList = mutableListOf<DZFeedSky>()
        data?.forEach {
            if (it is NativeAdResponse) {
                if (isDraw70001) {
                    // The draw wrapper captures the current drawAd, so its later validity check
                    // and notices use this instance even if the field changes.
                    cList.add(
                        OctpFeedSkyDrawExt(
                            this,
                            strategyInfo,
                            loaderParam as FeedSkyLoadParam,
                            drawAd,
                            it
                        )
                    )
                } else {

                    cList.add(
                        OctpDzFeedSky(
                            loaderParam as FeedSkyLoadParam,
                            strategyInfo,
                            it,
                            this
                        )
                    )
                }
            }


        }
        return cList
    }

    /**
     * Each precondition failure is reported through callbackOnFail and returns before any SDK
     * object is created. The !! on getApiImpl makes a missing OctpApi implementation throw here
     * instead of reporting a failure.
     */
    override fun loadAd() {
        DzLog.d(tag, "loadAd "+tag)
        val octpApi = ApiFactory.getApiImpl(OctpApi::class.java)!!
        if (!octpApi.isInitialized) {
            callbackOnFail(this, "${tag}child sdk init fail", ErrorCode.CHILD_SDK_INIT_FAIL.codeStr)
            return
        }
        // Checked after initialisation, so an uninitialised SDK is reported first even when the
        // slot configuration is also bad.
        if (isSlotConfigError) {
            callbackOnFail(
                this,
                "${tag}sky config data is null",
                ErrorCode.CHILD_SDK_SLOT_CONFIG_ERROR.codeStr
            )
            return
        }
        if (isDraw70001) {
            loadDrawAd()
        } else {
            loadNativeAd()
        }
    }

    /**
     * Builds the DrawAd and starts loading; the result comes back asynchronously through the
     * listener. An exception while constructing or starting is caught and reported as a data
     * error.
     */
    @SuppressLint("MissingPermission")
    private fun loadDrawAd() {
        try {
            drawAd = DrawAd(
                (loaderParam as FeedSkyLoadParam).context, slotId,
                object : DrawAdListener {
                    override fun onAdLoaded(p0: NativeAdResponse?) {
                        DzLog.d(tag, "onAdLoaded $p0")
                        // If releaseRefs cleared drawAd before this callback arrives, the response
                        // is dropped without any callback to the loader.
                        if (drawAd == null) {
                            return
                        }
                        // Validity is checked before the null response check, so an expired ad is
                        // reported as a data error even when a response came back.
                        if (!drawAd!!.isValid) {
                            callbackOnFail(
                                this@OctpFeedSky,
                                "${tag}章鱼 广告数据错误",
                                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
                            )
                            return
                        }
                        if (p0 == null) {
                            callbackOnFail(
                                this@OctpFeedSky,
                                "${tag}章鱼 广告数据错误",
                                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
                            )
                            return
                        }
                        // The SDK price is compared against the filter by the base class; a low
                        // price reports failure and a loss notice through notifyFail, otherwise
                        // the title is stored and the single response goes on to translateData
                        // through baseHandleAdList.
                        val adEcpm = p0.price
                        if (ecpmLowerThanFilterPrice(adEcpm)) {
                            notifyFail()
                        } else {
                            saveAdInfoData(p0)
                            baseHandleAdList(
                                mutableListOf(
                                    p0
                                )
                            )
                        }
                    }

                    override fun onAdFailed(p0: Int) {
                        DzLog.d(tag, "onAdFailed $p0")
                        callbackOnFail(
                            this@OctpFeedSky,
                            "${tag}章鱼 loadDrawAd 广告无填充 code:${p0}",
                            ErrorCode.CHILD_SDK_NO_MATERIAL_RETURN.codeStr
                        )
                    }
                }
            )
            // Set before loadAd so the browser setting applies to this request.
            drawAd?.openAdInNativeBrowser(true)
            drawAd?.loadAd()
        } catch (ex: Exception) {
            DzLog.d(tag, "loadDrawAd error $ex")
            callbackOnFail(
                this@OctpFeedSky,
                "${tag}章鱼 loadDrawAd 请求异常",
                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
            )
        }
    }

    /**
     * Reports the filter failure first, then sends a loss notice using strategyInfo.blpr converted
     * with toInt. When blpr is null only the failure is reported. Both SDK objects are tried, and
     * whichever is null is skipped by the safe call.
     */
    private fun notifyFail() {
        callbackOnFail(
            feedSky,
            "${tag}开了bidding广告过滤，低于配置的价格",
            ErrorCode.CHILD_SDK_OTHER_ERROR.codeStr
        )
        val prePrice: Int? = strategyInfo.blpr?.toInt()
        if (prePrice == null) {
            return
        }
        drawAd?.sendLossNotice(prePrice, "1002", "OTHER")
        nativeAd?.sendLossNotice(prePrice, "1002", "OTHER")
    }

    /**
     * Same flow as loadDrawAd. Here a null response, a released nativeAd or an invalid ad are all
     * reported as a data error, while the draw path returns silently when drawAd is null.
     */
    private fun loadNativeAd() {
        try {
            nativeAd = NativeAd(
                (loaderParam as FeedSkyLoadParam).context, slotId,
                object : NativeAdListener {
                    override fun onAdLoaded(p0: NativeAdResponse?) {
                        DzLog.d(tag, "loadNativeAd onAdLoaded $p0")
                        if (p0 == null || nativeAd == null || !nativeAd!!.isValid) {
                            callbackOnFail(
                                this@OctpFeedSky,
                                "${tag}章鱼 广告数据错误",
                                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
                            )
                            return
                        }

                        // Same price filter as the draw path: below the filter goes to notifyFail,
                        // otherwise the title is saved and the response handed on.
                        val adEcpm = p0.price
                        if (ecpmLowerThanFilterPrice(adEcpm)) {
                            notifyFail()
                        } else {
                            saveAdInfoData(p0)
                            baseHandleAdList(
                                mutableListOf(
                                    p0
                                )
                            )
                        }
                    }

                    override fun onAdFailed(p0: Int) {
                        DzLog.d(tag, "loadNativeAd onAdFailed $p0")
                        callbackOnFail(
                            this@OctpFeedSky,
                            "${tag}章鱼 loadNativeAd 广告无填充 code:${p0}",
                            ErrorCode.CHILD_SDK_NO_MATERIAL_RETURN.codeStr
                        )
                    }

                },
            )
            // Set before loadAd so the browser setting applies to this request.
            nativeAd?.openAdInNativeBrowser(true)
            nativeAd?.loadAd()
        } catch (ex: Exception) {
            DzLog.d(tag, "loadNativeAd error $ex")
            callbackOnFail(
                this,
                "${tag}章鱼 loadNativeAd 请求异常",
                ErrorCode.CHILD_SDK_DATA_ERROR.codeStr
            )
        }
    }

    /**
     * Stores the ad title in the extra map under INFO_FEED_AD_TITLE; a null response writes
     * nothing.
     */
    private fun saveAdInfoData(response: NativeAdResponse?) {
        if(response != null) {
            putExtraMap("INFO_FEED_AD_TITLE",response.title);
            DzLog.d("SkyLoader", "OcptFeedSky saveAdInfoData title:" + response.title +
                    ",BrandName:")
        }
    }

    /**
     * True only when the SDK object for the current mode reports valid and the base check also
     * passes. A null object, before loading or after releaseRefs, gives false.
     */
    override fun isValid(context: Context?): Boolean {
        return if (isDraw70001) drawAd?.isValid == true && super.isValid(context)
        else nativeAd?.isValid == true && super.isValid(context)
    }

    /**
     * Base release runs first, then both SDK objects are destroyed and cleared. Last, this agent's
     * entry under the loader's cache key is removed from AdBufferManager, so the buffer no longer
     * holds an entry whose SDK object is gone.
     */
    override fun releaseRefs() {
        super.releaseRefs()
        drawAd?.destroy()
        nativeAd?.destroy()
        drawAd = null
        nativeAd = null

        // 章鱼 不能跨页面复用，因此需要清除缓存
        DzLog.d("SkyLoader", "章鱼 不能跨页面复用，因此需要清除缓存 agentId=${strategyInfo.agent_id}")
        AdBufferManager.remove(loaderParam.getAdCacheKey(), strategyInfo.agent_id)
    }

    /**
     * The base notification always runs, and a null reason stops before forwarding. Only
     * resultList[0] receives the loss, and only when it implements IBiddingResult. The wrapper's
     * setLoss then decides whether to send it.
     */
    override fun sendLossNotification(reason: AdBiddingLossReason?) {
        super.sendLossNotification(reason)
        if (reason == null) {
            return
        }
        if (resultList.isNotEmpty() && resultList[0] is IBiddingResult) {
            (resultList[0] as IBiddingResult).setLoss(reason)
        }
    }

    /**
     * The win is forwarded only for bidding strategies, while a loss is forwarded regardless and
     * filtered inside the wrapper.
     */
    override fun sendWinNotification() {
        super.sendWinNotification()
        if (strategyInfo.isBiddingType) {
            if (resultList.isNotEmpty() && resultList[0] is IBiddingResult) {
                (resultList[0] as IBiddingResult).setWin()
            }
        }
    }

    /**
     * Used as the prefix of failure messages, e.g. "SkyLoader_OCTP_FEED:child sdk init fail".
     */
    override fun getTag(): String {
        return "SkyLoader_OCTP_FEED:"
    }

    /**
     * Native-mode wrapper. Being inner, it reads the outer loaderParam, mClickViews and nativeAd.
     * Most string getters turn a null response field into "".
     */
    inner class OctpDzFeedSky(
        loadParam: FeedSkyLoadParam,
        strategyInfo: StrategyInfo,
        val nativeAdResp: NativeAdResponse,
        feedSky: FeedSky,
    ) :
        DzFeedSkyExt(feedSky, strategyInfo, loadParam) {

        override fun getTag(): String = "OctpDZFeedSky"

        override fun getSlotId(): String? = strategyInfo.chn_slot_id

        override fun getTitle(): String = nativeAdResp.title ?: ""

        override fun getIconUrl(): String = nativeAdResp.logoUrl ?: ""

        override fun getUnionSdkVersion(): String? = Octopus.getSdkVersion()

        /**
         * Codes 3 and 6 both map to DEEP_LINK, and any other code, such as 0 or 5, falls back to
         * OPEN_H5_IN_APP. For example, 2 gives DOWNLOAD_APP.
         */
        override fun getInteractionType(): InteractionType? =
            when (nativeAdResp.interactionType) {
                1 -> InteractionType.OPEN_H5_IN_APP
                2 -> InteractionType.DOWNLOAD_APP
                3 -> InteractionType.DEEP_LINK
                4 -> InteractionType.OPEN_H5_IN_BROWSER
                6 -> InteractionType.DEEP_LINK
                else -> InteractionType.OPEN_H5_IN_APP
            }

        override fun getPreEcpm(): String? = strategyInfo.preEcpm

        override fun getPreEcpc(): String? = strategyInfo.preCpc

        override fun getChnLogoType(): ChnLogoType? = ChnLogoType.ONLY_LOGO


        /**
         * Each download-compliance getter returns "" when complianceInfo or its field is null.
         */
        override fun getDLAppName(): String = nativeAdResp?.complianceInfo?.appName ?: ""

        override fun getDLAppVersion(): String = nativeAdResp?.complianceInfo?.appVersion ?: ""

        override fun getDLAppPermissionUrl(): String = nativeAdResp?.complianceInfo?.permissionsUrl ?: ""

        override fun getDLAppPrivacyPolicyUrl(): String = nativeAdResp?.complianceInfo?.privacyUrl ?: ""

        override fun getDLAppPublisher(): String = nativeAdResp?.advertiser ?: ""

        override fun getDLAppIntroUrl(): String = nativeAdResp?.complianceInfo?.functionDescUrl ?: ""

        /**
         * Concatenates raw response fields for logging; null fields print as "null" because string
         * concatenation accepts nulls.
         */
        override fun getDebugInf(): String {
            return "FeedInfo" +
                    "-title:" + nativeAdResp.title +
                    ",description:" + nativeAdResp.description +
                    ",getIconUrl:" + nativeAdResp.logoUrl +
                    ",getImageUrl:" + nativeAdResp.imageUrl +
                    ",getImgList:" + nativeAdResp.imageUrls +
                    ",getActionText:" + nativeAdResp.interactionType +
                    ",adMaterialType:" + nativeAdResp.materialType +
                    ",getDownloadAppInfo:" + nativeAdResp.complianceInfo +
                    ","

        }

        override fun getBrandName(): String = nativeAdResp.advertiser ?: ""

        /**
         * Prefers the URL list, then the single image URL, then an empty list. For example, an
         * empty imageUrls with imageUrl "a" gives listOf("a").
         */
        override fun getImageUrlList(): List<String> =
            when {
                nativeAdResp.imageUrls != null && nativeAdResp.imageUrls.isNotEmpty() -> nativeAdResp.imageUrls
                nativeAdResp.imageUrl != null && nativeAdResp.imageUrl.isNotEmpty() -> listOf(
                    nativeAdResp.imageUrl
                )
                else -> emptyList()
            }

        override fun getDescription(): String = nativeAdResp.description ?: ""

        override fun getChnLogoUrl(): String = nativeAdResp.textLogoUrl ?: ""

        override fun getSdkSource(): SkySource? = SkySource.SDK_OCTP

        /**
         * The logo bitmap is built with the outer loader's context, not a caller-supplied one.
         */
        override fun getChnLogo(): Bitmap? =
            nativeAdResp.getLogo((this@OctpFeedSky.loaderParam as FeedSkyLoadParam).context)

        /**
         * Video when the SDK flags it or the material type equals 2. This result gates
         * getVideoInfo, getVideoView and whether onViewInflate attaches a video state listener.
         */
        override fun isVideo(): Boolean = nativeAdResp.isVideo || nativeAdResp.materialType == 2

        /**
         * Starts from the load parameter and is reset from the outer loaderParam on every
         * onViewInflate. setVideoSilence updates both this flag and the SDK response.
         */
        private var mIsSilence: Boolean = loadParam.isVideoMute

        override fun isVideoSilence(): Boolean = mIsSilence

        override fun setVideoSilence(isSilence: Boolean) {
            mIsSilence = isSilence
            nativeAdResp.setIsVideoMute(isSilence)
        }

        /**
         * Only the first video URL is used, and the second VideoInfo argument is fixed at 0.
         */
        override fun getVideoInfo(): VideoInfo? =
            if (isVideo && !nativeAdResp.videoUrls.isNullOrEmpty()) {
                VideoInfo(nativeAdResp.videoUrls?.get(0), 0)
            } else {
                null
            }

        override fun getDownloadHelper(): DownloadHelper? = null

        /**
         * Filled by addAdViewListener and notified from the event listener bound in onViewInflate;
         * entries are never removed here.
         */
        private val adViewListenerList: MutableList<DZFeedSky.AdViewListener> = ArrayList()

        /**
         * Filled by addVideoListener and notified from the video state listener attached in
         * onViewInflate.
         */
        private val videoListenerList: MutableList<DZFeedSky.VideoListener> = ArrayList()

        /**
         * Non-video ads return null, so callers must handle a missing view.
         */
        override fun getVideoView(context: Context?): View? {
            return if (isVideo) {
                nativeAdResp.getVideoView(context)
            } else null
        }

        /**
         * Binds the response to the container. It refreshes mute state, copies the click views
         * into the outer mClickViews and records the area size and interaction type. It attaches
         * video callbacks for video ads and then hands the container to bindUnifiedView with an
         * event listener. It returns the same container it was given.
         */
        @SuppressLint("MissingPermission")
        override fun onViewInflate(
            context: Context?,
            nativeAdContainer: FrameLayout,
            clickViews: List<View>
        ): FrameLayout? {
            mIsSilence = this@OctpFeedSky.loaderParam.isVideoMute
            // With a null context the click views, area size and interaction type are not
            // refreshed, and binding below uses whatever mClickViews already holds.
            if (context != null) {
                checkInteractionListener()
                this@OctpFeedSky.mClickViews.clear()
                this@OctpFeedSky.mClickViews.addAll(clickViews)
                setAdAreaSize()
                setInteractionType()
            }

            if (isVideo) {
                // A fresh listener is made per inflate. Its started and completed flags keep
                // repeated SDK callbacks to one PLAYING and one COMPLETE event. Start notifies
                // only videoListenerList, while completion and errors also reach
                // dzFeedInteractionListener.
                nativeAdResp.setVideoStateListener(object : VideoStateListener() {
                    var isVideoStarted = false
                    var isVideoComplete = false
                    override fun onVideoStart() {
                        super.onVideoStart()
                        if (isVideoStarted) return
                        isVideoStarted = true
                        videoListenerList.forEach {
                            it.onVideoPlayStateChange(DZFeedSky.PlaySate.PLAYING)
                        }
                    }

                    override fun onVideoCompleted() {
                        super.onVideoCompleted()
                        if (isVideoComplete) return
                        isVideoComplete = true
                        videoListenerList.forEach {
                            it.onVideoComplete()
                            it.onVideoPlayStateChange(DZFeedSky.PlaySate.COMPLETE)
                        }
                        dzFeedInteractionListener?.let {
                            it.onVideoComplete()
                            it.onVideoPlayStateChange(DZFeedSky.PlaySate.COMPLETE)
                        }
                    }

                    override fun onVideoReady() {
                        super.onVideoReady()
                    }

                    // Errors are not de-duplicated. Each one is reported as "what,extra", e.g. (1,
                    // 5) gives "1,5", followed by STOP.
                    override fun onVideoError(i: Int, i1: Int) {
                        super.onVideoError(i, i1)
                        videoListenerList.forEach {
                            it.onVideoError("$i,$i1")
                            it.onVideoPlayStateChange(DZFeedSky.PlaySate.STOP)
                        }
                        dzFeedInteractionListener?.let {
                            it.onVideoError("$i,$i1")
                            it.onVideoPlayStateChange(DZFeedSky.PlaySate.STOP)
                        }
                    }
                })
            }
            // Runs even when context is null, so the interaction listener is checked before
            // binding in every case.
            checkInteractionListener()
            // fillClickViews is called only when the container itself is a click view or none were
            // given.
            if (clickViews.contains(nativeAdContainer) || clickViews.isEmpty()) {
                fillClickViews(clickViews, nativeAdContainer)
            }
            // Existing layout params are kept; only a container without params gets MATCH_PARENT
            // in both directions.
            val params = nativeAdContainer.layoutParams
            nativeAdContainer.layoutParams = params ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Binds with the outer mClickViews, so the clickable views are the ones last copied by
            // this loader.
            nativeAdResp.bindUnifiedView(
                nativeAdContainer,
                this@OctpFeedSky.mClickViews,
                null,
                object : NativeAdEventListener {
                    // On exposure the upload bean is built from mediaExtraInfo and then given the
                    // title and image list. The shake listener is registered only when an
                    // interaction listener is set.
                    override fun onADExposed() {
                        uploadHostBean =
                            AdAppNameHelper.OCTP.obtain(nativeAdResp.mediaExtraInfo)
                        uploadHostBean.title = title
                        uploadHostBean.images = imageUrlList
                        DzLog.d(
                            "SkyLoader.$tag",
                            " onADExposed uploadHostBean:$uploadHostBean"
                        )
                        dzFeedInteractionListener?.let {
                            it.onShow(skyLoader)
                            registerShakeListener(this@OctpFeedSky.mClickViews)
                        }
                        if (adViewListenerList.isNotEmpty()) {
                            adViewListenerList.forEach {
                                it.onShow()
                            }
                        }
                    }

                    // The loader's click callback runs before the per-view listeners.
                    override fun onAdClick() {
                        callbackOnClick()
                        if (adViewListenerList.isNotEmpty()) {
                            adViewListenerList.forEach {
                                it.onClick()
                            }
                        }
                    }

                    // Shake detection is unregistered before the close is reported.
                    override fun onAdClose() {
                        unRegisterShakeListener()
                        DzLog.e(tag, " onAdClose")
                        dzFeedInteractionListener?.let {
                            it.onClose(this@OctpDzFeedSky.skyLoader)
                        }
                    }

                    // The SDK render error code is passed on as a string.
                    override fun onAdRenderFailed(p0: Int) {
                        DzLog.e(tag, " onAdRenderFailed")
                        dzFeedInteractionListener?.let {
                            it.onFail(
                                skyLoader,
                                tag,
                                p0.toString()
                            )
                        }
                    }
                }
            )
            return nativeAdContainer
        }

        override fun addVideoListener(listener: DZFeedSky.VideoListener) {
            videoListenerList.add(listener)
        }

        override fun addAdViewListener(listener: DZFeedSky.AdViewListener) {
            adViewListenerList.add(listener)
        }

        override fun getLogoView(): View? = null

        override fun playVideo() {
            // 预期访问，可以不做任何处理、
        }

        override fun pauseVideo() {
            // 预期访问，可以不做任何处理
        }
        /**
         * The response's picture size becomes the ad area size.
         */
        private fun setAdAreaSize() {
            adAreaWidth = nativeAdResp.pictureWidth
            adAreaHeight = nativeAdResp.pictureHeight
        }
        /**
         * Writes the interaction type back into the shared strategyInfo. OPEN_H5_IN_APP is the
         * fallback, although getInteractionType here never returns null.
         */
        private fun setInteractionType() {
            strategyInfo.interaction_type = (interactionType ?: InteractionType.OPEN_H5_IN_APP).value
        }

        /**
         * Because playVideo and pauseVideo do nothing, pause and resume only switch shake
         * detection.
         */
        override fun pause() {
            pauseVideo()
            unRegisterShakeListener()
        }

        override fun resume() {
            playVideo()
            registerShakeListener(mClickViews)
        }

        /**
         * The base destroy runs first, then the SDK response is destroyed and shake detection
         * removed.
         */
        override fun destroy() {
            super.destroy()
            nativeAdResp.destroy()
            unRegisterShakeListener()
        }

        /**
         * The loss notice goes through the outer nativeAd, not the response, and only for bidding
         * strategies. winEcpm is passed unchanged. Nothing is sent after releaseRefs has cleared
         * nativeAd.
         */
        override fun setLoss(reason: AdBiddingLossReason) {
            DzLog.d(tag, "章鱼竟败 price：${reason.winEcpm.toDouble()},winAdnName :${reason.winAdnName}")
            DzLog.d(tag, "setLoss winAD:${reason.winAdnName}")
            if (strategyInfo.isBiddingType) {
                nativeAd?.sendLossNotice(reason.winEcpm, "1002", "OTHER")
            }
        }

        /**
         * Only bidding strategies send a win notice, through the outer nativeAd; nothing is sent
         * once it is cleared.
         */
        override fun setWin() {
            if (strategyInfo.isBiddingType) {
                // ecpm is scaled by 100 and rounded to the cent, e.g. 2.5 gives 250 and 0.29 gives 29.
                nativeAd?.sendWinNotice((getEcpm() * 100).roundToInt())
            }
        }
    }

    /**
     * Draw-mode wrapper. It keeps its own feedSky and the DrawAd captured at translate time, so
     * notices and the expiry check use that instance. Its getters pass response values straight
     * through, without the "" defaults of OctpDzFeedSky.
     */
    inner class OctpFeedSkyDrawExt(
        val feedSky: FeedSky,
        strategyInfo: StrategyInfo,
        loadParam: FeedSkyLoadParam,
        val localDrawAd: DrawAd?,
        val resp: NativeAdResponse
    ) :
        DzFeedSkyExtDraw(feedSky, strategyInfo, loadParam) {

        override fun getTag(): String = "OctpFeedDrawSky"

        override fun getSlotId(): String? = strategyInfo.chn_slot_id

        override fun getTitle(): String = resp.title

        /**
         * The icon comes from iconUrl and the channel logo from logoUrl, while OctpDzFeedSky uses
         * logoUrl for the icon.
         */
        override fun getIconUrl(): String? = resp.iconUrl


        override fun getUnionSdkVersion(): String? = Octopus.getSdkVersion()

        override fun getInteractionType(): InteractionType? {
            return when (resp.interactionType) {
                1 -> InteractionType.OPEN_H5_IN_APP
                2 -> InteractionType.DOWNLOAD_APP
                3 -> InteractionType.DEEP_LINK
                4 -> InteractionType.OPEN_H5_IN_BROWSER
                6 -> InteractionType.DEEP_LINK
                else -> InteractionType.OPEN_H5_IN_APP
            }
        }

        override fun getPreEcpm(): String? = strategyInfo.preEcpm

        override fun getPreEcpc(): String? = strategyInfo.preCpc

        override fun getChnLogoType(): ChnLogoType? = ChnLogoType.ONLY_LOGO

        override fun getImageUrlList(): List<String> = resp.imageUrls

        override fun getDescription(): String = resp.description

        override fun getChnLogoUrl(): String? = resp.logoUrl

        override fun getSdkSource(): SkySource? = SkySource.SDK_OCTP

        override fun getDownloadHelper(): DownloadHelper? = null

        override fun isVideo(): Boolean = resp.isVideo

        /**
         * Only the first video URL is used, with 0 as the second VideoInfo argument.
         */
        override fun getVideoInfo(): VideoInfo? =
            if (isVideo && !resp.videoUrls.isNullOrEmpty()) {
                val url = resp.videoUrls.first()
                VideoInfo(url, 0)
            } else {
                null
            }

        /**
         * Created on the first addAdViewListener, so callbacks use safe calls while it is still
         * null.
         */
        private var adViewListenerList: MutableList<DZFeedSky.AdViewListener>? = null

        /**
         * Ignores the context argument and uses the load parameter's context. It always replaces
         * the view's layout params with MATCH_PARENT in both directions.
         */
        override fun getVideoView(context: Context?): View {
            val videoView = resp.getVideoView(loadParam.context)
            videoView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return videoView
        }

        override fun addVideoListener(listener: DZFeedSky.VideoListener?) {
            super.addVideoListener(listener)
        }

        /**
         * Returns null for an expired DrawAd, otherwise the container. With a non-null context it
         * refreshes click views, size and interaction type, and sets the event listener before
         * fetching the native view.
         */
        override fun onViewInflate(
            context: Context?,
            nativeAdContainer: FrameLayout?,
            clickViews: List<View>
        ): FrameLayout? {
            // A null localDrawAd passes this check; only a present but invalid one stops
            // inflation.
            if (localDrawAd != null && !localDrawAd.isValid) {
                DzLog.e("SkyLoader.$tag", "章鱼draw超过有效期, 会黑屏")
                return null
            }
            // With a null context nothing is bound and the container is returned unchanged.
            if (context != null) {
                checkInteractionListener()
                this@OctpFeedSky.mClickViews.clear()
                this@OctpFeedSky.mClickViews.addAll(clickViews)
                setAdAreaSize()
                setInteractionType()
                resp.setNativeAdEventListener(object : NativeAdEventListener {
                    // Mirrors the native wrapper's exposure handling but registers no shake
                    // listener here; resume does that.
                    override fun onADExposed() {
                        DzLog.e(tag, " onADExposed")
                        uploadHostBean =
                            AdAppNameHelper.OCTP.obtain(resp.mediaExtraInfo)
                        uploadHostBean.title = resp.title
                        uploadHostBean.images = imageUrlList
                        DzLog.d(
                            "SkyLoader.$tag",
                            " onADExposed uploadHostBean:$uploadHostBean"
                        )
                        dzFeedInteractionListener?.let {
                            it.onShow(skyLoader)
                        }
                        adViewListenerList?.forEach {
                            it.onShow()
                        }
                    }

                    override fun onAdRenderFailed(p0: Int) {
                        DzLog.e(tag, " onAdRenderFailed")
                        dzFeedInteractionListener?.let {
                            it.onFail(
                                skyLoader,
                                tag,
                                p0.toString()
                            )
                        }
                    }

                    override fun onAdClose() {
                        DzLog.e(tag, " onAdClose")
                        dzFeedInteractionListener?.let {
                            it.onClose(skyLoader)
                        }
                    }

                    override fun onAdClick() {
                        DzLog.e(tag, " onAdClick")
                        callbackOnClick()
                        adViewListenerList?.forEach {
                            it.onClick()
                        }
                    }

                })
                // The container is cleared only when a native view exists, otherwise it is
                // returned as it was.
                val nativeView = resp.getNativeView()
                DzLog.e(tag, " onViewInflate nativeView = $nativeView")
                if (nativeView != null) {
                    nativeAdContainer?.removeAllViews()
                    nativeAdContainer?.addView(nativeView)
                }
            }

            return nativeAdContainer
        }

        /**
         * Forbids shake on both this wrapper and the owning feedSky.
         */
        override fun setForbidShake() {
            super.setForbidShake()
            feedSky.setForbidShake()
        }

        override fun addClickView(viewList: MutableList<out View>?, closeView: View?) {
            super.addClickView(viewList, closeView)
        }

        /**
         * The listener goes to the base and is also kept locally for the event callbacks; a null
         * listener is only passed to the base.
         */
        override fun addAdViewListener(listener: DZFeedSky.AdViewListener?) {
            super.addAdViewListener(listener)
            listener?.let {
                if (adViewListenerList == null) {
                    adViewListenerList = ArrayList()
                }
                adViewListenerList!!.add(it)
            }
        }

        /**
         * The response's picture size becomes the ad area size.
         */
        private fun setAdAreaSize() {
            this@OctpFeedSkyDrawExt.adAreaWidth = resp.pictureWidth
            this@OctpFeedSkyDrawExt.adAreaHeight = resp.pictureHeight
        }

        /**
         * Writes the interaction type value back into the shared strategyInfo, falling back to
         * OPEN_H5_IN_APP.
         */
        private fun setInteractionType() {
            strategyInfo.interaction_type = (interactionType ?: InteractionType.OPEN_H5_IN_APP).value
        }

        /**
         * Base pause runs first, then shake detection is removed; resume reverses this.
         */
        override fun pause() {
            super.pause()
            DzLog.d(tag, " pause")
            unRegisterShakeListener()
        }

        override fun resume() {
            super.resume()
            DzLog.d(tag, " resume")
            registerShakeListener(mClickViews)
        }

        /**
         * Sends the loss through the captured DrawAd only for bidding strategies.
         */
        override fun setLoss(reason: AdBiddingLossReason) {
            DzLog.d(tag, "setLoss winAD:${reason.winAdnName}")
            if (strategyInfo.isBiddingType) {//只有 bidding类型才需要发
                localDrawAd?.sendLossNotice(reason.winEcpm, "1002", "OTHER")
            }
        }

        /**
         * Sends a win notice whatever the strategy type, with the ecpm scaled by 100 and rounded.
         * For example, 1.234 gives 123.4 and then 123.
         */
        override fun setWin() {
            DzLog.d(tag, "setWin getEcpm:${getEcpm()}")
            localDrawAd?.sendWinNotice((getEcpm() * 100).roundToInt())
        }
    }


}
