package com.dz.business.base.teen.intent

import com.dz.foundation.router.RouteIntent

class TeenIntent : RouteIntent() {
    /** The name of the tab to open on ("theatre", "personal", ...). */
    var selectTab: String? = null

    /** Teen mode was turned on by the app (the usage limit), not by the user. */
    var forceOpen: Boolean = false

    fun isForceOpen(): Boolean = forceOpen
}
