package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class PerformerVo(
    var action: String? = null,
    var performerName: String? = null,
    var avatar: String? = null,
    var performerId: String? = null,
    var performNum: String? = null
) : BaseBean()
