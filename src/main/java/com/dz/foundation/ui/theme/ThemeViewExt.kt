package com.dz.foundation.ui.theme

import android.view.View
import android.widget.ImageView
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes

/** Day or night resource of a pair, as the theme shown now asks. */
fun pickDayNight(@AnyRes day: Int, @AnyRes night: Int): Int = if (ThemeHelper.isNightMode()) night else day

fun getThemeRes(@AnyRes resId: Int): Pair<Int, Boolean> = ThemeColors.resolve(resId)

fun View.setThemeBackground(@DrawableRes day: Int, @DrawableRes night: Int) =
    setBackgroundResource(pickDayNight(day, night))

@JvmName("setThemeBackgroundOf")
fun setThemeBackground(view: View, @DrawableRes day: Int, @DrawableRes night: Int) =
    view.setThemeBackground(day, night)

fun View.applyThemeBackground(@DrawableRes day: Int, @DrawableRes night: Int) = setThemeBackground(day, night)

fun View.setBackDrawableId(@DrawableRes day: Int, @DrawableRes night: Int) = setThemeBackground(day, night)

fun ImageView.setDayNightImageResource(@DrawableRes day: Int, @DrawableRes night: Int) =
    setImageResource(pickDayNight(day, night))

/** Fades the view in from its current alpha; a running fade is cancelled first. */
fun View.showWithCancelAnimate(duration: Long = 200L) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).start()
}

fun showWithAnimation(view: View, duration: Long = 200L) = view.showWithCancelAnimate(duration)

/** Fades the view out, then sets it GONE. */
fun View.hideWithAnimate(duration: Long = 200L) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        visibility = View.GONE
        return
    }
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

fun hideWithAnimation(view: View, duration: Long = 200L) = view.hideWithAnimate(duration)

fun View.fadeOut(duration: Long = 200L) = hideWithAnimate(duration)
