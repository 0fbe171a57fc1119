package com.dz.business.base.data.bean

/** The detail of an ad loading AB switch: the switch itself and the welfare page's first-load rules. */
open class WelfareRewardExp(
    var open: Boolean = false,
    var enableFirstLoadFilterSdk: Boolean = false,
    var firstLoadAllowSdk: String = "",
    var firstLoadTotalTimeout: Long = 0,
    var firstLoadLayerTimeout: Long = 0,
    var preloadNum: Int = 0,
    var preloadIdProtect: Boolean = true,
    var enableWaitLoad: Boolean = false
) : BaseBean()
