package com.dz.business.base.home.intent

import com.dz.foundation.router.RouteIntent

class ShortVideoCategoryIntent : RouteIntent() {
    var mainTitle: String? = null
    var mBusinessType: Int? = null
}
