package com.dz.business.base.operation.data

import com.dz.business.base.data.bean.BaseBean

data class OperationRewardBean(
    var errorMsg: String? = null
) : BaseBean()
