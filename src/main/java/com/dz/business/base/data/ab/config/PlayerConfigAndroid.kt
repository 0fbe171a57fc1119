package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of player fixes. */
data class PlayerConfigAndroid(
    var fix1052747: Boolean = false
) : BaseBean()
