package com.dz.business.base.widget

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Results of adding a home-screen widget; the payload names the widget, e.g. "Welfare". */
interface WidgetME : EventBase {
    fun widgetAddSuccessEvent(): EventChannel<String>

    fun widgetAddFailEvent(): EventChannel<String>

    companion object {
        private val sInstance: WidgetME by lazy {
            // A widget pinned on the home screen is told on WidgetEventHub.pinSuccessEvent (what the widget providers post).
            object : WidgetME by EventLiveDataManager.createProxy(WidgetME::class.java) {
                override fun widgetAddSuccessEvent(): EventChannel<String> = WidgetEventHub.get().pinSuccessEvent()
            }
        }

        fun get(): WidgetME = sInstance
    }
}
