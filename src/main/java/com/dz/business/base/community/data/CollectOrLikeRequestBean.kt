package com.dz.business.base.community.data

import com.dz.business.base.data.bean.BaseBean

data class CollectOrLikeRequestBean(
    var discussId: Long? = null,
    var cType: Int? = null
) : BaseBean()
