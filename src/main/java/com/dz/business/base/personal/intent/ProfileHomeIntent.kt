package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class ProfileHomeIntent : RouteIntent() {
    var uid: String? = null
    var scene: Int? = null
    var avatar: Any? = null
    var nickname: String? = null
    var discussId: String? = null
    var firstTierPlaySource: String? = null
    var secondTierPlaySource: String? = null
    var commentId: String? = null
}
