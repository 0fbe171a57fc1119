/*
 * Holds splash ad settings; adIntervalNum, maxWaitAdTime and minWatchTimeForAd have no defaults,
 * so callers must pass them, though null is allowed.
 */
package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

data class SplashAdConfExt(
    val adId: String? = "",
    val adIntervalNum: Int?,
    val intervalTime: Int? = null,
    var maxWaitAdTime: Int?,
    val minWatchTimeForAd: Long?,
    val splashChnslotLimit: ColdLaunchAdPriorityConfig? = null,
    val redirectionEventDelay: Long? = null,
) : BaseBean()
