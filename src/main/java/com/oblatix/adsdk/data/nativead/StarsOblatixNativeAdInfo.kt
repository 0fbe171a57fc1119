/*
 * Wraps a StarsNativeAd and its AdvertisementInfo as Kotlin properties of OblatixNativeAdInfo.
 * Each getter reads nativeAd.adData again on every access, so values follow whatever the SDK
 * object currently holds. Video URL, duration and size come from the first entry of the video
 * list. Readiness, view registration and win or loss notices go through the optional loader and
 * loaderListener, as in the Ptg wrapper.
 */
package com.oblatix.adsdk.data.nativead

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.oblatix.ads.open.api.nativeexpress.StarsNativeAd
import com.oblatix.adsdk.biz.OblatixImageInfo
import com.oblatix.adsdk.biz.loader.AdLoaderListener
import com.oblatix.adsdk.biz.loader.OblatixAdLoader
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo.AdController
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo.AdInteractionListener
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo.CustomizeVideo
import com.oblatix.adsdk.data.model.AdvertisementInfo

class StarsOblatixNativeAdInfo(
    private val loader: OblatixAdLoader?,
    private val adInfo: AdvertisementInfo,
    private val nativeAd: StarsNativeAd,
    private val loaderListener: AdLoaderListener?
) : OblatixNativeAdInfo {
    private var controller: AdController? = null
    private var interactionListener: AdInteractionListener? = null

    /**
     * Always null for this SDK.
     */
    override val actionButtonText: String? get() {
        return null
    }

    /**
     * Declared nullable, but it always returns the same lazily created controller.
     */
    override val adController: AdController? get() {
        if (controller == null) {
            controller = object : AdController {
                override fun pauseVideo() {
                    try {
                        // Throwables are printed and swallowed, so controller calls never throw.
                        nativeAd.pauseVideo()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun resumeVideo() {
                    try {
                        // Resume is forwarded to the SDK's stratVideo call.
                        nativeAd.stratVideo()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun setVideoMute(videoMute: Boolean) {
                }
            }
        }
        return controller!!
    }

    override val adInteractionListener: AdInteractionListener? get() {
        return interactionListener
    }

    override val adLogoUrl: String? get() {
        // No logo URL and no customized video are offered, so customizeVideo is always null.
        return null
    }

    override val customizeVideo: CustomizeVideo? get() {
        return null
    }

    override val adLogo: Bitmap? get() = null
    override val adSource: String? get() = null

    override val desc: String? get() {
        // Null when adData is null. Later getters follow the same rule.
        return nativeAd.adData?.desc
    }

    override val eCPM: Double get() {
        return adInfo.thirdMediaBidPrice
    }

    override val iconUrl: String? get() {
        // Taken from the app section, so an ad without adApp has no icon.
        return nativeAd.adData?.adApp?.iconUrl
    }

    override val imageList: List<OblatixImageInfo>? get() {
        // Copies URL, width and height of each image into a new OblatixImageInfo. A null list
        // yields null.
        return nativeAd.adData?.imgList?.map {
            val oblatixImageInfo = OblatixImageInfo()
            oblatixImageInfo.url = it.url
            oblatixImageInfo.width = it.width
            oblatixImageInfo.height = it.height
            oblatixImageInfo
        }
    }

    override val imageUrl: String? get() {
        return nativeAd.adData?.imgList?.firstOrNull()?.url
    }

    /**
     * @return 0 - 展示
     * 1- 下载 2- 打开第三方应用 3- 打开网页
     */
    override val interactionType: Int get() {
        // A null or empty download URL counts as absent.
        val hasDownloadUrl = !nativeAd.adData?.adApp?.downloadUrl.isNullOrEmpty()
        // For example, a non-empty download URL gives 1, and a missing adApp gives 2.
        return if (hasDownloadUrl) 1 else 2
    }

    override val materialType: Int get() {
        // Video wins over the image count, so a video ad is always 3.
        if (nativeAd.isVideo) {
            return 3
        }
        val size = nativeAd.adData?.imgList?.size ?: 0
        // Zero images gives 0, one gives 1, and two or more give 2.
        return when {
            size > 1 -> 2
            size == 1 -> 1
            else -> 0
        }
    }

    override val mediaExtraInfo: Map<String, Any?>? get() = null

    override val title: String? get() {
        return nativeAd.adData?.title
    }

    override val videoCoverImage: OblatixImageInfo? get() {
        // Always the first image, since this wrapper has no separate cover URL.
        return nativeAd.adData?.imgList?.firstOrNull()?.let {
            val oblatixImageInfo = OblatixImageInfo()
            oblatixImageInfo.url = it.url
            oblatixImageInfo.width = it.width
            oblatixImageInfo.height = it.height
            oblatixImageInfo
        }
    }

    override val videoCurrentPosition: Int get() = 0

    override val videoDuration: Int get() {
        // Uses the first video only. It is 0 when adData is null or the list is null or empty.
        return nativeAd.adData?.videoList?.firstOrNull()?.duration ?: 0
    }

    override val videoHeight: Int get() {
        // Same first-video rule, with 0 as the fallback. videoWidth below works the same way.
        return nativeAd.adData?.videoList?.firstOrNull()?.height ?: 0
    }

    override val videoUrl: String? get() {
        return nativeAd.adData?.videoList?.firstOrNull()?.url
    }

    override val videoView: View? get() {
        return nativeAd.mediaView
    }

    override val videoWidth: Int get() {
        return nativeAd.adData?.videoList?.firstOrNull()?.width ?: 0
    }

    override val isAdValid: Boolean get() {
        // False when no loader was given.
        return loader?.isAdReady() ?: false
    }

    override fun notifyLoss(extra: Map<String, Any?>?) {
        // Nothing is sent without a listener. notifyWin behaves the same.
        loaderListener?.sendLossNotification(extra)
    }

    override fun notifyWin(extra: Map<String, Any?>?) {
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
        // Kept only so adInteractionListener can return it. This class never invokes it.
        this.interactionListener = interactionListener
        // Views are not registered when loader is null.
        loader?.registerViews(activity, container, imageList, clickViews, dislikeView)
    }
}
