package com.dz.business.main.ui

import com.dz.business.base.widget.WidgetService

internal object WidgetInitializer : (Int?) -> Unit {
    /**
     * The type argument is ignored, so widgets are initialized on every call.
     */
    override fun invoke(type: Int?) {
        WidgetService.get()?.initWidgets()
    }
}
