package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class LoginNoLogoMainIntent : RouteIntent() {
    @set:JvmName("assignFrom")
    var from: String? = null

    fun setFrom(value: String?): LoginNoLogoMainIntent {
        from = value
        return this
    }
    @set:JvmName("assignShowOtherLoginMode")
    var showOtherLoginMode: Boolean? = null

    fun setShowOtherLoginMode(value: Boolean?): LoginNoLogoMainIntent {
        showOtherLoginMode = value
        return this
    }
}
