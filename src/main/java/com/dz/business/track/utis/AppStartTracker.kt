/*
 * Reports an app-start error event under scene "APP启动", ignoring any exception thrown.
 */
package com.dz.business.track.utis

import com.dz.business.track.events.DzTrackEvents

object AppStartTracker {
    fun trackAppStart() {
        runCatching {
            DzTrackEvents.adClose()
                .error()
                .scene("APP启动")
                .track()
        }
    }
}
