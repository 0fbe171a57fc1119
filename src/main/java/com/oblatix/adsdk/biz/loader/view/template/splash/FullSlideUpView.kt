/*
 * Slide-up prompt whose inflated AdDetectorContainerLayout is set up for a slide-up gesture, using
 * the configured fling distance, and is handed contentLayout, the ad container passed in. init()
 * does that setup and starts a looping hand animation at double speed. In full screen it also sets
 * the inner click area's height to 237 through Utils.dip2px. Like BigClickView, init() returns
 * early for a destroyed Activity.
 */
package com.oblatix.adsdk.biz.loader.view.template.splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import com.airbnb.lottie.LottieDrawable
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.loader.view.widget.AdDetectorContainerLayout
import com.oblatix.adsdk.biz.loader.view.widget.EZLottieAnimationView
import com.oblatix.adsdk.biz.manager.OblatixAdConfigManager
import com.oblatix.adsdk.util.Utils

class FullSlideUpView(
    context: Context, contentLayout: AdDetectorContainerLayout,
    fullScreen: Boolean
) : AbsClickView(context, R.layout.layout_full_slide_up, fullScreen) {

    /**
     * Stored at construction and handed to the detector layout only when init() runs.
     */
    val contentLayout : AdDetectorContainerLayout

    init {
        this.contentLayout = contentLayout
    }
    /**
     * Unlike the base class there is no bottom margin, and the prompt fills the width.
     */
    override fun getLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT
        )
    }

    override fun init() {
        if (context is Activity && (context as Activity).isDestroyed) {
            return
        }
        val fullVideoSurfaceClick =
            contentView.findViewById<AdDetectorContainerLayout>(R.id.layout_full_slide_up)
        fullVideoSurfaceClick.setUsingSlideUpGesture(true, false)
        // The minimum fling distance is read from OblatixAdConfigManager on each init() call.
        fullVideoSurfaceClick.setFlingMinDistance(OblatixAdConfigManager.getAdFlingMinDp())
        fullVideoSurfaceClick.setAdContentView(contentLayout)

        val clickLottieView = contentView.findViewById<EZLottieAnimationView>(R.id.lav_full_slide_up)
        clickLottieView.setSpeed(2.0f)
        // repeat forever
        clickLottieView.setRepeatCount(LottieDrawable.INFINITE)
        clickLottieView.setFileName("ad_full_slide_up.json")
        clickLottieView.playAnimation()
        if (fullScreen) {
            val content = contentView.findViewById<LinearLayout>(R.id.layout_slide_up_click)
            val layoutParams = content.layoutParams
            layoutParams.height = Utils.dip2px(context, 237f)
        }
    }
}
