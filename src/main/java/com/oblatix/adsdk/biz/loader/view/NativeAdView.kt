/*
 * Defines what a native ad template must provide: its root and component views for binding, a way
 * to receive the load result through onAdLoaded or onAdLoadFail, and a release hook.
 */
package com.oblatix.adsdk.biz.loader.view

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblatix.adsdk.biz.param.DisplayType

/**
 * 原生广告模板视图接口
 */
interface NativeAdView {

    fun getRootView(): View

    fun getAdImageView(): List<ImageView>

    fun getAdVideoView(): TextureView?

    fun getAdVideoVolumeView() : ImageView? {
        return null
    }

    /**
     * Optional views default to null, so templates without them need not override these methods.
     */
    fun getAdSdkContainer(): ViewGroup?{
        return null
    }

    fun getAdTitleView(): TextView?

    fun getAdSubTitleView(): TextView?

    fun getCloseButton(): ImageView

    fun getAdTipView(): TextView

    fun onAdLoaded(displayType: DisplayType, adInfoWidth: Int, adInfoHeight: Int)

    fun onAdLoadFail()

    /**
     * This defaults to doing nothing, so templates with nothing to free need not override it.
     */
    fun release(){

    }
}
