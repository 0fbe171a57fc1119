package com.dz.business.base.data.bean

data class AdJumpOutPushCon(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val deepLink: String? = null
) : BaseBean()
