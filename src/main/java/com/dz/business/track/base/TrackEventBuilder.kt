package com.dz.business.track.base

/**
 * The property setters in the static form that callers outside the chains use.
 */
object TrackEventBuilder {
    @JvmStatic
    fun <T : TrackEvent> put(event: T, key: String, value: Any?): T = event.put(key, value)

    @JvmStatic
    fun <T : TrackEvent> addParam(event: T, key: String, value: Any?): T = event.put(key, value)

    @JvmStatic
    fun <T : TrackEvent> withParam(event: T, key: String, value: Any?): T = event.put(key, value)
}
