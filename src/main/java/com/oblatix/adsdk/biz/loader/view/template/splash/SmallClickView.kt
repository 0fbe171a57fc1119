/*
 * Shows a tap-hotspot prompt: the layout spans the full width with 30dp side margins and a 50dp
 * bottom margin, and a looping hand animation plays at double speed.
 */
package com.oblatix.adsdk.biz.loader.view.template.splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.airbnb.lottie.LottieDrawable
import com.oblatix.adsdk.biz.loader.view.widget.EZLottieAnimationView
import com.oblatix.adsdk.util.Utils

/**
 * 热区点击
 */
class SmallClickView(context: Context, fullScreen: Boolean) : AbsClickView(context, com.oblatix.adsdk.R.layout.small_click_view, fullScreen) {
    override fun getLayoutParams(): ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = Utils.dip2px(context, 50F)
        leftMargin = Utils.dip2px(context, 30F)
        rightMargin = Utils.dip2px(context, 30F)

    }

    /**
     * Returns before starting the animation if the host Activity is destroyed; lav_click is typed
     * non-null, so the layout must contain it.
     */
    override fun init() {
        if (context is Activity && (context as Activity).isDestroyed) return
        val lottieAnimationView: EZLottieAnimationView = contentView.findViewById(com.oblatix.adsdk.R.id.lav_click)
        lottieAnimationView.speed = 2.0F
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.setFileName("ad_hand.json")
        lottieAnimationView.playAnimation()
    }
}
