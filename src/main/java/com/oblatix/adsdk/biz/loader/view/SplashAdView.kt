/*
 * Defines what a splash ad template must provide: its root, image, skip and container views. The
 * MS container, the video view and the volume view return null by default, so they are optional.
 * onAdLoaded passes the media kind, the source size, a count and display flags. onAdTick receives
 * countdown updates until stopTick is called, and release frees the template.
 */
package com.oblatix.adsdk.biz.loader.view

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep

/**
 * Keep tells code shrinkers to preserve this interface and its members during minification.
 */
@Keep
interface SplashAdView {

    val rootView: View

    val adImageView: ImageView

    /**
     * 开屏页框架使用MS广告的容器
     */
    val msAdSdkContainer: ViewGroup?
        // Null by default, since only templates showing MS ads need it; the oblatix container below
        // is required.
        get() = null

    /**
     * 开屏页框架使用ezviz广告的容器
     */
    val adSdkContainer: ViewGroup

    val adSkipView: View

    val adVideoView: TextureView?
        get() = null

    val adVideoVolumeView: ImageView?
        get() = null

    fun onAdLoaded(isVideo: Boolean,
        isMs: Boolean,
        canCombine: Boolean,
        sourceWidth: Int,
        sourceHeight: Int,
        count: Int,
        contentShowFlag: Int,
        clickAreaLimitFlag: Int,
        msAdLabel: String? = "",
        isTest: Boolean = false)

    fun onAdLoadFail()

    fun onAdTick(count:Int)

    fun stopTick()

    fun release()
}
