package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/** A point-wall task that opens an installed app by its deep link. */
data class DeepInfo(
    val deeplink: String = ""
) : BaseBean()
