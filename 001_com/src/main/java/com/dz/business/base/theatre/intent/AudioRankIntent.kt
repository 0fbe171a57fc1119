package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

class AudioRankIntent : RouteIntent() {
    var rankId: String? = null
    var type: Int? = null
}
