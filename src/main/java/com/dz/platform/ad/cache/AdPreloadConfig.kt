package com.dz.platform.ad.cache

import com.dz.business.base.data.bean.UserTacticsVo

/**
 * The welfare page's reward ad preload config: which preload types are on (1: 30 s after the first
 * visit, 2: on later visits), the ad to preload, and whether the page was visited already.
 */
object AdPreloadConfig {
    var visited: Boolean = false
    var preloadTypes: List<Int> = emptyList()
    var adId: String = ""
    var adType: Int = 0
    var adConfigId: String? = null
    var userTactics: UserTacticsVo? = null

    val adIdValid: Boolean get() = adId.isNotBlank()
}
