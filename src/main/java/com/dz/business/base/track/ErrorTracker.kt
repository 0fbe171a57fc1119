package com.dz.business.base.track

import com.dz.business.track.events.DzTrackEvents

/** Reports a failure of the app's own flow (e.g. an unlock ad that failed for good) as an error event. */
object ErrorTracker {
    fun reportParamError(scene: String, type: String, position: String, message: String) {
        DzTrackEvents.get().error()
            .type(type)
            .setSceneName(scene)
            .module(position)
            .message(message)
            .track()
    }
}
