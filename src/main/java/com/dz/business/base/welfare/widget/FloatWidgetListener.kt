package com.dz.business.base.welfare.widget

import android.view.View
import com.dz.business.base.data.bean.WelfarePendantConfigVo

/** What the page hears from a welfare pendant widget it asked for. */
interface FloatWidgetListener {
    fun onLoadSuccess(welfareWidget: View, config: WelfarePendantConfigVo?)

    fun onLoadFailed(s: String?)

    fun onWidgetClick(view: View, name: String, config: WelfarePendantConfigVo?)

    fun onDragStart(active: View, isDragging: Boolean)

    fun onDragEnd(active: View, isDragging: Boolean)

    fun onClose(view: View)

    fun onCloseVisibilityChanged(view: View, visible: Boolean)
}
