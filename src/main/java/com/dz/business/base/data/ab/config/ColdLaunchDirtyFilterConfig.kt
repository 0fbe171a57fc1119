package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config ColdLaunchDirtyDataFilterConfig_Android: the cost limits (ms) past which a cold-start record counts as dirty data. */
data class ColdLaunchDirtyFilterConfig(
    var enable: Boolean = false,
    var applicationCreateCostLimit: Int = 0,
    var splashActivityCostLimit: Int = 0,
    var splashReadyCostLimit: Int = 0,
    var mainActivityCreateCostLimit: Int = 0,
    var sdkStartInitCostLimit: Int = 0,
    var adStartShowCostLimit: Long = 0L,
    var adEndCostLimit: Long = 0L,
    var contentDisplayCostLimit: Int = 0,
    var videoPlayCostLimit: Int = 0,
    var videoPrepareCostLimit: Int = 0,
    var ignoreAppBackend: Boolean = false,
    var totalCostLimit: Long = 0L,
    var limitMultiProcessModifyData: Boolean = false
) : BaseBean()
