/*
 * Serves one ad record through the native-ad interface: text, images, icon and price come straight
 * from AdvertisementInfo, while video size, position and playback go through the optional
 * AdResourceDisplay. Registering views stores the caller's interaction listener and hands the
 * views to the loader, which also decides isAdValid. Win, loss and video start, completion and
 * error events go to the loader listener. The controller and custom-video objects are built on
 * first access and reused.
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
import com.oblatix.adsdk.res.AdResourceDisplay
import com.oblatix.adsdk.util.AdUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Adapts one AdvertisementInfo to OblatixNativeAdInfo. Video state comes from adResourceDisplay, and
 * reports go to loaderListener.
 */
internal class ApiOblatixNativeAdInfo(
    private val loader: OblatixAdLoader?,
    private val adInfo: AdvertisementInfo,
    private val adResourceDisplay: AdResourceDisplay?,
    private val loaderListener: AdLoaderListener?
) : OblatixNativeAdInfo {
    /**
     * Set only by registerViewForInteraction and returned by adInteractionListener; null until
     * views are registered.
     */
    private var interactionListener: OblatixNativeAdInfo.AdInteractionListener? = null


    /**
     * Built on first access of adController and customizeVideo, then returned unchanged on every
     * later access.
     */
    private var cachedAdController: OblatixNativeAdInfo.AdController? = null
    private var cachedCustomizeVideo: OblatixNativeAdInfo.CustomizeVideo? = null


    /**
     * Stores the listener even when loader is null; in that case the views are not registered
     * anywhere.
     */
    override fun registerViewForInteraction(
        activity: Activity?,
        container: ViewGroup?,
        imageList: List<View>?,
        clickViews: List<View>?,
        dislikeView: View?,
        adInteractionListener: OblatixNativeAdInfo.AdInteractionListener?
    ) {
        this.interactionListener = adInteractionListener
        loader?.registerViews(activity, container, imageList, clickViews, dislikeView)
    }


    override val adSource: String?
        get() = adInfo.adTip

    /**
     * No logo URL is given; the logo comes only as the bitmap from adLogo.
     */
    override val adLogoUrl: String?
        get() = null

    override val adLogo: Bitmap?
        get() = AdUtils.getAdLogoBitmap()


    override val materialType: Int
        get() {
            // Video wins over template: hasVideo 1 gives 3 whatever the template. Otherwise
            // template 3 gives 3, 4 through 9 give 1, 10 gives 2, and anything else, such as 11,
            // gives 0.
            return if (adInfo.hasVideo == 1) {
                3
            } else {
                // maps the ad template type to the material type
                when (adInfo.adTemplateType) {
                    3 -> 3
                    4, 5, 6, 7, 8, 9 -> 1
                    10 -> 2
                    else -> 0
                }
            }
        }

    override val mediaExtraInfo: Map<String, Any?>?
        get() {
            val extra = adInfo.mediaExtra
            // Wraps a non-null mediaExtra in a one-entry map under the key mediaExtra; a new map
            // is built on each read.
            return if (extra != null) {
                val extraInfo: MutableMap<String, Any?> = LinkedHashMap()
                extraInfo["mediaExtra"] = extra
                extraInfo
            } else null
        }

    /**
     * Each video getter returns 0, or null for the view, when there is no resource display.
     */
    override val videoDuration: Int
        get() = adResourceDisplay?.getDuration() ?: 0

    override val videoCurrentPosition: Int
        get() = adResourceDisplay?.getCurrentPosition() ?: 0


    override val videoView: View?
        get() = adResourceDisplay?.getVideoView()

    override val videoWidth: Int
        get() = adResourceDisplay?.getVideoWidth() ?: 0

    override val videoHeight: Int
        get() = adResourceDisplay?.getVideoHeight() ?: 0


    /**
     * No cover image is provided; always null.
     */
    override val videoCoverImage: OblatixImageInfo?
        get() {
            return null
        }


    override val videoUrl: String
        get() = adInfo.adVideoUrl_2


    override val imageUrl: String
        get() = adInfo.adImageUrl


    override val imageList: List<OblatixImageInfo>?
        get() {
            // Gives one OblatixImageInfo per URL, in the same order. A null adUrl gives null, and an
            // empty one gives an empty list.
            val list = adInfo.adUrl
            if (list != null) {
                val imageInfoList = ArrayList<OblatixImageInfo>(list.size)
                for (url in list) {
                    val info = OblatixImageInfo()
                    info.url = url
                    imageInfoList.add(info)
                }
                return imageInfoList
            }
            return null
        }

    override val title: String?
        get() = adInfo.adTitle


    override val desc: String?
        get() = adInfo.adContent


    override val iconUrl: String
        get() = adInfo.icon

    override val actionButtonText: String?
        get() {
            val copywriting = adInfo.iconCopywriting
            // A null or empty button text falls back to a fixed default label.
            return if (copywriting.isNullOrEmpty()) "查看详情" else copywriting
        }

    override val eCPM: Double
        get() = adInfo.thirdMediaBidPrice

    override val adController: OblatixNativeAdInfo.AdController
        get() {

            // Each controller method forwards to the resource display and does nothing when it is
            // null.
            if (cachedAdController == null) {
                cachedAdController = object : OblatixNativeAdInfo.AdController {
                    override fun pauseVideo() {
                        adResourceDisplay?.pause()
                    }

                    override fun resumeVideo() {
                        adResourceDisplay?.play()
                    }

                    override fun setVideoMute(mute: Boolean) {
                        adResourceDisplay?.setVideoMute(mute)
                    }
                }
            }

            return cachedAdController!!
        }

    override val customizeVideo: OblatixNativeAdInfo.CustomizeVideo
        get() {
            if (cachedCustomizeVideo == null) {
                // Its video URL matches videoUrl; start and completion go to the listener's play
                // callbacks.
                cachedCustomizeVideo = object : OblatixNativeAdInfo.CustomizeVideo {
                    override fun getVideoUrl(): String? {
                        return adInfo.adVideoUrl_2
                    }

                    override fun reportVideoComplete() {
                        loaderListener?.onAdSdkPlayComplete()
                    }

                    override fun reportVideoStart() {
                        loaderListener?.onAdSdkPlayStart()
                    }

                    override fun reportVideoPause(progress: Long) {

                    }

                    override fun reportVideoResume(progress: Long) {

                    }

                    override fun reportVideoError(
                        currentPosition: Long,
                        videoStatus: Int,
                        errorCode: Int
                    ) {
                        // Only the error code is reported, with the ad and an empty message;
                        // position and status are dropped.
                        loaderListener?.onAdRenderFail(adInfo, errorCode, "")
                    }

                }

            }

            return cachedCustomizeVideo!!
        }

    override val adInteractionListener: OblatixNativeAdInfo.AdInteractionListener?
        get() = interactionListener

    override val interactionType: Int
        get() {
            // Checks in order: a redirect URL gives 3 if openExternal, else 2; then a mini-program
            // path gives 3; then a loading URL gives 2; otherwise 0. For example, no redirect but
            // both a mini-program path and a loading URL gives 3.
            if (!adInfo.redirectUrl.isNullOrEmpty()) {
                return if (adInfo.openExternal) 3 else 2
            }
            if (adInfo.miniProgramPath.isNullOrEmpty().not()) {
                return 3
            }
            if (adInfo.loadingUrl.isNullOrEmpty().not()) {
                return 2
            }
            return 0
        }

    /**
     * False when there is no loader; otherwise the loader decides.
     */
    override val isAdValid: Boolean
        get() = loader != null && loader.isAdReady()


    /**
     * Win and loss extras are passed to the listener as given; nothing happens without a listener.
     */
    override fun notifyWin(extras: Map<String, Any?>?) {
        loaderListener?.sendWinNotification(extras)
    }

    override fun notifyLoss(extras: Map<String, Any?>?) {
        loaderListener?.sendLossNotification(extras)
    }


}
