package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config interactionPopConfig_Android: the kill switch of the interaction popup. */
data class InteractionPopConfig(
    var killSwitch: Boolean = false
) : BaseBean()
