package com.dz.business.track.base

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The events of an event factory; getInstance() keeps the hive events that arrive while the hive
 * SDK is off, each as its JSON with its event code and log type.
 */
interface TrackEventFactory {

    class SavedEvent(val json: String, val eventCode: Int, val logType: String?)

    class EventStore {
        val savedEvents = ConcurrentLinkedQueue<SavedEvent>()

        fun saveEvent(json: String, eventCode: Int, logType: String?) {
            savedEvents.add(SavedEvent(json, eventCode, logType))
            while (savedEvents.size > MAX_SAVED) savedEvents.poll()
        }
    }

    companion object {
        private const val MAX_SAVED = 200
        private val store = EventStore()

        @JvmStatic
        fun getInstance(): EventStore = store
    }
}
