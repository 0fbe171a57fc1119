package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class LoginNoLogoPhoneCodeIntent : RouteIntent() {
    @set:JvmName("assignFrom")
    var from: String? = null

    fun setFrom(value: String?): LoginNoLogoPhoneCodeIntent {
        from = value
        return this
    }
}
