package com.dz.business.base.data.bean

data class RedDotPushConf(
    val redDotNumber: Int? = null,
    val behavioralInterval: Long? = null,
    val redDotPushMethod: Int? = null,
    val frequency: Int? = null,
    val weeks: String? = null
) : BaseBean()
