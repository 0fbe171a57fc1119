package com.oblatix.adsdk.biz.loader.view

import android.view.View

interface RewardAdView {


    fun getRootView(): View

    fun getVideoPlayView(): View

    fun getVoiceSwitchView(): View

    /**
     * Time left in the video, alongside the current position and duration below.
     */
    fun getVideoRemainder(): Long

    fun getRewardSkipView(): View

    fun getVideoCurrentPosition(): Long

    fun getVideoDuration(): Long

    fun getRewardShopView(): View

    fun getRewardCloseView(): View

    /**
     * The listener passed here receives this ad's player events; the ratio arrives as a string.
     */
    fun onAdLoaded(videoRatio: String, playerListener: PlayerListener)

    fun onAdLoadFail()

    fun updateRemark(rogueContent: String, cmtContent: String, cmtOthers: String, iconCopywriting: String, iconUrl: String)

    fun updateCountDown(seconds: Long)

    fun pause()

    fun play()

    fun resume()

    fun stopTick()

    fun switchVoice()

    fun release()


}
