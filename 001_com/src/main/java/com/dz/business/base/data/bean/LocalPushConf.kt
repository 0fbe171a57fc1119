package com.dz.business.base.data.bean

data class LocalPushConf(
    var frequency: Any? = null,
    var topLimit: Int? = null,
    var weeks: List<Any>? = null,
    var pushConfInfoVoList: List<Any>? = null,
    var behavioralInterval: Any? = null,
    var redDotNumber: Any? = null,
    var userTodaySign: Any? = null,
    var stylePushType: Int? = null,
    var suspensionTime: Long? = null,
    var stylePushTime: Long? = null
) : BaseBean()
