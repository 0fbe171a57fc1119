package com.dz.business.base.api

import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.service.ServiceRegistry

/**
 * Page-view tracking of the base pages: a fragment or dialog reports the route action it was
 * opened with. A registered implementation wins; otherwise the page view goes out as a hivePv
 * event.
 */
interface BBaseTrack {
    fun trackFragmentPV(action: String?)

    fun trackDialogPV(action: String?)

    companion object {
        private val pageViewTrack = object : BBaseTrack {
            override fun trackFragmentPV(action: String?) = trackPV("fragment", action)

            override fun trackDialogPV(action: String?) = trackPV("dialog", action)

            private fun trackPV(type: String, action: String?) {
                if (action.isNullOrEmpty()) return
                DzTrackEvents.get().hivePv().eventType(type).addParam("action", action).track()
            }
        }

        fun get(): BBaseTrack? = ServiceRegistry.get(BBaseTrack::class.java) ?: pageViewTrack
    }
}
