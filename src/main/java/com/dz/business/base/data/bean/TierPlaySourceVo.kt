package com.dz.business.base.data.bean

data class TierPlaySourceVo(
    var firstTierPlaySource: String? = null,
    var secondTierPlaySource: String? = null,
    var thirdTierPlaySource: String? = null
) : BaseBean()
