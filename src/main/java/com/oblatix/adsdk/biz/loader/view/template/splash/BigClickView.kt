/*
 * Click prompt that spans the parent's width and plays a looping hand animation. It inflates
 * big_click_view through the base class. It replaces the base params with MATCH_PARENT width and a
 * 15 margin on each side, keeping the same bottom margin. init() starts the Lottie animation, but
 * does nothing if the context is a destroyed Activity.
 */
package com.oblatix.adsdk.biz.loader.view.template.splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import com.airbnb.lottie.LottieDrawable
import com.oblatix.adsdk.R
import com.oblatix.adsdk.biz.loader.view.widget.EZLottieAnimationView
import com.oblatix.adsdk.util.Utils

class BigClickView(context: Context, fullScreen: Boolean) :
    AbsClickView(context, R.layout.big_click_view, fullScreen) {

    override fun getLayoutParams(): MarginLayoutParams {
        val layoutParams = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = Utils.dip2px(
            context,
            (if (fullScreen) 80 else 50).toFloat()
        )
        layoutParams.leftMargin = Utils.dip2px(context, 15f)
        layoutParams.rightMargin = Utils.dip2px(context, 15f)
        return layoutParams
    }

    override fun init() {
        // Only an Activity context is checked; any other context always goes on to start the
        // animation.
        if (context is Activity && (context as Activity).isDestroyed) {
            return
        }
        val clickLottieView = contentView.findViewById<EZLottieAnimationView>(R.id.lav_click)
        clickLottieView.setSpeed(2.0f)
        // repeat forever
        clickLottieView.setRepeatCount(LottieDrawable.INFINITE)
        clickLottieView.setFileName("ad_hand.json")
        clickLottieView.playAnimation()
    }
}
