package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch of the welfare tab's retain dialog. */
data class WelfareTabRetainSwitch(
    var open: Boolean = false
) : BaseBean()
