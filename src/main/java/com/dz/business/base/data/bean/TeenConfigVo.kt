package com.dz.business.base.data.bean

/** The teen mode popup config: on or off, how often, the interval and delay, and where it shows. */
open class TeenConfigVo(
    var popupSwitch: Int? = null,
    var displayFrequency: Int? = null,
    var intervalTime: Int? = null,
    var displayLocation: Any? = null,
    var delayTime: Int? = null
) : BaseBean()
