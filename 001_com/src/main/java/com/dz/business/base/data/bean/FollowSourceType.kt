package com.dz.business.base.data.bean

data class FollowSourceType(
    var source: String? = null
) : BaseBean()
