package com.dz.business.base.data.bean

/** The local push configuration (1150): how often, on which weekdays, how many a day, and the texts. */
data class LocalPushConf(
    var frequency: Int? = null,
    var topLimit: Int? = null,
    /** The weekdays (1 is Sunday) as text, e.g. "1,7". */
    var weeks: String? = null,
    var pushConfInfoVoList: List<PushConfInfoVo>? = null,
    var behavioralInterval: Long? = null,
    var redDotNumber: Int? = null,
    var userTodaySign: Int? = null,
    var stylePushType: Int? = null,
    var suspensionTime: Long? = null,
    /** "hh:mm" */
    var stylePushTime: String? = null,
    /** "HH:mm" */
    var startTme: String? = null,
    var endTime: String? = null
) : BaseBean()
