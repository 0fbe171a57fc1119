package com.dz.foundation.ui.utils

import android.view.View

/** Fades a top bar with the scroll: fully transparent it is also hidden from touches. */
object TopBarScrollHelper {
    @JvmStatic
    fun setViewAlpha(view: View, alpha: Float) {
        val value = alpha.coerceIn(0f, 1f)
        view.alpha = value
        view.visibility = if (value == 0f) View.INVISIBLE else View.VISIBLE
    }
}
