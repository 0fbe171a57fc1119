package com.dz.business.base.community.intent

import com.dz.foundation.router.RouteIntent

/** Opens a picture-and-text post (discussId), with the sources its page and the player are reported under. */
class BlogDetailIntent : RouteIntent() {
    var discussId: Long = 0L
    var dramaPlayerFirstTierPlaySource: String? = null
    var dramaPlayerSecondTierPlaySource: String? = null
    var dramaPlayerThirdTierPlaySource: String? = null
    var firstTierPlaySource: String? = null
    var secondTierPlaySource: String? = null
    var thirdTierPlaySource: String? = null
    var fromOrigin: String? = null
}
