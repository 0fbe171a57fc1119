package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch bokehImmersive_Android. */
data class BokehImmersiveConfig(
    var open: Boolean = false
) : BaseBean()
