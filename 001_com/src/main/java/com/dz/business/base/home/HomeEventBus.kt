package com.dz.business.base.home

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the home page itself: its channel tab count changed (the home VM posts the new count). */
interface HomeEventBus : EventBase {
    fun tabCountChanged(): EventChannel<Int>

    companion object {
        fun get(): HomeEventBus = EventLiveDataManager.createProxy(HomeEventBus::class.java) as HomeEventBus
    }
}
