@file:JvmName("TrackEventExt")

package com.dz.business.track.base

/**
 * Writes one property of the event and returns the event, so the setters chain. A null value is
 * written as null and left out of the JSON by JSONObject.
 */
@Suppress("UNCHECKED_CAST")
fun <T : TrackEvent> T.put(key: String, value: Any?): T {
    params[key] = value
    return this
}

fun <T : TrackEvent> T.addParam(key: String, value: Any?): T = put(key, value)

fun <T : TrackEvent> T.addProperty(key: String, value: Any?): T = put(key, value)

fun <T : TrackEvent> T.putParam(key: String, value: Any?): T = put(key, value)

fun <T : TrackEvent> T.setParam(key: String, value: Any?): T = put(key, value)

fun <T : TrackEvent> T.withProperty(key: String, value: Any?): T = put(key, value)

/**
 * Writes the property and keeps a copy in the extras, which stay with the event but are not sent.
 */
fun <T : TrackEvent> T.putCustomWithEvent(key: String, value: Any?): T {
    extras[key] = value
    return put(key, value)
}
