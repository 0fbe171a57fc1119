package com.dz.business.base.data.bean

data class WelfareConfigVo(
    val onlineSwitch: Int? = null,
    val welfVersion: Int? = null,
    val downUrl: String? = null,
    val downToken: String? = null
) : BaseBean()
