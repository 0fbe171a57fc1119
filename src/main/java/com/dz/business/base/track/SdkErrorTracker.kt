package com.dz.business.base.track

import com.dz.business.track.events.DzTrackEvents

/** Reports a failure of a third-party SDK (push, ads...) as an error event. */
object SdkErrorTracker {
    fun reportSdkError(scene: String, message: String, sdk: String) {
        DzTrackEvents.get().error()
            .type(sdk)
            .setSceneName(scene)
            .message(message)
            .track()
    }
}
