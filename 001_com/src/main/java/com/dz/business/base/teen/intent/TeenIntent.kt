package com.dz.business.base.teen.intent

import com.dz.foundation.router.RouteIntent

class TeenIntent : RouteIntent() {
    var selectTab: Int? = null
}
