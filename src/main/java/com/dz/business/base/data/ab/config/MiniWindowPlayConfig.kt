package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch of mini-window playback. */
data class MiniWindowPlayConfig(
    var enable: Boolean = false
) : BaseBean()
