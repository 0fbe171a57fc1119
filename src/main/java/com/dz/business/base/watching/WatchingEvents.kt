/*
 * Declares the watching tab's event channels: one carries a Boolean show or hide state, the other
 * carries data of any type. The watchingEvents getter asks EventLiveDataManager for a proxy on
 * every read.
 */
package com.dz.business.base.watching

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface WatchingEvents: EventBase {
    /**
     * 追剧tab显示/隐藏事件
     * type为Boolean
     */
    val watchingStateEvent: EventChannel<Boolean>

    /**
     * 通过数据事件
     * type为Any
     */
    val watchingDataEvent: EventChannel<Any>
    companion object {
        val watchingEvents: WatchingEvents
            get() = EventLiveDataManager.createProxy(WatchingEvents::class.java)
    }
}
