package com.dz.business.base.data.bean

/** The parameters of a push that was tapped: its action, where it came from and the delay (s) of its reward. */
data class PushParamInfo(
    var clickAction: String? = null,
    var origin: String = "",
    var launchFrom: String? = null,
    var callTime: String = ""
) : BaseBean()
