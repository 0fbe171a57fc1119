/*
 * Defines what a rewarded video ad template must provide: its views and its playback position,
 * duration and remainder. It receives a PlayerListener in onAdLoaded for player events, and it
 * offers playback, countdown, voice and release controls.
 */
package com.oblatix.adsdk.biz.loader.view

import android.view.View

interface RewardAdView {


    val rootView: View
    val videoPlayView: View
    val voiceSwitchView: View
    val videoRemainder: Long
    val rewardSkipView: View
    val videoCurrentPosition: Long
    val videoDuration: Long
    val rewardShopView: View
    val rewardCloseView: View
    fun onAdLoaded(videoRatio: String, playerListener: PlayerListener)

    fun onAdLoadFail()

    fun updateRemark(rogueContent: String?, cmtContent: String?, cmtOthers: String?, iconCopywriting: String?, iconUrl: String?)

    fun updateCountDown(seconds: Long)

    fun pause()

    fun play()

    fun resume()

    fun stopTick()

    fun switchVoice()

    fun release()


}
