/*
 * Inflates the reward video ad layout, hands its views to the RewardAdView caller, and drives a
 * video player obtained from OblatixAdResourceLoader. onAdLoaded starts the load, and on success
 * the player is stored, the container is sized to fit the screen, and the PlayerListener is told
 * playback is ready. The preload flag holds playback back: pause and resume leave the player alone
 * while it is true, and play clears it. After release, isReleased makes a load that finishes late
 * discard its player instead of keeping it. Position, duration and remainder are reported in whole
 * seconds.
 */
package com.oblatix.adsdk.biz.loader.view.template.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.loader.view.PlayerListener
import com.oblatix.adsdk.biz.loader.view.RewardAdView
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioDatumMode
import com.oblatix.adsdk.biz.loader.view.template.ratioview.RatioFrameLayout
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.res.AdResourceDisplay
import com.oblatix.adsdk.res.AdResourceDisplayParam
import com.oblatix.adsdk.res.AdVideoLoadListener
import com.oblatix.adsdk.res.OblatixAdResourceLoader

class RewardVideoAdView(val activity: Context, var preload: Boolean) : RewardAdView {
    companion object {
        const val TAG = "RewardVideoAdView"
    }

    override val rootView: View
    override val rewardSkipView: View
    override val videoPlayView: View
    override val rewardCloseView: View
    override val voiceSwitchView: View
    override val rewardShopView: View

    /**
     * The player value is divided by 1000 and truncated, so 12750 becomes 12; with no player the
     * result is 0.
     */
    override val videoCurrentPosition: Long
        get() = (videoPlayer?.getCurrentPosition()?.toLong() ?: 0L) / 1000

    // 时长只取一次，之后使用缓存值
    override val videoDuration: Long
        get() {
            // Zero also means "not read yet", so while the player is null or reports under 1000
            // the value stays 0 and is queried again on every access.
            if (cachedDuration == 0L) {
                cachedDuration = (videoPlayer?.getDuration()?.toLong() ?: 0L) / 1000
            }
            return cachedDuration
        }

    override val videoRemainder: Long
        get() {
            // Truncating position and duration separately can make position exceed duration near
            // the end, so the difference is clamped to 0.
            val remainder = videoDuration - videoCurrentPosition
            return if (remainder < 0) 0L else remainder
        }

    // 视频布局
    private val videoContainer: RatioFrameLayout
    // 视频播放
    private val adVideo: TextureView
    // 关闭
    private val rlClose: RelativeLayout
    // 静音图标
    private val ivVolume: ImageView

    // 倒计时
    private val tvCountdown: TextView
    // 跳过
    private val tvSkip: TextView
    // 图标
    private val ivIcon: ImageView
    // 标题
    private val tvTitle: TextView
    // 描述
    private val tvContent: TextView
    // 商店按钮
    private val tvShop: TextView
    // video ad标识
    private val adLabel: TextView

    /**
     * Set only in onVideoLoadSuccess and cleared by release; every playback call goes through ?.
     * so it does nothing before a load succeeds.
     */
    private var videoPlayer: AdResourceDisplay? = null
    /**
     * Becomes true as soon as onAdLoaded starts a load, not when it succeeds; release does nothing
     * until then.
     */
    private var isLoaded = false
    private var cachedDuration = 0L
    /**
     * onAdLoaded resets this flag, so the view can load again after a release.
     */
    private var isReleased = false

    init {
        // Inflated without a parent, so the root's layout params take effect only once the caller
        // attaches rootView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.reward_video_ad_view, null, false)

        videoContainer = rootView.findViewById(R.id.video_container)
        adVideo = rootView.findViewById(R.id.ad_video)
        rlClose = rootView.findViewById(R.id.rl_close)
        ivVolume = rootView.findViewById(R.id.iv_volume)
        tvCountdown = rootView.findViewById(R.id.tv_countdown)
        tvSkip = rootView.findViewById(R.id.tv_skip)
        ivIcon = rootView.findViewById(R.id.iv_icon)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvContent = rootView.findViewById(R.id.tv_content)
        tvShop = rootView.findViewById(R.id.tv_shop)
        adLabel = rootView.findViewById(R.id.ad_label)

        // These are the same widget instances as the private fields, so visibility and image
        // changes made here show on the views the caller holds.
        rewardSkipView = tvSkip
        videoPlayView = adVideo
        rewardCloseView = rlClose
        voiceSwitchView = ivVolume
        rewardShopView = tvShop
    }

    override fun onAdLoadFail() {
        adLog("$TAG, onAdLoadFail")
    }

