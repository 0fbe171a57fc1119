package com.dz.foundation.ui.view.recycler

import androidx.recyclerview.widget.RecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** Exposes the cells of a list that are on screen: each shown cell decides its own exposure. */
class DzExposeRvItemUtil {

    fun directExposeRecyclerItem(recyclerView: RecyclerView?) {
        recyclerView ?: return
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildAt(i) as? UIConstraintComponent<*, *>)?.decideExposeView()
        }
    }

    fun expose(recyclerView: RecyclerView?) = directExposeRecyclerItem(recyclerView)

    fun exposeItems(recyclerView: RecyclerView?) = directExposeRecyclerItem(recyclerView)

    fun exposeVisibleItems(recyclerView: RecyclerView?) = directExposeRecyclerItem(recyclerView)

    fun reExpose(recyclerView: RecyclerView?) = directExposeRecyclerItem(recyclerView)

    /** Exposes the shown cells now and again each time the list comes to rest after a scroll. */
    fun attach(recyclerView: RecyclerView?) {
        recyclerView ?: return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) directExposeRecyclerItem(view)
            }
        })
        recyclerView.post { directExposeRecyclerItem(recyclerView) }
    }
}
