package com.dz.business.base.home

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the home page. */
interface HomeME : EventBase {
    /** The bottom tab bar is shown (true) or hidden. */
    fun bottomTabEvent(): EventChannel<Boolean>

    companion object {
        private val sInstance: HomeME by lazy { EventLiveDataManager.createProxy(HomeME::class.java) }

        fun get(): HomeME = sInstance
    }
}
