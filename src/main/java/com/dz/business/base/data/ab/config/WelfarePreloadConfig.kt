/*
 * Data bean of welfare preload settings extending BaseBean; the three nullable flags start null,
 * the delay is 3000 ms, the threshold 0 and the splash flag false.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfarePreloadConfig(
    /** 预加载开关 */
    var preloadEnable: Boolean? = null,
    /** 短剧结束后刷新预加载 */
    var preloadAfterTheatre: Boolean? = null,
    /** 福利tab激励视频加载开关 */
    var loadActionRewardAdWhenInvisible: Boolean? = null,
    /** 预加载延迟时间。默认3s */
    var preloadDelay: Long = 3000L,
    /** 福利页签访问频次门槛 1天数 2条件 */
    var highFreqVisitThreshold: Int = 0,
    val splashEnabled: Boolean = false
) : BaseBean()
