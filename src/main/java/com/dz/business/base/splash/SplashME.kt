package com.dz.business.base.splash

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel

/** Events of the splash page. */
interface SplashME : EventBase {
    /** The splash page has finished: the channel the hot splash posts its end on (SplashEvents.observeSplashEnd). */
    fun splashFinishEvent(): EventChannel<Any>

    companion object {
        private val sInstance: SplashME = object : SplashME {
            override fun splashFinishEvent(): EventChannel<Any> = SplashEvents.getBus().observeSplashEnd()
        }

        fun get(): SplashME = sInstance
    }
}
