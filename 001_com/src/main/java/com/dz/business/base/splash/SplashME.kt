package com.dz.business.base.splash

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the splash page. */
interface SplashME : EventBase {
    /** The splash page has finished. */
    fun splashFinishEvent(): EventChannel<Any>

    companion object {
        private val sInstance: SplashME by lazy { EventLiveDataManager.createProxy(SplashME::class.java) }

        fun get(): SplashME = sInstance
    }
}
