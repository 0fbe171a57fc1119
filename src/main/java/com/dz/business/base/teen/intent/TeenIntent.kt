package com.dz.business.base.teen.intent

import com.dz.foundation.router.RouteIntent

class TeenIntent : RouteIntent() {
    /** The name of the tab to open on ("theatre", "personal", ...). */
    var selectTab: String? = null

    /** Teen mode was opened by the user (its usage timer then skips the night check, TeenUsageTimer.start). */
    var forceOpen: Boolean = false

    fun isForceOpen(): Boolean = forceOpen
}
