/*
 * Wraps a PtgNativeExpressAd and its AdvertisementInfo so they can be used through the
 * OblatixNativeAdInfo interface. Text and image fields come from one advertData reference read at
 * construction. Video playback and customized-video reporting go to nativeAd. Readiness, view
 * registration and win or loss notices go through the optional loader and loaderListener. The
 * interaction listener is null until registerViewForInteraction stores one.
 */
package com.oblatix.adsdk.data.nativead

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.oblatix.adsdk.biz.OblatixImageInfo
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.lib.interf.NativeAdvertData
import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd

class PtgOblatixNativeAdInfo(
    private val loader: OblatixAdLoader?,
    private val adInfo: AdvertisementInfo,
    private val nativeAd: PtgNativeExpressAd,
    private val loaderListener: AdLoaderListener?
) : OblatixNativeAdInfo {
    /**
     * Read once when the object is built, so every getter uses this same reference. When it is
     * null, text and image getters return null and the type getters use their defaults.
     */
    private val advertData: NativeAdvertData? = nativeAd.advertData
    private var adController: AdController? = null
    private var adInteractionListener: AdInteractionListener? = null

    override fun getActionButtonText(): String? {
        return advertData?.buttonText
    }

    override fun getAdController(): AdController {
        // Built lazily and cached, so repeated calls return the same controller instance.
        if (adController == null) {
            adController = object : AdController {
                override fun pauseVideo() {
                    // Any Throwable from the SDK is printed and swallowed, so pausing never throws
                    // to the caller.
                    try {
                        nativeAd.pauseVideo()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun resumeVideo() {
                    try {
                        // Resuming is done by asking nativeAd to start the video. Failures are
                        // swallowed the same way as pause.
                        nativeAd.startVideo()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun setVideoMute(videoMute: Boolean) {
                }
            }
        }
        return adController!!
    }

    override fun getAdInteractionListener(): AdInteractionListener? {
        return adInteractionListener
    }

    override fun getAdLogoUrl(): String? {
        return advertData?.logo
    }

    override fun getCustomizeVideo(): CustomizeVideo? {
        // Returns null when the ad has no customized video. Otherwise each call builds a new
        // wrapper over the same customizeVideo object.
        val customizeVideo = nativeAd.customizeVideo ?: return null
        return object : CustomizeVideo {
            override fun getVideoUrl(): String? =customizeVideo.videoUrl

            override fun reportVideoComplete() {
                customizeVideo.reportVideoComplete()
            }

            override fun reportVideoError(
                currentPosition: Long,
                videoStatus: Int,
                errorCode: Int
            ) {
                // Position, status and error code are dropped, because the wrapped
                // reportVideoError is called with no arguments.
                customizeVideo.reportVideoError()
            }

            override fun reportVideoPause(currentPosition: Long) {
                // The playback position is not passed on. The same holds for reportVideoResume.
                customizeVideo.reportVideoPause()
            }

            override fun reportVideoResume(currentPosition: Long) {
                customizeVideo.reportVideoResume()
            }

            override fun reportVideoStart() {
                customizeVideo.reportVideoStart()
            }
        }
    }

    override fun getAdLogo(): Bitmap? = null
    override fun getAdSource(): String? = null

    override fun getDesc(): String? {
        return advertData?.desc
    }

    override fun getECPM(): Double {
        // The price comes from adInfo's third-media bid price, not from nativeAd.
        return adInfo.thirdMediaBidPrice
    }

    override fun getIconUrl(): String? {
        // Uses the same logo field as getAdLogoUrl, so the icon and logo URLs are always equal.
        return advertData?.logo
    }

    override fun getImageList(): List<OblatixImageInfo>? {
        // Each entry becomes a new OblatixImageInfo with its URL, width and height copied. A null
        // list gives null, and an empty list gives an empty list.
        return advertData?.imageList?.map { imageInfo ->
            val oblatixImageInfo = OblatixImageInfo()
            oblatixImageInfo.url = imageInfo.imageUrl
            oblatixImageInfo.width = imageInfo.width
            oblatixImageInfo.height = imageInfo.height
            oblatixImageInfo
        }
    }

    override fun getImageUrl(): String? {
        return advertData?.imageList?.firstOrNull()?.imageUrl
    }

    /**
     * @return 0 - 展示
     * 1- 下载 2- 打开第三方应用 3- 打开网页
     */
    override fun getInteractionType(): Int {
        // A missing action defaults to 1.
        val type = advertData?.action ?: 1
        // Only action 0 maps to 1. Every other value maps to 2, including the default: null → 1 →
        // 2, and 3 → 2.
        return if (type == 0) 1 else 2
    }

    override fun getMaterialType(): Int {
        // Checked first, so a video ad reports 3 even if it also has images.
        if (nativeAd.isVideo) {
            return 3
        }
        val size = advertData?.imageList?.size ?: 0
        // Counts images: none or a null list gives 0, one gives 1, and for example three gives 2.
        return when {
            size > 1 -> 2
            size == 1 -> 1
            else -> 0
        }
    }

    override fun getMediaExtraInfo(): MutableMap<String, Any>? = null

    override fun getTitle(): String? {
        return advertData?.title
    }

    override fun getVideoCoverImage(): OblatixImageInfo? {
        val customizeVideo = nativeAd.customizeVideo
        val videoCoverUrl = customizeVideo?.coverUrl
        // An empty cover URL counts as missing. A cover result carries only a URL, while the
        // fallback from the first image also copies width and height.
        return if (!videoCoverUrl.isNullOrEmpty()) {
            val imageInfo = OblatixImageInfo()
            imageInfo.url = videoCoverUrl
            imageInfo
        } else {
            advertData?.imageList?.firstOrNull()?.let {
                val oblatixImageInfo = OblatixImageInfo()
                oblatixImageInfo.url = it.imageUrl
                oblatixImageInfo.width = it.width
                oblatixImageInfo.height = it.height
                oblatixImageInfo
            }
        }
    }

    /**
     * Position, duration, height and width are always reported as 0.
     */
    override fun getVideoCurrentPosition(): Int = 0
    override fun getVideoDuration(): Int = 0

    override fun getVideoHeight(): Int = 0

    override fun getVideoUrl(): String? {
         return nativeAd.customizeVideo?.videoUrl
    }

    override fun getVideoView(): View? {
        return nativeAd.mediaView
    }

    override fun getVideoWidth(): Int = 0

    override fun isAdValid(): Boolean {
        // False whenever no loader was supplied.
        return loader?.isAdReady() ?: false
    }

    override fun notifyLoss(extra: Map<String, Any>?) {
        // Does nothing when loaderListener is null. The same holds for notifyWin.
        loaderListener?.sendLossNotification(extra)
    }

    override fun notifyWin(extra: Map<String, Any>?) {
        loaderListener?.sendWinNotification(extra)
    }

    override fun registerViewForInteraction(
        activity: Activity?,
        container: ViewGroup?,
        imageList: List<View>?,
        clickViews: List<View>?,
        dislikeView: View?,
        interactionListener: AdInteractionListener?
    ) {
        // Only stored here for getAdInteractionListener to return. This class never calls it.
        adInteractionListener = interactionListener
        // Registration is skipped entirely when loader is null.
        loader?.registerViews(activity, container, imageList, clickViews, dislikeView)
    }
}
