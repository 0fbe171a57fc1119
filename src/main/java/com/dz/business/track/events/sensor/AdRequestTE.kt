package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

/** An ad request ended (result 1 filled, 0 failed): how long it took and the player's state around it. */
class AdRequestTE : AdTE() {
    fun withSessionId(value: Any?): AdRequestTE = put("SessionId", value)

    fun withRequestTime(value: Any?): AdRequestTE = put("RequestTime", value)

    fun withRequestResult(value: Any?): AdRequestTE = put("RequestResult", value)

    fun withIdleTime(value: Any?): AdRequestTE = put("IdleTime", value)

    fun withBusyTime(value: Any?): AdRequestTE = put("BusyTime", value)

    fun withElapsedTime(value: Any?): AdRequestTE = put("ElapsedTime", value)

    /** How far the episode playing was buffered (ms); a negative value (unknown) is left out. */
    fun withBufferMs(value: Long, where: String): AdRequestTE = if (value >= 0) put("BufferMs", value) else this

    fun withPlayerStatusBegin(value: Any?): AdRequestTE = put("PlayerStatusBegin", value)

    fun withPlayerStatusEnd(value: Any?): AdRequestTE = put("PlayerStatusEnd", value)

    fun withIdleTimeBegin(value: Any?): AdRequestTE = put("IdleTimeBegin", value)

    fun withIdleTimeEnd(value: Any?): AdRequestTE = put("IdleTimeEnd", value)

    fun withBusyTimeBegin(value: Any?): AdRequestTE = put("BusyTimeBegin", value)

    fun withBusyTimeEnd(value: Any?): AdRequestTE = put("BusyTimeEnd", value)
}
