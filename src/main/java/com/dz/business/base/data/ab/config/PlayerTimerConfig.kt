package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch playTimerOpt_Android. */
data class PlayerTimerConfig(
    var open: Boolean = false
) : BaseBean()
