package com.dz.business.base.community.intent

import com.dz.foundation.router.RouteIntent

class MenuIntent : RouteIntent() {
    var discussId: Long? = null
}
