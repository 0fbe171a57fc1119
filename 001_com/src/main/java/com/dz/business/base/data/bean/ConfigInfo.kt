package com.dz.business.base.data.bean

data class ConfigInfo(
    var notificationConfVo: Any? = null
) : BaseBean()
