package com.oblatix.adsdk.biz.loader.view

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep

@Keep
interface SplashAdView {

    fun getRootView(): View

    fun getAdImageView(): ImageView

    /**
     * 开屏页框架使用MS广告的容器
     */
    fun getMsAdSdkContainer(): ViewGroup? {
        // Null by default, since only templates showing MS ads need it; the oblatix container below
        // is required.
        return null
    }

    /**
     * 开屏页框架使用ezviz广告的容器
     */
    fun getAdSdkContainer(): ViewGroup

    fun getAdSkipView(): View

    fun getAdVideoView(): TextureView? {
        return null
    }

    fun getAdVideoVolumeView(): ImageView? {
        return null
    }

    /**
     * msAdLabel and isTest have defaults, so callers may omit them.
     */
    fun onAdLoaded(isVideo: Boolean,
                   isMs: Boolean,
                   canCombine: Boolean,
                   sourceWidth: Int, sourceHeight: Int,
                   count: Int,
                   contentShowFlag: Int,
                   clickAreaLimitFlag: Int,
                   msAdLabel:String = "",isTest: Boolean = false)

    fun onAdLoadFail()

    fun onAdTick(count:Int)

    fun stopTick()

    fun release()
}
