package com.dz.business.theatre.refactor.page.subTab

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.foundation.ui.view.recycler.DzRecyclerView

/**
 * Follows a horizontal list's exposure: when its scroll comes to rest (and once it is laid out), the
 * data of the cells fully in view that were not reported before go to the listener.
 */
class ScrollTracker(private val recyclerView: DzRecyclerView, private val listener: ScrollListener) {

    interface ScrollListener {
        fun onListExposed(firstIndex: MutableSet<Any>)
    }

    private val reported = mutableSetOf<Any>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) report()
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> report() }
    }

    private fun report() {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < first) return
        val fresh = mutableSetOf<Any>()
        for (i in first..last) {
            val data = recyclerView.getCell(i)?.data ?: continue
            if (reported.add(data)) fresh.add(data)
        }
        if (fresh.isNotEmpty()) listener.onListExposed(fresh)
    }
}
