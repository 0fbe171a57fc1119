package com.dz.business.base.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class RankInfoVO(
    var rankName: String? = null,
    var rankId: String? = null
) : BaseBean()
