package com.lanvivio.ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.util.WeakHashMap

/** The templates' button animations. */
object ViewAnimateUtil {
    private val runningRotations = WeakHashMap<View, Animator>()

    /** Rocks [view] left and right once to draw the eye to it; returns the running animation. */
    @JvmStatic
    fun startButtonRotationAnimation(view: View): Any {
        val rock = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -6f, 6f, -6f, 6f, 0f).setDuration(600)
        return AnimatorSet().apply {
            play(rock)
            runningRotations[view] = this
            start()
        }
    }

    @JvmStatic
    fun cancelAnimatorSet(animator: Any?) {
        (animator as? Animator)?.cancel()
    }

    /** Stops any animation on [view] and puts it back upright. */
    @JvmStatic
    fun cancelButtonRotationAnimation(view: View) {
        runningRotations.remove(view)?.cancel()
        view.animate().cancel()
        view.clearAnimation()
        view.rotation = 0f
    }
}
