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
import com.oblatix.adsdk.data.model.AdvertisementInfo

class StarsOblatixNativeAdInfo(
    private val loader: OblatixAdLoader?,
    private val adInfo: AdvertisementInfo,
    private val nativeAd: StarsNativeAd,
    private val loaderListener: AdLoaderListener?
) : OblatixNativeAdInfo {
    private var adController: AdController? = null
    private var adInteractionListener: AdInteractionListener? = null

    override fun getActionButtonText(): String? {
        return null
    }

    override fun getAdController(): AdController {
        // Created on first call and cached; pause and resume failures are printed rather than
        // thrown.
        if (adController == null) {
            adController = object : AdController {
                override fun pauseVideo() {
                    try {
                        nativeAd.pauseVideo()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun resumeVideo() {
                    try {
                        nativeAd.stratVideo()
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
        return null
    }

    override fun getCustomizeVideo(): CustomizeVideo? {
        return null
    }

    override fun getAdLogo(): Bitmap? = null
    override fun getAdSource(): String? = null

    override fun getDesc(): String? {
        return nativeAd.adData?.desc
    }

    override fun getECPM(): Double {
        return adInfo.thirdMediaBidPrice
    }

    override fun getIconUrl(): String? {
        // The icon comes from the app info, so ads without app info have no icon.
        return nativeAd.adData?.adApp?.iconUrl
    }

    override fun getImageList(): List<OblatixImageInfo>? {
        return nativeAd.adData?.imgList?.map {
            val oblatixImageInfo = OblatixImageInfo()
            oblatixImageInfo.url = it.url
            oblatixImageInfo.width = it.width
            oblatixImageInfo.height = it.height
            oblatixImageInfo
        }
    }

    override fun getImageUrl(): String? {
        return nativeAd.adData?.imgList?.firstOrNull()?.url
    }

    /**
     * @return 0 - 展示
     * 1- 下载 2- 打开第三方应用 3- 打开网页
     */
    override fun getInteractionType(): Int {
        // A missing ad data, app info or download URL, or an empty download URL, all give 2. Only
        // a non-empty download URL gives 1.
        val hasDownloadUrl = !nativeAd.adData?.adApp?.downloadUrl.isNullOrEmpty()
        return if (hasDownloadUrl) 1 else 2
    }

    override fun getMaterialType(): Int {
        // Video takes precedence. Otherwise more than one image gives 2, one gives 1, and none
        // gives 0.
        if (nativeAd.isVideo) {
            return 3
        }
        val size = nativeAd.adData?.imgList?.size ?: 0
        return when {
            size > 1 -> 2
            size == 1 -> 1
            else -> 0
        }
    }

    override fun getMediaExtraInfo(): MutableMap<String, Any>? = null

    override fun getTitle(): String? {
        return nativeAd.adData?.title
    }

    override fun getVideoCoverImage(): OblatixImageInfo? {
        // Always the first image, with its size, or null when there are no images.
        return nativeAd.adData?.imgList?.firstOrNull()?.let {
            val oblatixImageInfo = OblatixImageInfo()
            oblatixImageInfo.url = it.url
            oblatixImageInfo.width = it.width
            oblatixImageInfo.height = it.height
            oblatixImageInfo
        }
    }

    override fun getVideoCurrentPosition(): Int = 0

    override fun getVideoDuration(): Int {
        // Duration, size and URL all come from the first video entry; each numeric value is 0 when
        // there is no entry.
        return nativeAd.adData?.videoList?.firstOrNull()?.duration ?: 0
    }

    override fun getVideoHeight(): Int {
        return nativeAd.adData?.videoList?.firstOrNull()?.height ?: 0
    }

    override fun getVideoUrl(): String? {
        return nativeAd.adData?.videoList?.firstOrNull()?.url
    }

    override fun getVideoView(): View? {
        return nativeAd.mediaView
    }

    override fun getVideoWidth(): Int {
        return nativeAd.adData?.videoList?.firstOrNull()?.width ?: 0
    }

    override fun isAdValid(): Boolean {
        // Reports false when there is no loader.
        return loader?.isAdReady() ?: false
    }

    override fun notifyLoss(extra: Map<String, Any>?) {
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
        // The listener is stored even without a loader, in which case no views are registered.
        adInteractionListener = interactionListener
        loader?.registerViews(activity, container, imageList, clickViews, dislikeView)
    }
}
