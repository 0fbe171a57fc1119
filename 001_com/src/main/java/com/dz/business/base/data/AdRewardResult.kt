package com.dz.business.base.data

import com.dz.business.base.data.bean.BaseBean

data class AdRewardResult(
    var isSuccess: Boolean? = null
) : BaseBean()
