package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of home playback: switch, prerender delay and maximum buffer (ms). */
data class PlayerConfig(
    var open: Boolean = false,
    var maxBufferDuration: Int = 3000,
    var prerenderDelayMs: Int = 6000
) : BaseBean()
