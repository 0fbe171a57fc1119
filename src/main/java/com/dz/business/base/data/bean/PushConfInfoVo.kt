package com.dz.business.base.data.bean

/** One local push text of the push configuration (1150) and the rules it is shown by. */
data class PushConfInfoVo(
    var linkRegulationStyleType: Int? = null,
    var coverWap: String? = null,
    /** 1 a timed push, 2 a countdown push. */
    var showType: Int? = null,
    var sort: Int? = null,
    var isPush: Boolean? = null,
    var id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var deepLink: String? = null,
    var behavioralInterval: Long? = null,
    var redDotNumber: Int? = null,
    var userTodaySign: Int? = null,
    var stylePushType: Int? = null,
    /** "hh:mm" */
    var stylePushTime: String? = null,
    var suspensionTime: Long? = null
) : BaseBean()
