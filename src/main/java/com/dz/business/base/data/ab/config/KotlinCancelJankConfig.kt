package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch of the coroutine-cancel jank fix. */
data class KotlinCancelJankConfig(
    var open: Boolean = false
) : BaseBean()
