package com.dz.business.web.dynamiclayout

import android.view.View
import com.dz.business.base.dynamiclayout.ViewNode

/** The answer of WidgetFactory.createView: the view made for the node, or why none was made. */
interface WidgetCallback {
    fun onViewCreated(view: View, node: ViewNode)

    fun onError(e: Exception, node: ViewNode)
}
