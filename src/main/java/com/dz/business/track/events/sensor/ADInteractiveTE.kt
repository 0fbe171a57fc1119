package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ADInteractiveTE : AdTE() {
    fun adPos(value: Any?): ADInteractiveTE = put("AdPos", value)

    fun adId(value: Any?): ADInteractiveTE = put("AdId", value)

    fun adScene(value: Any?): ADInteractiveTE = put("AdScene", value)

    fun elapsedTime(value: Any?): ADInteractiveTE = put("ElapsedTime", value)

    fun region(value: Any?): ADInteractiveTE = put("Region", value)
}
