/*
 * Declares the desktop widget event channels, each carrying a String, and get() obtains an
 * implementation from EventLiveDataManager.createProxy for this interface.
 */
package com.dz.business.base.widget

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/**
 * 桌面小组件 EventBus
 */
interface WidgetEventHub : EventBase {
    companion object {
        fun get(): WidgetEventHub = EventLiveDataManager.createProxy(WidgetEventHub::class.java)
    }

    fun widgetEvent(): EventChannel<String>

    fun refreshEvent(): EventChannel<String>

    /**
     * 小组件添加成功事件
     */
    fun pinSuccessEvent(): EventChannel<String>
}
