package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class AdJumpDetectTE : AdTE() {
    fun adSource(value: Any?): AdJumpDetectTE = put("AdSource", value)

    fun interactionType(value: Any?): AdJumpDetectTE = put("InteractionType", value)

    fun thirdClick(value: Any?): AdJumpDetectTE = put("ThirdClick", value)

    fun policy(value: Any?): AdJumpDetectTE = put("Policy", value)

    fun adPos(value: Any?): AdJumpDetectTE = put("AdPos", value)

    fun adId(value: Any?): AdJumpDetectTE = put("AdId", value)

    fun adScene(value: Any?): AdJumpDetectTE = put("AdScene", value)

    fun userTactics(value: Any?): AdJumpDetectTE = put("UserTactics", value)
}
