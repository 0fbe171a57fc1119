package com.oblatix.adsdk.biz.nativead

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixClientBidding
import com.oblatix.adsdk.biz.OblatixImageInfo

/**
 * Every ad info also takes part in client bidding, since it extends OblatixClientBidding.
 */
@Keep
interface OblatixNativeAdInfo:OblatixClientBidding {

    /**
     * Null when the ad offers no playback control.
     */
    val adController: AdController?
    // 广告描述. 此为可空项
    val desc: String?
    // 广告来源. 此为可空项
    val adSource: String?
    // 获取广告logo图片
    val adLogo: Bitmap?
    // 获取广告logo的url
    val adLogoUrl: String?
    // 获取广告交互按钮文案
    val actionButtonText: String?
    // 获取广告标题（广告Title）
    val title: String?
    // 获取广告icon的图片URL
    val iconUrl: String?
    // 获取广告视频宽
    val videoWidth: Int
    // 广告视频的当前播放位置
    val videoCurrentPosition: Int
    // 广告视频的时长
    val videoDuration: Int
    // 获取广告视频高
    val videoHeight: Int
    // 获取交互类型
    val interactionType: Int
    /**
     * Nullable; OblatixNativeAd forwards click, show and close only when this is non-null.
     */
    val adInteractionListener: AdInteractionListener?
    // 获取图片广告资源url
    val imageUrl: String?
    val imageList: List<OblatixImageInfo>?
    // 获取视频广告的地址
    val videoUrl: String?
    // 获取视频的封面
    val videoCoverImage: OblatixImageInfo?
    // 获取视频对应的view
    val videoView: View?
    // 获取广告信息ECPM
    val eCPM: Double
    /**
     * The MaterialType object below gives names for these codes.
     */
    val materialType: Int
    // 获取自渲染视频的接口
    val customizeVideo: CustomizeVideo?
    val isAdValid: Boolean
    // 将广告渲染后的view，以及交互可点击view设置到列表，进行view的注册
    fun registerViewForInteraction(activity: Activity?,
        container: ViewGroup?,
        imageList: List<View>?,
        clickViews: List<View>?,
        dislikeView: View?,
        interactionListener: OblatixNativeAdInfo.AdInteractionListener?)

    /**
     * Nullable and mutable; callers may receive no map at all.
     */
    val mediaExtraInfo: Map<String, Any?>?
    @Keep
    interface CustomizeVideo {
        // 获取视频地址
        fun getVideoUrl(): String?
        // 上报视频播放开始
        fun reportVideoStart()

        // 上报视频暂停
        fun reportVideoPause(currentPosition: Long)

        // 上报视频恢复
        fun reportVideoResume(currentPosition: Long)

        // 上报视频播放完成
        fun reportVideoComplete()

        // 上报视频播放失败
        fun reportVideoError(currentPosition: Long, videoStatus: Int, errorCode: Int)
    }

    // 广告交互事件回调
    @Keep
    interface AdInteractionListener {
        // 获取广告view点击事件回调
        fun onAdClick(adInfo: OblatixNativeAdInfo) {}

        // 获取广告view展示事件回调
        fun onAdShow(adInfo: OblatixNativeAdInfo) {}

        // 获取广告view移除事件回调
        fun onAdClose(adInfo: OblatixNativeAdInfo) {}
    }
    /**
     * Mute, pause and resume act on the ad's video.
     */
    @Keep
    interface AdController {
        fun setVideoMute(videoMute: Boolean)
        fun  pauseVideo()
        fun  resumeVideo()
    }

    /**
     * Progress values are percentages from 0 to 100; 200 marks an error, outside that range, so it
     * never clashes with progress.
     */
    @Keep
    object VideoStatus {
        // 视频播放开始
        const val VIDEO_STATUS_PLAY_START = 0

        // 视频播放1/4
        const val VIDEO_STATUS_PLAY_ONE_QUARTER = 25

        // 视频播放一半的进度
        const val VIDEO_STATUS_PLAY_MIDDLE = 50

        // 视频播放四分之三的进度
        const val VIDEO_STATUS_PLAY_THREE_QUARTER = 75

        // 视频播放结束
        const val VIDEO_STATUS_PLAY_COMPLETE = 100

        // 播放出错
        const val VIDEO_STATUS_PLAY_TERMINAL = 200
    }

    /**
     * Codes run from 0 to 4, and 0 means the type is unknown.
     */
    @Keep
    object MaterialType {
        // unknown 素材类型
        const val UNKNOWN = 0

        // 单图片素材
        const val SINGLE_IMG = 1

        // 多图素材
        const val GROUP_IMG = 2

        // 视频素材
        const val VIDEO = 3

        // 直播素材
        const val LIVE = 4
    }

    /**
     * Codes run from 0 to 3, and 0 means the type is unknown.
     */
    @Keep
    object InteractionType {
        // unknown 交互类型
        const val UNKNOWN = 0

        // 下载安装广告
        const val DOWNLOAD = 1

        // 落地页广告
        const val LANDING_PAGE = 2

        // 直达交互。
        const val DEEP_LINK = 3
    }

}
