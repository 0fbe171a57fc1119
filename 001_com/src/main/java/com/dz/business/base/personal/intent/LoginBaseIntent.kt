package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class LoginBaseIntent : RouteIntent() {
    var url: String? = null

    /** Extra source fields the login request sends along. */
    var sourceExtend: Map<String, Any?>? = null
}
