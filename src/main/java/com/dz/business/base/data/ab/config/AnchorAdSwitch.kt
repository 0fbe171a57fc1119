package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch AnchorAdMiniWindowSwitch_Android: whether an anchor ad stops the mini window. */
data class AnchorAdSwitch(
    var isStopMiniWindow: Boolean = false
) : BaseBean()
