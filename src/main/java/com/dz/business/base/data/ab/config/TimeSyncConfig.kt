package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config timeSync_Android: server time sync switch and interval. */
data class TimeSyncConfig(
    var switch: Boolean = false,
    var timeInterval: Int = 0
) : BaseBean()
