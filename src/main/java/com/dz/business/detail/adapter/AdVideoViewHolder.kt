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

    /** The page shows the ad's view (its template, where the ad's style has one). */
    fun bind(ad: SkyAd, index: Int) {
        skyAd = ad
        this.index = index
        val page = itemView as FrameLayout
        page.removeAllViews()
        val adView = ad.getAdView(page.context, false) ?: return
        (adView.parent as? ViewGroup)?.removeView(adView)
        page.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

}
