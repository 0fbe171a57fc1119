package com.dz.business.base.data

import com.dz.business.base.data.bean.BaseBean

/** The outcome of a reward ad (code/msg/type of a failure). */
data class AdRewardResult(
    var code: Int = 0,
    var msg: String? = null,
    var type: Int? = null,
    var isSuccess: Boolean? = null
) : BaseBean()
