package com.dz.business.base.data.bean

open class VideoEndStyle(
    /** How long the end tip shows, in seconds. */
    var tipShowTime: Int? = null
) : BaseBean()
