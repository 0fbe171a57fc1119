package com.dz.business.base.teen.intent

import com.dz.foundation.router.RouteIntent

/** The teen mode password page, opened to set, check or (turn off teen mode) enter the password. */
class TeenPasswordIntent : RouteIntent() {
    enum class TeenPasswordType {
        TYPE_TURN_OFF_TEEN_MODE
    }

    @set:JvmName("assignType")
    var type: TeenPasswordType? = null

    fun setType(value: TeenPasswordType?): TeenPasswordIntent {
        type = value
        return this
    }
}
