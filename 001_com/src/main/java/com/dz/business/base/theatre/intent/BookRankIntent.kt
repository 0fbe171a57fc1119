package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

class BookRankIntent : RouteIntent() {
    var rankId: String? = null
    var tagIds: String? = null
    var typeId: String? = null
}
