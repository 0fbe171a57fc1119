package com.dz.business.base.community.intent

import com.dz.foundation.router.RouteIntent

class BlogDetailIntent : RouteIntent() {
    var discussId: Long = 0L
    var firstTierPlaySource: String? = null
    var secondTierPlaySource: String? = null
    var thirdTierPlaySource: String? = null
    var dramaPlayerFirstTierPlaySource: String? = null
    var dramaPlayerSecondTierPlaySource: String? = null
    var dramaPlayerThirdTierPlaySource: String? = null
    var fromOrigin: String? = null
}
