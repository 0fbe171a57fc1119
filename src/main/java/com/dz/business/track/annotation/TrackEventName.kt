package com.dz.business.track.annotation

/**
 * The event name of a DzTrackEvents method; the proxy writes it into the event it builds.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackEventName(val value: String)
