package com.dz.business.web.dynamiclayout

import android.view.View
import com.dz.business.base.dynamiclayout.ViewNode

/** What a page hears from its DynamicViewManager about the native views laid over it. */
interface DynamicViewCallback {
    fun onViewAdded(view: View, viewNode: ViewNode) {}

    fun onViewUpdated(view: View, viewNode: ViewNode) {}

    fun onViewRemoved(view: View, viewNode: ViewNode) {}

    /** Whether the views may stay for the next page that takes the same WebView. */
    fun canReuseViews(): Boolean

    fun onNativeScroll(scrollOffset: Int, sourceName: String) {}
}
