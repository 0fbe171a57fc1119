package com.dz.business.base.data.bean

data class ConfigInfo(
    var notificationConfVo: NotificationConfVo? = null
) : BaseBean()
