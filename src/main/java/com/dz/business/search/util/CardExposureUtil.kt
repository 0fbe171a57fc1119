package com.dz.business.search.util

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.video.data.PreloadVideoBean
import com.dz.foundation.ui.view.recycler.DzExposeRvItemUtil

/**
 * Exposure of the result cards once a page of them is laid out: each card on screen reports its
 * showing (the cards' own onExpose). [callback] is told of videos to preload; the result beans
 * carry no preloadable video yet, so it is not called.
 */
class CardExposureUtil(
    private val recyclerView: RecyclerView,
    private val horizontal: Boolean,
    private val lifecycle: Lifecycle?,
    private val preload: Boolean,
    private val callback: CardExposureCallback
) {
    private val exposeUtil = DzExposeRvItemUtil()

    fun checkExposure() {
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        exposeUtil.exposeVisibleItems(recyclerView)
    }

    interface CardExposureCallback {
        fun onPreload(videoList: Set<PreloadVideoBean>)
    }
}
