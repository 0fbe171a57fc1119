/*
 * Posts true to the search empty-state bus on every scroll state change except a change to idle,
 * so both dragging and settling post; onScrolled only forwards to the superclass.
 */
package com.dz.business.search.ui

import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.search.SearchEvents

class ResultScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            SearchEvents.bus.observeEmptyState().post(true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
