package com.dz.business.detail.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dz.platform.ad.sky.SkyAd

/** A page of the detail player that holds a draw ad instead of an episode. */
class AdVideoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
) {
    /** The draw ad on the page. */
    @get:JvmName("skyAdValue")
    var skyAd: SkyAd? = null

    /** The ad's place among the page's ads. */
    var index = 0

    /** When the ad came on screen (ms); its time shown counts from here. */
    var videoPosition = 0L

    /** The ad held the page (forced watch) when the user tried to swipe; told once with the swipe. */
    var isSwipeLocked = false

    /** The user closed the ad by hand; told once with the swipe. */
    var isManualClosed = false

    fun getSkyAd(): SkyAd? = skyAd

}
