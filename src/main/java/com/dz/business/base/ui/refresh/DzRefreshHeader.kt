package com.dz.business.base.ui.refresh

import android.content.Context
import android.widget.RelativeLayout
import com.dz.business.base.ui.SpinningArcView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The app's pull-to-refresh header: a turning arc in the middle. */
class DzRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        val size = (24 * resources.displayMetrics.density).toInt()
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        addView(SpinningArcView(context).apply { setColorGray() }, RelativeLayout.LayoutParams(size, size).apply {
            addRule(CENTER_IN_PARENT)
        })
    }
}