    override fun onAdLoaded(url: String, listener: PlayerListener) {
        adLog("$TAG, onAdLoaded")
        isReleased = false
        // playWhenReady is !preload, so a preloaded ad loads without playing until play() is
        // called.
        OblatixAdResourceLoader.loadVideo(adVideo, url, object : AdVideoLoadListener {
            // 视频始播感知
            override fun onAdVideoPlayStart(player: AdResourceDisplay) {
                adLog("$TAG, onAdVideoPlayStart")
                listener.onPlayerStart()
            }

            // 视频播报错感知
            override fun onAdVideoPlayFail(errorCode: Int, errorMsg: String) {
                adLog("$TAG, onAdVideoPlayFail")
                listener.onPlayerError(errorCode, errorMsg)
            }

            // 视频播放完成感知
            override fun onAdVideoPlayEnd(player: AdResourceDisplay) {
                adLog("$TAG, onAdVideoPlayEnd")
                listener.onPlayerEnded()
            }

            // 视频资源加载失败
            override fun onVideoLoadFail(errorCode: Int, errorMsg: String) {
                adLog("$TAG, onVideoLoadFail")
                listener.onLoadError(errorCode, errorMsg)
            }

            // 视频资源加载成功
            override fun onVideoLoadSuccess(player: AdResourceDisplay, width: Int, height: Int) {
                adLog("$TAG, onVideoLoadSuccess, width: $width, height: $height")
                // A load that completes after release() would otherwise leave a live player nobody
                // frees.
                if (isReleased) {
                    player.release()
                    return
                }
                // 释放旧播放器，保存新加载的播放器
                videoPlayer?.release()
                videoPlayer = player

                // 默认按屏幕宽度缩放，超出屏幕高度时改为按高度缩放
                var ratioMode = RatioDatumMode.DATUM_WIDTH
                val deviceWidth = LocalInfo.getInstance().screenWidth
                val deviceHeight = LocalInfo.getInstance().screenHeight
                var finalWidth = deviceWidth.toFloat()
                // For a 1080x2400 screen and a 1280x720 video, the height is 1080*720/1280 =
                // 607.5, so width mode is kept; a 720x1600 video on a 1080x2000 screen gives 2400
                // > 2000, so the width becomes 720*2000/1600 = 900 and height mode is used.
                var finalHeight = finalWidth * height / width
                if (finalHeight > deviceHeight.toFloat()) {
                    finalWidth = width.toFloat() * deviceHeight / height
                    ratioMode = RatioDatumMode.DATUM_HEIGHT
                    finalHeight = deviceHeight.toFloat()
                }

                adLog("$TAG, onVideoLoadSuccess, mode:$ratioMode, finalWidth: $finalWidth, finalHeight: $finalHeight")
                videoContainer.setRatio(ratioMode, finalWidth, finalHeight)

                // 视频资源加载成功回调
                listener.onPlayerReady()
            }

        }, AdResourceDisplayParam(playWhenReady = !preload))

        isLoaded = true
    }

    override fun pause() {
        adLog("$TAG, pause preload: $preload")
        // While preloading, the player was never started, so pausing it is skipped.
        if (!preload) {
            videoPlayer?.pause()
        }
    }

    override fun play() {
        adLog("$TAG, play preload: $preload")
        // Clearing preload here lets later pause and resume calls act on the player.
        preload = false
        videoPlayer?.play()
    }

    override fun release() {
        adLog("$TAG, release isLoaded: $isLoaded")
        // Calling release before any onAdLoaded returns here without setting isReleased.
        if (!isLoaded) return
        isReleased = true
        try {
            videoPlayer?.release()
            videoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resume() {
        adLog("$TAG, resume preload: $preload")
        if (!preload) {
            videoPlayer?.play()
        }
    }

    override fun stopTick() {
        adLog("$TAG, stopTick")
        // Only the video is paused, under the same preload check as pause().
        pause()
    }

    override fun switchVoice() {
        // The return of changeVolume is taken as the new mute state; with no player, the icon
        // shows volume on.
        val isMute = videoPlayer?.changeVolume() ?: false
        adLog("$TAG, switchVoice, isMute: $isMute")
        ivVolume.setImageResource(
            if (isMute) R.drawable.icn_volume_off else R.drawable.icn_volume_on
        )
    }

    override fun updateCountDown(remainder: Long) {
        adLog("$TAG, updateCountDown remainder: $remainder")
        // For example, 5 shows "5s" followed by the countdown string, with skip visible and close
        // hidden; zero or less swaps them so only close is shown.
        if (remainder > 0) {
            tvSkip.visibility = View.VISIBLE
            tvCountdown.visibility = View.VISIBLE
            tvCountdown.text = "${remainder}s" + activity.getString(R.string.ad_reward_count_down)
            rlClose.visibility = View.GONE
        } else {
            tvSkip.visibility = View.GONE
            tvCountdown.visibility = View.GONE
            rlClose.visibility = View.VISIBLE
        }
    }

    override fun updateRemark(
        title: String?, context: String?, tip: String?,
        iconCopywriting: String?, iconUrl: String?
    ) {
        adLog("$TAG, updateRemark title:$title, context:$context, tip:$tip, iconCopywriting:$iconCopywriting, iconUrl:$iconUrl")
        // 设置自定义布局自带属性
        try {
            // Title and content are always assigned, so null clears them, while tip, shop text and
            // icon change only when non-empty and otherwise keep their previous or layout values.
            tvTitle.text = title
            tvContent.text = context
            if (!tip.isNullOrEmpty()) {
                adLabel.text = tip
            }
            if (!iconCopywriting.isNullOrEmpty()) {
                tvShop.text = iconCopywriting
            }
            if (!iconUrl.isNullOrEmpty()) {
                Glide.with(activity).load(iconUrl).into(ivIcon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
