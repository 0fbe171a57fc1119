package com.dz.business.detail.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The welfare guide's icons over the pendant: on the first pendant of the day they show and pulse
 * for 2 s (while the pendant can't be dragged), then hide.
 */
class GuideIconsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun startPlay() {
        visibility = View.VISIBLE
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(500).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction {
                postDelayed({ visibility = View.GONE }, 1000)
            }
        }
    }
}
