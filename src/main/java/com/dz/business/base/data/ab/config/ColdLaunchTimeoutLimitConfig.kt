package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config ColdLaunchTimeoutLimitConfig_Android: the splash time limits (ms). */
data class ColdLaunchTimeoutLimitConfig(
    var timeoutLimitSwitch: Boolean = false,
    var splashMaxTimeout: Long = 0L,
    var adDisplayTimeout: Long = 0L
) : BaseBean()
