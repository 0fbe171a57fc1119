package com.dz.business.base.community.data

import com.dz.business.base.data.bean.BaseBean

data class CollectOrLikeBean(
    var error: Any? = null,
    var status: Int? = null,
    var msg: String? = null
) : BaseBean()
